/*
 * Binds each dish of one order to a row that shows its title, its quantity after "×" and its price
 * after "¥". AllFinishAdapter makes one of these for each order row and places it in that row's
 * nested ListView, which is then sized to fit every dish.
 */
package com.minelio.finefood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.bean.FoodAllDingdanShow;

import java.util.ArrayList;

public class AllFinishShowAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<FoodAllDingdanShow> foodAllDingList;

	public AllFinishShowAdapter(Context context,
			ArrayList<FoodAllDingdanShow> foodAllDingList) {
		this.context = context;
		this.foodAllDingList = foodAllDingList;
	}

	@Override
	public int getCount() {
		return foodAllDingList.size();
	}

	@Override
	public Object getItem(int position) {
		return foodAllDingList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// With no recycled row, the layout is inflated and its three views are looked up once.
		// They are then kept in the tag, so later binds skip findViewById.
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
			holder = (ViewHolder) convertView.getTag();
		}
		holder.adapter_order_menu.setText(foodAllDingList.get(position)
				.getTitle());
		// Appending the value to the symbol produces plain text such as "×2" or "¥18", whatever
		// the getter's type.
		holder.adapter_order_number.setText("×"
				+ foodAllDingList.get(position).getNumber());
		holder.adapter_order_price.setText("¥"
				+ foodAllDingList.get(position).getPrice());
		return convertView;
	}

	class ViewHolder {
		TextView adapter_order_menu;
		TextView adapter_order_number;
		TextView adapter_order_price;
	}

}
