/*
 * Binds a list of FoodAddItem items to dishes_add_item rows that show the name, the seller price
 * and a picture. The picture path is relative, and getView prefixes it with one of two fixed base
 * URLs before handing it to the shared ImageLoader. Which base is used depends only on whether the
 * path contains the text in goods. Row views are inflated once and their children are cached in a
 * tagged ViewHolder for reuse.
 */
package com.minelio.finefood.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.bean.FoodAddItem;
import com.minelio.finefood.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * ListView的适配器,
 */

public class FoodAddDisAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<FoodAddItem> foodAddList;
	/**
	 * The marker looked for in a picture path to pick the first base URL over the second.
	 */
	private String goods = "goods";

	public FoodAddDisAdapter(Context mContext,
			ArrayList<FoodAddItem> foodAddList) {
		super();
		this.mContext = mContext;
		this.foodAddList = foodAddList;
	}

	@Override
	public int getCount() {
		return foodAddList.size();
	}

	@Override
	public Object getItem(int position) {
		return foodAddList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id, so an id does not follow an item across reordering.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.dishes_add_item, null);
			vh.choice_name = (TextView) convertView
					.findViewById(R.id.choice_name);// 菜名
			vh.choice_jiage = (TextView) convertView
					.findViewById(R.id.choice_jiage);// 价格
			vh.choice_show = (ImageView) convertView
					.findViewById(R.id.choice_show);// 商品图片

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.choice_name.setText(foodAddList.get(position).getName());
		// The price is set as it is, with no currency sign added, unlike the dish menu adapters.
		vh.choice_jiage.setText(foodAddList.get(position).getSgoodsSellerPrice());
		// This is a substring test, not a prefix test: a path such as "img/goods/1.jpg" takes the
		// first base, while "user/1.jpg" takes the second; getPicture and getUrl must not return
		// null.
		if (foodAddList.get(position).getPicture().getUrl().contains(goods)) {
			ImageLoader.getInstance().displayImage(
					"http://images.example/"
							+ foodAddList.get(position).getPicture().getUrl(),
					vh.choice_show);
		} else {
			ImageLoader.getInstance().displayImage(
					"http://photos.example/"
							+ foodAddList.get(position).getPicture().getUrl(),
					vh.choice_show);
		}

		return convertView;
	}

	class ViewHolder {
		// 菜名,价格,图片
		TextView choice_name, choice_jiage;
		ImageView choice_show;
	}
}
