/*
 * Shows one row per order with its contact name, phone and total, and opens the order details
 * screen when a row is tapped. The status label depends on the service status: 13 shows
 * "cancelled" and any other value shows "unpaid". For each row, a new AllOtherShowAdapter over the
 * order's dishes fills the nested ListView. Utility then sets that ListView's height to the sum of
 * its rows, so all dishes show at once. ViewHolder is cached in each row's tag so recycled rows
 * skip the lookups.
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

public class AllOtherAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<FoodAllDingdanItem> foodAllDingdanItem;
	/**
	 * Reassigned on every getView call, so it refers only to the row currently being bound.
	 */
	private ViewHolder holder;
	private AllOtherShowAdapter allOtherShowAdapter;

	public AllOtherAdapter(Context context,
			ArrayList<FoodAllDingdanItem> foodAllDingdanItem) {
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means no row can be recycled, so the views are inflated and looked up
		// once. Otherwise the holder is read back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_all_noeat, null);
			holder.adapter_order_name = (TextView) convertView
					.findViewById(R.id.adapter_order_name);
			holder.adapter_order_tel = (TextView) convertView
					.findViewById(R.id.adapter_order_tel);
			holder.adapter_order_total = (TextView) convertView
					.findViewById(R.id.adapter_order_total);
			holder.adapter_order_yes_text = (TextView) convertView
					.findViewById(R.id.adapter_order_yes_text);
			holder.order_item = (RelativeLayout) convertView
					.findViewById(R.id.order_item);
			holder.adapter_order_yes = (Button) convertView
					.findViewById(R.id.adapter_order_yes);
			holder.lView = (ListView) convertView
					.findViewById(R.id.show_listview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Built anew on each bind, since a recycled row may have shown another order's dishes.
		allOtherShowAdapter = new AllOtherShowAdapter(context,
				foodAllDingdanItem.get(position).getOrdersItemList());
		holder.adapter_order_name.setText(foodAllDingdanItem.get(position)
				.getOrdersAddress().getOtherName());
		holder.adapter_order_tel.setText(""
				+ foodAllDingdanItem.get(position).getOrdersAddress()
						.getOtherPhone());
		holder.adapter_order_total.setText(foodAllDingdanItem.get(position)
				.getTotalStr());

		// Replaced on each bind so that the captured position matches the order now in the row.
		// The order number travels as the "orderCodeValue" extra.
		holder.order_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("orderCodeValue", foodAllDingdanItem.get(
						position).getOrdersNo());
				intent.setClass(context, MyJinrikitchenDetailsAty.class);
				context.startActivity(intent);
			}
		});

		// Both branches hide the button and show the text label, and only the wording differs. A
		// status of 13 reads "cancelled", and every other status, for example 5, reads "unpaid".
		if (Integer
				.valueOf(foodAllDingdanItem.get(position).getServiceStatus())
				.equals(13)) {
			holder.adapter_order_yes.setVisibility(View.GONE);
			holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
			holder.adapter_order_yes_text.setText("已取消");
		} else {
			holder.adapter_order_yes.setVisibility(View.GONE);
			holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
			holder.adapter_order_yes_text.setText("未付款");
		}

		holder.lView.setAdapter(allOtherShowAdapter);
		// Zeroing the divider first makes the divider term in Utility zero, so the height equals
		// the rows' total.
		holder.lView.setDividerHeight(0);
		Utility.setListViewHeightBasedOnChildren(holder.lView);
		return convertView;
	}

	class ViewHolder {
		TextView adapter_order_name;
		TextView adapter_order_tel;
		TextView adapter_order_total;
		Button adapter_order_yes;
		TextView adapter_order_yes_text;
		RelativeLayout order_item;
		ListView lView;
	}

	public static class Utility {
		/**
		 * Builds each row fresh with getView and measures it with spec 0, an unspecified size, to
		 * get its natural height. It then adds the divider height times the count minus one. Two
		 * 50 px rows with divider 0 give 100. An empty adapter gives 0 when the divider is 0. With
		 * no adapter the height is left alone.
		 */
		public static void setListViewHeightBasedOnChildren(ListView listView) {
			// 获取ListView对应的Adapter
			ListAdapter listAdapter = listView.getAdapter();
			if (null != listAdapter) {
				int totalHeight = 0;
				int len = listAdapter.getCount();

				for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
					View listItem = listAdapter.getView(i, null, listView);
					listItem.measure(0, 0); // 计算子项View 的宽高
					totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
				}

				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = totalHeight
						+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
				// listView.getDividerHeight()获取子项间分隔符占用的高度
				// params.height最后得到整个ListView完整显示需要的高度
				listView.setLayoutParams(params);
			}
		}
	}

}
