/*
 * Fills a list with one row per order, showing the contact name, phone, total and a status label
 * picked from the order's service status, plus a nested list of its items. getView recycles row
 * views through a ViewHolder stored in the tag and binds a new AllOtherShowAdapter for each
 * order's items. Utility then sizes that nested ListView to the full height of its rows. A tap on
 * the row starts MyJinrikitchenDetailsAty with the order number under "orderCodeValue".
 */
package com.minelio.finefood.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.activity.MyJinrikitchenDetailsAty;
import com.minelio.finefood.bean.FoodAllDingdanItem;

import java.util.ArrayList;

public class MonthOtherAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<FoodAllDingdanItem> foodAllDingdanItem;
	/**
	 * Overwritten on every getView call with the holder of the row being bound.
	 */
	private ViewHolder holder;
	/**
	 * Replaced on each bind; it refers only to the item adapter of the last order shown.
	 */
	private AllOtherShowAdapter allOtherShowAdapter;
	
	/**
	 * Stores the caller's list rather than a copy, so changes to it show up on the next count or
	 * bind.
	 */
	public MonthOtherAdapter(Context context,ArrayList<FoodAllDingdanItem> foodAllDingdanItem){
		this.context = context;
		this.foodAllDingdanItem = foodAllDingdanItem;
	}

	@Override
	public int getCount() {
		return foodAllDingdanItem.size();
	}

	@Override
	public Object getItem(int position) {
		return foodAllDingdanItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycled rows skip inflation and reuse the holder from their tag; every field is rebound
	 * below so nothing from a previous order is left.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_all_noeat, null);
			holder.adapter_order_name = (TextView) convertView.findViewById(R.id.adapter_order_name);
			holder.adapter_order_tel = (TextView) convertView.findViewById(R.id.adapter_order_tel);
			holder.adapter_order_total = (TextView) convertView.findViewById(R.id.adapter_order_total);
			holder.adapter_order_yes_text = (TextView) convertView.findViewById(R.id.adapter_order_yes_text);
			holder.order_item = (RelativeLayout) convertView.findViewById(R.id.order_item);
			holder.adapter_order_yes = (Button) convertView.findViewById(R.id.adapter_order_yes);
			holder.lView = (ListView) convertView.findViewById(R.id.show_listview);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// A fresh adapter per bind, since a reused row may have held another order's items.
		allOtherShowAdapter = new AllOtherShowAdapter(context, foodAllDingdanItem.get(position).getOrdersItemList());
		holder.adapter_order_name.setText(foodAllDingdanItem.get(position).getOrdersAddress().getOtherName());
		holder.adapter_order_tel.setText(foodAllDingdanItem.get(position).getOrdersAddress().getOtherPhone()+"");
		holder.adapter_order_total.setText(foodAllDingdanItem.get(position).getTotalStr());
		// Final copy of the position for the listener; the order number is read from the list at
		// tap time.
		final int pos = position;
		holder.order_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("orderCodeValue", foodAllDingdanItem.get(pos).getOrdersNo());
				intent.setClass(context, MyJinrikitchenDetailsAty.class);
				context.startActivity(intent);
			}
		});
		
		// The status is turned into an Integer and compared to 13; 13 selects the first label and
		// any other value the second. Both branches hide the button and show the text label.
		if(Integer.valueOf(foodAllDingdanItem.get(position).getServiceStatus()).equals(13)) {
			holder.adapter_order_yes.setVisibility(View.GONE);
			holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
			holder.adapter_order_yes_text.setText("已取消");
		}else{
			holder.adapter_order_yes.setVisibility(View.GONE);
			holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
			holder.adapter_order_yes_text.setText("未付款");
		}
		
		
		
		// Set the adapter before resizing, since Utility reads it back, and zero the divider so
		// only row heights count.
		holder.lView.setAdapter(allOtherShowAdapter);
		holder.lView.setDividerHeight(0);
		Utility.setListViewHeightBasedOnChildren(holder.lView);
		return convertView;
	}
	
	public static class Utility {  
	    /**
	     * Grows the ListView to hold every row at once by adding up each row's height; without an
	     * adapter it leaves the height unchanged.
	     */
	    public static void setListViewHeightBasedOnChildren(ListView listView) {  
	        ListAdapter listAdapter = listView.getAdapter();   
	        if (listAdapter == null) {  
	            // pre-condition    	
	            return;  
	        }  
	  
	        int totalHeight = 0;  
	        int totalItemView = listAdapter.getCount();
	        for (int i = 0; i < totalItemView; i++) {  
	            // Each row is built anew from a null convertView and measured with an unspecified
	            // spec, so it reports the height it wants.
	            View listItem = listAdapter.getView(i, null, listView);
	            listItem.measure(0, 0);  
	            totalHeight += listItem.getMeasuredHeight();  
	        }  
	  
	        ViewGroup.LayoutParams params = listView.getLayoutParams();  
	        // Dividers number one fewer than rows; two rows of 30 and 45 pixels with divider 0
	        // give 75.
	        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);  
	        listView.setLayoutParams(params);  
	    }  
	} 

	class ViewHolder{
		TextView adapter_order_name , adapter_order_tel , adapter_order_total , adapter_order_yes_text;
		RelativeLayout order_item;
		Button adapter_order_yes;
		ListView lView;
	}
}
