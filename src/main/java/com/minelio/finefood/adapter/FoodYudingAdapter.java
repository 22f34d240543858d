/*
 * Shows pre-ordered dishes from a list of FoodYuding items, each row with a name, a unit price,
 * today's count, the remaining count, a photo and a delete button. getView inflates the row and
 * caches its views in a tagged ViewHolder only when no recycled view is passed in. The delete
 * button reports the row position to the ItemclickListener set through setClickListener. The
 * caller must set that listener before a delete can be tapped, and it handles the removal itself.
 */
package com.minelio.finefood.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.bean.FoodYuding;
import com.minelio.finefood.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * 事先预定的菜的适配器
 * 
 */

public class FoodYudingAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<FoodYuding> yudingList;

	/**
	 * Null until setClickListener is called; the delete buttons call it directly.
	 */
	ItemclickListener listener;

	public FoodYudingAdapter(Context mContext, ArrayList<FoodYuding> yudingList) {
		super();
		this.mContext = mContext;
		this.yudingList = yudingList;
	}

	@Override
	public int getCount() {
		return yudingList.size();
	}

	@Override
	public Object getItem(int position) {
		return yudingList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.dishes_guanli_listview_yudingcai, null);
			vh.dishes_name = (TextView) convertView
					.findViewById(R.id.dishes_name);// 菜名
			vh.dishes_jiage = (TextView) convertView
					.findViewById(R.id.dishes_jiage);// 单价
			vh.jinri_fenshu = (TextView) convertView
					.findViewById(R.id.jinri_fenshu);// 今日分数
			vh.shengyu_fenshu = (TextView) convertView
					.findViewById(R.id.shengyu_fenshu);// 剩余分数
			vh.dishes_show = (ImageView) convertView
					.findViewById(R.id.dishes_show);// 菜图片
			vh.dishes_shanchu = (Button) convertView
					.findViewById(R.id.dishes_shanchu);// 删除按钮
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.dishes_name.setText(yudingList.get(position).getDishName());
		vh.dishes_jiage.setText(yudingList.get(position).getPrice());
		// Both counts get "份" appended, e.g. getMaxNums of 10 shows as "10份" and getFoodStock of 3
		// as "3份".
		vh.jinri_fenshu.setText(yudingList.get(position).getMaxNums() + "份");
		vh.shengyu_fenshu.setText(yudingList.get(position).getFoodStock() + "份");
		ImageLoader.getInstance().displayImage(
				yudingList.get(position).getFoodPhoto(), vh.dishes_show);
		// A new listener is set on every bind so that a recycled row's button reports its current
		// position, not the one it was first bound to.
		vh.dishes_shanchu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.click(position);
			}
		});

		return convertView;
	}

	public void setClickListener(ItemclickListener listener) {
		this.listener = listener;
	}

	public interface ItemclickListener {
		/**
		 * Receives the position of the row whose delete button was tapped.
		 */
		void click(int position);
	}

	class ViewHolder {
		TextView dishes_name, dishes_jiage, jinri_fenshu, shengyu_fenshu;
		ImageView dishes_show;
		Button dishes_shanchu;
	}
}
