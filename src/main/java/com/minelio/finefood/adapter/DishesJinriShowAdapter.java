/*
 * Binds a list of DishesJinriShow items for today's menu to rows built from the same
 * dishes_show_jinri layout, each showing the title, "×" plus the count and "¥" plus the price.
 * getView inflates and caches the row's TextViews in a tagged ViewHolder only when no recycled
 * view is passed in, and otherwise reuses the holder found in the tag. The list is kept by
 * reference, and its size and indices define the rows.
 */
package com.minelio.finefood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.bean.DishesJinriShow;

import java.util.ArrayList;

/**
 * 今日菜单的适配器
 * 
 */

public class DishesJinriShowAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<DishesJinriShow> jinriShowList;

	public DishesJinriShowAdapter(Context context, ArrayList<DishesJinriShow> jinriShowList) {
		super();
		this.context = context;
		this.jinriShowList = jinriShowList;
	}

	@Override
	public int getCount() {
		return jinriShowList.size();
	}

	@Override
	public Object getItem(int position) {
		return jinriShowList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dishes_show_jinri, null);
			holder.adapter_order_menu = (TextView) convertView
					.findViewById(R.id.adapter_order_menu);
			holder.adapter_order_number = (TextView) convertView
					.findViewById(R.id.adapter_order_number);
			holder.adapter_order_price = (TextView) convertView
					.findViewById(R.id.adapter_order_price);
			convertView.setTag(holder);
		} else {
			// Recycled views come from this adapter, and every one of them was tagged with a
			// ViewHolder when it was inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.adapter_order_menu.setText(jinriShowList.get(position).getTitle());
		// The count comes from getNumbers, e.g. 2 shows as "×2".
		holder.adapter_order_number.setText("×"+jinriShowList.get(position).getNumbers());
		holder.adapter_order_price.setText("¥"+jinriShowList.get(position).getPrice());
		
		return convertView;
	}

	class ViewHolder{
		//每份菜名,每份份数,每份价钱
		TextView adapter_order_menu,adapter_order_number,adapter_order_price;
	}
}
