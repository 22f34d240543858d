/*
 * Binds a list of DishesTodayKitchenList items to rows that show the title, a count after "×" and
 * a price after "¥". getView inflates dishes_show_jinri only when the list has no recycled row to
 * offer. It then caches the three TextViews in a ViewHolder stored as the view's tag, so later
 * binds skip the findViewById lookups. The adapter keeps a reference to the caller's list, so the
 * rows reflect that list's current contents whenever the list view asks for them.
 */
package com.minelio.finefood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.bean.DishesTodayKitchenList;

import java.util.ArrayList;

/**
 * 首页：今日厨娘商家下列表
 * 
 */

public class DishesJinriKitchenAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Shared with the caller rather than copied; its size is the row count and its index is the
	 * row position.
	 */
	private ArrayList<DishesTodayKitchenList> todayKitchenList;

	public DishesJinriKitchenAdapter(Context context, ArrayList<DishesTodayKitchenList> todayKitchenList) {
		super();
		this.context = context;
		this.todayKitchenList = todayKitchenList;
	}

	@Override
	public int getCount() {
		return todayKitchenList.size();
	}

	@Override
	public Object getItem(int position) {
		return todayKitchenList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes if the list is reordered.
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
			// Any row this adapter hands out was tagged at inflation, so the tag of a recycled row
			// is always a ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.adapter_order_menu.setText(todayKitchenList.get(position).getTitle());
		// Concatenation turns the number into text, e.g. a number of 3 shows as "×3"; a null value
		// would show as "×null".
		holder.adapter_order_number.setText("×"+todayKitchenList.get(position).getNumber());
		holder.adapter_order_price.setText("¥"+todayKitchenList.get(position).getPrice());
		return convertView;
	}

	class ViewHolder{
		//每份菜名,每份份数,每份价钱
		TextView adapter_order_menu,adapter_order_number,adapter_order_price;
	}
}
