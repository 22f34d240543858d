/*
 * Feeds a ListView with one row per FoodAllDingdanItem order and marks every row as refunded.
 * getView inflates a row or reuses a recycled one, keeping its child views in a ViewHolder stored
 * as the row's tag. It then fills in the name, phone and total, and nests a second ListView backed
 * by an AllRefundShowAdapter over that order's item list. Utility then fixes the nested list's
 * height to the sum of its measured rows. Tapping a row opens MyJinrikitchenDetailsAty with the
 * order number under the extra key orderCodeValue.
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

public class WeekRefundAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Overwritten on every getView call, so it only refers to the current row during that call.
	 */
	private ViewHolder holder;
	private AllRefundShowAdapter allRefundShowAdapter;
	/**
	 * Held by reference; getCount and getItem read this list directly, so it must not be null.
	 */
	private ArrayList<FoodAllDingdanItem> foodAllDingdanItem;

		public WeekRefundAdapter(Context context,ArrayList<FoodAllDingdanItem> foodAllDingdanItem) {
			super();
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
			// The id is just the position, so it changes whenever items are inserted or removed
			// before it.
			return position;
		}
		
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A null convertView means no recycled row: inflate, look up the children once and
			// cache them in the tag; otherwise reuse the cached holder.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_all_noeat,null);
				holder.adapter_order_name = (TextView) convertView.findViewById(R.id.adapter_order_name);
				holder.adapter_order_tel = (TextView) convertView.findViewById(R.id.adapter_order_tel);
				holder.adapter_order_total = (TextView) convertView.findViewById(R.id.adapter_order_total);
				holder.adapter_order_yes_text= (TextView) convertView.findViewById(R.id.adapter_order_yes_text);
				holder.order_item= (RelativeLayout) convertView.findViewById(R.id.order_item);
				holder.adapter_order_yes = (Button) convertView.findViewById(R.id.adapter_order_yes);
				holder.lView = (ListView) convertView.findViewById(R.id.show_listview);
		
				convertView.setTag(holder);
			}
			else{
				holder = (ViewHolder) convertView.getTag();
		
			} 
			// Built anew on each call, because a recycled row may now show a different order's
			// items.
			allRefundShowAdapter = new AllRefundShowAdapter(context,foodAllDingdanItem.get(position).getOrdersItemList());
			
			holder.adapter_order_name.setText(foodAllDingdanItem.get(position).getOrdersAddress().getOtherName());
			holder.adapter_order_tel.setText(foodAllDingdanItem.get(position).getOrdersAddress().getOtherPhone()+"");     			       //手机号码
			holder.adapter_order_total.setText(foodAllDingdanItem.get(position).getTotalStr());		
			// Both visibilities are set on every call, so a recycled row always hides the button
			// and shows the status text.
			holder.adapter_order_yes.setVisibility(View.GONE);
			holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
			holder.adapter_order_yes_text.setText("已退款");
			
			
				// pos is captured here but the list is read only when the click happens, so the
				// order at that index at click time is the one opened.
				final int pos=position;
				holder.order_item.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("orderCodeValue", foodAllDingdanItem.get(pos).getOrdersNo());
						intent.setClass(context, MyJinrikitchenDetailsAty.class);
						context.startActivity(intent);	
					}
				});
			
			// The adapter must be set before Utility runs, because Utility reads it back from the
			// ListView and returns early if it is null.
			holder.lView.setAdapter(allRefundShowAdapter);
			holder.lView.setDividerHeight(0);
			Utility.setListViewHeightBasedOnChildren( holder.lView);
			
			return convertView;
		}
		class ViewHolder{
			Button adapter_order_yes;         //退款按钮
			TextView adapter_order_yes_text;   //已退款
			TextView adapter_order_name;      //姓名
			TextView adapter_order_tel;       //手机号码
			TextView adapter_order_total;        //订单总额
			RelativeLayout order_item;         //点击跳转
			ListView lView;
		}
		public  static class Utility {

			/**
			 * Measures every row the adapter produces and sets the list's height to their sum plus
			 * the dividers between them.
			 */
			public static void setListViewHeightBasedOnChildren(ListView listView) {
				ListAdapter listAdapter = listView.getAdapter(); 
				if (listAdapter == null) {
					// pre-condition
					return;
				}

				int totalHeight = 0;
				final int len = listAdapter.getCount();
				for (int i = 0;i<len; i++) {
					View listItem = listAdapter.getView(i, null, listView);
					// Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so each row reports
					// its natural height.
					listItem.measure(0, 0);         
					totalHeight += listItem.getMeasuredHeight(); 
				}

				ViewGroup.LayoutParams params = listView.getLayoutParams();
				// For example, three rows of 40 px each with the divider height set to 0 give 120
				// + 0 × 2 = 120 px.
				params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()-1));
				listView.setLayoutParams(params);
			}
		}
	}
