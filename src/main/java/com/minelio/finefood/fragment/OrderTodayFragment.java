/*
 * Shows a pull-to-refresh list of orders requested with type "0" from the endpoint in
 * R.string.dojinri, ten per page, and lets the user confirm or cancel each one. initData(page)
 * serves both reload and paging: page 1 replaces dishesJinriBean, later pages are appended to its
 * list, and in both cases a new DishesJinriAdapter is set over that list. Each row lists its food
 * items in a nested ListView that Utility stretches to full height, and its button opens a dialog
 * whose two choices post to the confirm or cancel endpoint. A reply with status 200 changes the
 * row's local status and redraws through jinriAdapter.
 */
package com.minelio.finefood.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.minelio.finefood.R;
import com.minelio.finefood.activity.MyJinrikitchenDetailsAty;
import com.minelio.finefood.adapter.DishesJinriShowAdapter;
import com.minelio.finefood.bean.DishesDingdanBean;
import com.minelio.finefood.bean.DishesJinriBean;
import com.minelio.finefood.bean.DishesJinriItem;
import com.minelio.finefood.utils.CustomDialog;
import com.minelio.finefood.xlistview.XListView;
import com.minelio.finefood.xlistview.XListView.IXListViewListener;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class OrderTodayFragment extends Fragment implements OnClickListener,IXListViewListener{

	
	private View view;
	//本人登录id
	private String loginId;
	public static final String STATUS = "status_accounting";
	
	/**
	 * Points to the adapter built by the last successful load; the dialog callbacks redraw through
	 * this field, not through the adapter instance that created them.
	 */
	private DishesJinriAdapter jinriAdapter;
	private XListView jinriList;
	/**
	 * Holds the accumulated order list; the adapter wraps this same list, so clearing it in
	 * onRefresh empties the visible rows.
	 */
	private DishesJinriBean dishesJinriBean;
	
	
	/**
	 * Last page requested; raised by onLoadMore before initData and lowered again by a failed
	 * request.
	 */
	private int page=1;
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 view = inflater.inflate(R.layout.listview,null);
		 init();
		 initData(page);
		return view;
	}
	/**
	 * 数据
	 */
	public void initData(final int page) {
		
		SharedPreferences share = getActivity().getSharedPreferences(STATUS, Context.MODE_PRIVATE);
		// loginId is re-read from preferences on every page request.
		loginId = share.getString("loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		
		RequestParams paramsShow=new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", "0");
		paramsShow.addBodyParameter("pageNo", page+"");
		paramsShow.addBodyParameter("pageSize","10");
		httpUtils.send(HttpMethod.POST, getString(R.string.dojinri), paramsShow, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String b) {
				// The next pull asks for this page again.
				OrderTodayFragment.this.page = page - 1;
			}
			@Override
			public void onSuccess(ResponseInfo<String> result) {
				// Page 1 always replaces the bean, so a refresh drops any rows appended from
				// earlier pages.
				if(page==1){
					dishesJinriBean=gson.fromJson(result.result, DishesJinriBean.class);
				}else{
					DishesJinriBean more = gson.fromJson(result.result, DishesJinriBean.class);
					// A page without a result, or one that follows a page 1 without one, adds no rows.
					if (more.getResult() == null || dishesJinriBean.getResult() == null) {
						return;
					}
					dishesJinriBean.getResult().getList().addAll(more.getResult().getList());
					// The toast appears when the result's pageSize value is below the page just
					// asked for; the rows are appended either way.
					if(dishesJinriBean.getResult().getPageSize()<page){
						
						Toast.makeText(getActivity(), "没有更多数据了",Toast.LENGTH_SHORT).show();
					}
				}
				
				// A page-1 reply without a result sets no adapter and no empty view, and leaves
				// jinriAdapter as it was.
				if(dishesJinriBean.getResult()!=null){
					jinriAdapter=new DishesJinriAdapter(getActivity(), dishesJinriBean.getResult().getList());
					jinriList.setAdapter(jinriAdapter);
					// Scrolls to index page*10 minus the reported pageSize: with pageSize 10, page
					// 1 selects row 0 and page 3 selects row 20.
					jinriList.setSelection(page*10-dishesJinriBean.getResult().getPageSize());
					
					jinriList.setEmptyView(view.findViewById(R.id.tishi));
				}
			}
		});
	}
	
	/**
	 * jinri适配器
	 */
	public class DishesJinriAdapter extends BaseAdapter {
		private Context context;
		/**
		 * Rows are read from this list directly, so status changes made by the dialog callbacks
		 * show up after notifyDataSetChanged.
		 */
		private ArrayList<DishesJinriItem> dishesJinriList;
		/**
		 * Last confirm or cancel reply; both dialog actions write to this one field.
		 */
		private DishesDingdanBean	dishesDingdanBean;

		public DishesJinriAdapter(Context context, ArrayList<DishesJinriItem> dishesJinriList) {

			this.context = context;
			this.dishesJinriList = dishesJinriList;

		}
		
		@Override
		public int getCount() {
			return dishesJinriList.size();
		}

		@Override
		public Object getItem(int position) {
			return dishesJinriList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Views are inflated only when no recycled row is passed in, and are cached in the
			// ViewHolder stored as the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_order_today, null);
				holder.adapter_order_name = (TextView) convertView.findViewById(R.id.adapter_order_name);
				holder.adapter_order_tel = (TextView) convertView.findViewById(R.id.adapter_order_tel);
				holder.adapter_order_total = (TextView) convertView.findViewById(R.id.adapter_order_total);
				holder.order_item= (RelativeLayout) convertView.findViewById(R.id.order_item);
				holder.adapter_order_yes= (Button) convertView.findViewById(R.id.adapter_order_yes);
				holder.adapter_order_yes_text= (TextView) convertView.findViewById(R.id.adapter_order_yes_text);
				holder.lView= (ListView) convertView.findViewById(R.id.show_listview);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A fresh food-item adapter is built on every bind, since a reused row may now show
			// another order.
			holder.jinriShowAdapter=new DishesJinriShowAdapter(context, dishesJinriList.get(pos).getOrderFoodItem());
			holder.adapter_order_name.setText(dishesJinriList.get(pos).getBuyername());
			holder.adapter_order_tel.setText(dishesJinriList.get(pos).getPhone()+"");
			holder.adapter_order_total.setText(dishesJinriList.get(pos).getTotalPrice());
			holder.adapter_order_yes.setId(Integer.valueOf(dishesJinriList.get(pos).getId()));
			// The listener stores pos, so the dialog acts on the order at this position when the
			// button is tapped.
			holder.adapter_order_yes.setOnClickListener(new MyAdapterListener(pos));
			
			holder.order_item.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("orderCodeValue", dishesJinriList.get(pos).getOrderCode());
					intent.setClass(context, MyJinrikitchenDetailsAty.class);
					context.startActivity(intent);
				}
			});
			
			// 订单状态  0:未确认  4：已退款  5：已确认  8：完成
			Log.i("TAG", "按钮"+pos+"----"+dishesJinriList.get(pos).getOrderStatus());
			// Each matched status sets both the button's and the label's visibility, since a
			// recycled row may still show the previous order's state.
			if (Integer.valueOf(dishesJinriList.get(pos).getOrderStatus()).equals(5)) {
				holder.adapter_order_yes.setVisibility(View.GONE);
				holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
				holder.adapter_order_yes_text.setText("已确认");
			}else if (Integer.valueOf(dishesJinriList.get(pos).getOrderStatus()).equals(8)) {
				holder.adapter_order_yes.setVisibility(View.GONE);
				holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
				holder.adapter_order_yes_text.setText("已完成");
			}else if (Integer.valueOf(dishesJinriList.get(pos).getOrderStatus()).equals(0)) {
				holder.adapter_order_yes_text.setVisibility(View.GONE);
				holder.adapter_order_yes.setVisibility(View.VISIBLE);
				holder.adapter_order_yes.setText("确认订单");
			}else if (Integer.valueOf(dishesJinriList.get(pos).getOrderStatus()).equals(4)) {
				holder.adapter_order_yes.setVisibility(View.GONE);
				holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
				holder.adapter_order_yes_text.setText("已退款");
			}
			
         holder.lView.setAdapter(holder.jinriShowAdapter);
         holder.lView.setDividerHeight(0);
         
         // Must follow setAdapter, because the helper returns without change while the inner list
         // has no adapter.
         Utility.setListViewHeightBasedOnChildren(holder.lView);
			return convertView;
		}

		class ViewHolder {
			TextView adapter_order_name;
			TextView adapter_order_tel;
			TextView adapter_order_total;
			RelativeLayout order_item;
			Button adapter_order_yes;
			TextView adapter_order_yes_text;
			ListView lView;
			DishesJinriShowAdapter jinriShowAdapter;
		}
		
		/**
		 * 确定清单按钮
		 */
		class MyAdapterListener implements OnClickListener {
			private int position;

			/**
			 * Captures the row position at bind time; both dialog requests read the order at that
			 * position when a choice is made.
			 */
			public MyAdapterListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View v) {
                // Builds a two-button dialog: the positive button confirms the order and the
                // negative button cancels it, each posting the buyer id, buyer name, order code
                // and xmlid of the order at position.
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
				
				builder.setMessage("是否确认订单!");
				builder.setTitle("订单提示");
				builder.setPositiveButton("确定订单", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						//确定订单
						HttpUtils httpUtils = new HttpUtils();
						final Gson gson = new Gson();
						
						RequestParams paramsShow=new RequestParams();
						// The buyer's id is sent as loginId, not the fragment's own loginId.
						paramsShow.addBodyParameter("loginId", dishesJinriList.get(position).getBuyerId()+"");
						paramsShow.addBodyParameter("loginName",dishesJinriList.get(position).getBuyername());
						paramsShow.addBodyParameter("ordersNo",dishesJinriList.get(position).getOrderCode());
						paramsShow.addBodyParameter("xmlid",dishesJinriList.get(position).getXmlid());
						
						httpUtils.send(HttpMethod.POST, context.getString(R.string.doqueren), paramsShow, new RequestCallBack<String>() {
							
							@Override
							public void onFailure(HttpException error, String b) {
								
								Log.i("TAG", "DishesJinriAdapter请求失败");
							}
							@Override
							public void onSuccess(ResponseInfo<String> result) {
								
								dishesDingdanBean=gson.fromJson(result.result, DishesDingdanBean.class);
								
								//订单状态
								Log.i("订单状态码", dishesDingdanBean.getStatus()+"");
								Log.i("订单状态", dishesDingdanBean.getMessage());
								
								// The dialog is dismissed only when a reply arrives; onFailure
								// just logs and leaves it open.
								dialog.dismiss();
								// Once the server confirms, the local status is set to "5", so
								// the row then shows 已确认.
								if (!dishesDingdanBean.getStatus().equals(200)) {
									Toast.makeText(context, dishesDingdanBean.getMessage(), Toast.LENGTH_SHORT).show();
									return;
								}
								dishesJinriList.get(position).setOrderStatus("5");
								jinriAdapter.notifyDataSetChanged();
							}
						});
					}
				});
				builder.setNegativeButton("取消订单", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						//取消订单
						HttpUtils httpUtils = new HttpUtils();
						final Gson gson = new Gson();
						
						RequestParams paramsShow=new RequestParams();
						paramsShow.addBodyParameter("loginId", dishesJinriList.get(position).getBuyerId()+"");
						paramsShow.addBodyParameter("loginName",dishesJinriList.get(position).getBuyername());
						paramsShow.addBodyParameter("ordersNo",dishesJinriList.get(position).getOrderCode());
						paramsShow.addBodyParameter("xmlid",dishesJinriList.get(position).getXmlid());
						
						httpUtils.send(HttpMethod.POST, context.getString(R.string.doquxiao), paramsShow, new RequestCallBack<String>() {
							
							@Override
							public void onFailure(HttpException error, String b) {
								Log.i("TAG", "DishesJinriAdapter请求失败");
							}
							@Override
							public void onSuccess(ResponseInfo<String> result) {
								dishesDingdanBean=gson.fromJson(result.result, DishesDingdanBean.class);
								//订单状态
								Log.i("订单状态", dishesDingdanBean.getMessage());
								
								dialog.dismiss();
								// A non-200 status shows the server's message and keeps the row as
								// it was.
								if (!dishesDingdanBean.getStatus().equals(200)) {
									Toast.makeText(context, dishesDingdanBean.getMessage(), Toast.LENGTH_SHORT).show();
									return;
								}
								// Status "4" makes getView hide the button and show the refunded
								// label for this row.
								dishesJinriList.get(position).setOrderStatus("4");
								jinriAdapter.notifyDataSetChanged();
							}
						});
					}
				});

				builder.create().show();
			
			}

		}
	}

	public static class Utility {
		/**
		 * Sets the list's height to the sum of every row's measured height plus one divider
		 * between each pair of rows. Each row is built through getView with no recycled view and
		 * measured with measure(0, 0), an unspecified size; e.g. three rows of 40px with the
		 * divider height 0 set in getView give 120px.
		 */
		public static void setListViewHeightBasedOnChildren(ListView lView) {
			ListAdapter listAdapter = lView.getAdapter();
			if (listAdapter == null) {
				return;
			}
			int totalHeight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(i, null, lView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = lView.getLayoutParams();
			// 增加高度，加上分割线的长度
			params.height = totalHeight + (lView.getDividerHeight() * (listAdapter.getCount() - 1));

			lView.setLayoutParams(params);
		}
	}
	
	
	
	
	
	
	/**
	 * 初始化
	 */
	public void init() {
		
		 // Must run before initData, since the response handler uses jinriList.
		 jinriList= (XListView) view.findViewById(R.id.listView1);
		 jinriList.setPullLoadEnable(true);
		 jinriList.setPullRefreshEnable(true);
		 jinriList.setXListViewListener(this);
		 
		 jinriList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					Intent intent = new Intent(getActivity(), MyJinrikitchenDetailsAty.class);
					// The tapped row's item is read back as a DishesJinriItem so its order code
					// can go to the details screen.
					intent.putExtra("orderCodeValue", ((DishesJinriItem) arg0.getItemAtPosition(arg2)).getOrderCode());
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
		
	}
	@Override
	public void onClick(View v) {
		
		
	}
	@Override
	public void onRefresh() {
		// jinriAdapter is non-null whenever this guard passes, because initData creates it
		// whenever a stored bean has a result.
		if(dishesJinriBean!=null && dishesJinriBean.getResult()!=null){
			dishesJinriBean.getResult().getList().clear();
			jinriAdapter.notifyDataSetChanged();
		}
		page=1;
		initData(page);
		// stop ends the pull indicators as soon as the request is queued, not when its reply
		// arrives.
		stop();
	}
	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (dishesJinriBean == null || dishesJinriBean.getResult() == null) {
			onRefresh();
			return;
		}
		// The raised page goes to initData, whose else branch appends the reply to the existing
		// list.
		page++;
		initData(page);
		stop();
	}
	private void stop(){
		jinriList.stopLoadMore();
		jinriList.stopRefresh();
		jinriList.setRefreshTime("刚刚");
	}
}
