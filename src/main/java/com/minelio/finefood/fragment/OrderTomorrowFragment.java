/*
 * Shows a paged list of orders fetched with a "type 3" POST request, with pull-to-refresh and
 * pull-to-load-more, and lets each order be confirmed or cancelled from a dialog. onCreateView
 * wires the XListView and then requests page 1; onRefresh and onLoadMore call initData with the
 * page counter. Every successful response lands in the shared dishesMingriBean: page 1 replaces
 * it, and later pages append to its list. A new DishesMingriAdapter is then built over that same
 * list. The confirm and cancel callbacks edit rows in that list and notify mingriAdapter, so the
 * change shows without a reload.
 */
package com.minelio.finefood.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelio.finefood.R;
import com.minelio.finefood.activity.MyMingrikitchenDetailsAty;
import com.minelio.finefood.adapter.DishesMingriShowAdapter;
import com.minelio.finefood.bean.DishesDingdanBean;
import com.minelio.finefood.bean.DishesMingriBean;
import com.minelio.finefood.bean.DishesMingriItem;
import com.minelio.finefood.utils.CustomDialog;
import com.minelio.finefood.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 明日定单列表
 */
public class OrderTomorrowFragment extends Fragment implements
		XListView.IXListViewListener {
	
	/**
	 * Root of the inflated layout, kept so the response callback can look up the empty-state view
	 * R.id.tishi after onCreateView returns.
	 */
	private View view;
	/**
	 * 明日定单集合
	 */
	private XListView mingriList;
	/**
	 * 明日定单适配器
	 */
	private DishesMingriAdapter mingriAdapter;
	/**明日定单实体类*/
	private DishesMingriBean dishesMingriBean;
	/**存入当前本地登录ID的配置名*/
	public static final String STATUS = "status_accounting";
	/**登录ID*/
	private String loginId;
	/**第几页*/
	private int page=1;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.listview, null);
		// init must run before initData, because the success callback uses mingriList to set the
		// adapter.
		init();
		initData(page);
		return view;

	}
	/**
	 * 初始化数据
	 * @param page 页码
	 */
	public void initData(final int page) {

		// loginId is read again on every request from the preferences file named by STATUS; if it
		// was never stored, an empty string is sent.
		SharedPreferences sp = getActivity().getSharedPreferences(STATUS,
				Context.MODE_PRIVATE);
		loginId = sp.getString("loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", "3");
		paramsShow.addBodyParameter("pageNo", page+"");
		// The page size is fixed at 10, and the selection arithmetic in onSuccess assumes the same
		// 10 rows per page.
		paramsShow.addBodyParameter("pageSize", "10");
		// The request is asynchronous, and the callbacks use the captured page argument rather
		// than the field, which may have changed before the response arrives.
		httpUtils.send(HttpRequest.HttpMethod.POST,getString(R.string.doyuding), paramsShow,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

						// Example: a failed page-1 request leaves the counter at 0; the next
						// load-more raises it to 1 and asks for page 1 again, which then replaces
						// the bean.
						Log.i("TAG", "OrderTomorrowFragment请求失败");
						// The next pull asks for this page again.
						OrderTomorrowFragment.this.page = page - 1;

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// A page-1 response replaces the whole bean and drops any rows already
						// held, which is how a refresh starts over.
						if(page==1){
							
							dishesMingriBean = gson.fromJson(arg0.result,
									DishesMingriBean.class);
						}else {
							// For later pages, the new rows are appended to the list held by the
							// page-1 bean, which onLoadMore waits for; a page without a result
							// adds no rows.
							DishesMingriBean more = gson.fromJson(arg0.result, DishesMingriBean.class);
							if (more.getResult() == null || dishesMingriBean.getResult() == null) {
								return;
							}
							dishesMingriBean.getResult().getList().addAll(more.getResult().getList());
							// Example: if the page-1 result reports pageSize 2 and page 3 was just
							// appended, the toast appears; the appended rows, possibly none, are
							// still kept and shown.
							if(dishesMingriBean.getResult().getPageSize()<page){
								Toast.makeText(getActivity(), "没有更多数据了",Toast.LENGTH_SHORT).show();
							}
							
						}
						
						// If page 1 returns no result, no adapter is set and the empty view is not
						// registered, so the list keeps whatever it showed before.
						if (dishesMingriBean.getResult() != null) {
							// The adapter holds the bean's own list, so a clear in onRefresh or a
							// status change made in the adapter acts on the rows shown here.
							mingriAdapter = new DishesMingriAdapter(getActivity(),dishesMingriBean.getResult().getList());
							mingriList.setAdapter(mingriAdapter);
							// Example: page 2 with a reported pageSize of 3 selects row 2*10-3 =
							// 17; for page 1 with pageSize 10, the selection is row 0.
							mingriList.setSelection(page * 10-dishesMingriBean.getResult().getPageSize());
							mingriList.setEmptyView(view.findViewById(R.id.tishi));
						}
					}
				});

	}

	/**
	 * Enables both pull gestures and registers this fragment as their listener, so onRefresh and
	 * onLoadMore are called from the XListView.
	 */
	public void init() {
		mingriList = (XListView) view.findViewById(R.id.listView1);
		//设置上拉加载
		mingriList.setPullLoadEnable(true);
		//设置下拉刷新
		mingriList.setPullRefreshEnable(true);
		mingriList.setXListViewListener(this);
	}
	/**
	 * 明日定单适配器
	 */
	public class DishesMingriAdapter extends BaseAdapter {
		/**定单实体类集合(全部菜名)*/
		private ArrayList<DishesMingriItem> dishesMingriiList;
		/**
		 * Holds the latest confirm or cancel response; each reply overwrites it.
		 */
		private DishesDingdanBean dishesDingdanBean;
		private Context context;

		/**
		 * The list is stored by reference, not copied, so changes the fragment makes to the bean's
		 * list are visible here after notifyDataSetChanged.
		 */
		public DishesMingriAdapter(Context context,
				ArrayList<DishesMingriItem> dishesMingriiList) {
			this.context = context;
			this.dishesMingriiList = dishesMingriiList;
		}

		@Override
		public int getCount() {

			return dishesMingriiList.size();
		}

		@Override
		public Object getItem(int position) {

			return dishesMingriiList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}
		/**
		 * One holder field is shared by every row and reassigned on each getView call; the click
		 * listeners take their data from position, not from this field.
		 */
		private ViewHolder holder;
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_order_tomorrow, null);
				holder.adapter_order_name = (TextView) convertView.findViewById(R.id.adapter_order_name);
				holder.adapter_order_tel = (TextView) convertView.findViewById(R.id.adapter_order_tel);
				holder.adapter_order_yes_text = (TextView) convertView.findViewById(R.id.adapter_order_yes_text);
				holder.adapter_order_total = (TextView) convertView.findViewById(R.id.adapter_order_total);

				holder.adapter_order_xingqi = (TextView) convertView.findViewById(R.id.adapter_order_xingqi);
				holder.adapter_order_riqi = (TextView) convertView.findViewById(R.id.adapter_order_riqi);
				holder.order_item = (RelativeLayout) convertView.findViewById(R.id.order_item);
				holder.adapter_order_yes = (Button)convertView.findViewById(R.id.adapter_order_yes);
				holder.lView = (ListView)convertView.findViewById(R.id.show_list);
				
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A new nested adapter for the order's dish items is built on every bind, including
			// when a row view is recycled.
			holder.mingriShowAdapter = new DishesMingriShowAdapter(context,dishesMingriiList.get(position).getOrderFoodItem());
			
			holder.adapter_order_name.setText(dishesMingriiList.get(position).getBuyername());
			holder.adapter_order_tel.setText(dishesMingriiList.get(position).getPhone()+"");
			holder.adapter_order_total.setText(dishesMingriiList.get(position).getTotalPrice());

			// reserveTime is taken as epoch milliseconds and formatted as a day in the device's
			// default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String sd = sdf.format(new Date(dishesMingriiList.get(position).getReserveTime().longValue()));

			holder.adapter_order_xingqi.setText(dishesMingriiList.get(position).getReserveWeek());
			holder.adapter_order_riqi.setText(sd);

			// The confirm button's view id is set to the order id narrowed to int.
			holder.adapter_order_yes.setId(dishesMingriiList.get(position).getId().intValue());
			holder.adapter_order_yes.setOnClickListener(new MyAdapterListener(position));

			holder.order_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent();
					// Tapping the row opens the details screen and passes the order code under the
					// "orderCodeValue" extra.
					intent.putExtra("orderCodeValue",dishesMingriiList.get(position).getOrderCode());
					intent.setClass(context, MyMingrikitchenDetailsAty.class);
					context.startActivity(intent);

				}
			});
			
			Log.i("TAG", dishesMingriiList.get(position).getOrderStatus());
			// orderStatus must be a numeric string, or Integer.valueOf throws. Only 0, 4, 5 and 8
			// change the views, and only 0 shows the button.
			if(Integer.valueOf(dishesMingriiList.get(position).getOrderStatus()).equals(5)){
				holder.adapter_order_yes.setVisibility(View.GONE);
				holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
				holder.adapter_order_yes_text.setText("已确认");
			}else if(Integer.valueOf(dishesMingriiList.get(position).getOrderStatus()).equals(8)){
				holder.adapter_order_yes.setVisibility(View.GONE);
				holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
				holder.adapter_order_yes_text.setText("已完成");
			}else if(Integer.valueOf(dishesMingriiList.get(position).getOrderStatus()).equals(0)){
				holder.adapter_order_yes_text.setVisibility(View.GONE);
				
				holder.adapter_order_yes.setVisibility(View.VISIBLE);
				holder.adapter_order_yes.setText("确认订单");
			}else if(Integer.valueOf(dishesMingriiList.get(position).getOrderStatus()).equals(4)){
				holder.adapter_order_yes.setVisibility(View.GONE);
				holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
				holder.adapter_order_yes_text.setText("已退款");
			}
			// The adapter has to be attached before measuring, because Utility reads it from the
			// ListView. With zero divider height, the height is just the sum of the rows.
			holder.lView.setAdapter(holder.mingriShowAdapter);
			holder.lView.setDividerHeight(0);
			Utility.setListViewHeightBasedOnChildren(holder.lView);
			
			return convertView;
		}

		class MyAdapterListener implements View.OnClickListener {

			private int position;

			public MyAdapterListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View v) {

				// The dialog's two buttons send the same four order fields, to the confirm URL and
				// the cancel URL respectively.
				CustomDialog.Builder builder = new CustomDialog.Builder(context);
				builder.setMessage("是否确认订单!");
				builder.setTitle("订单提示");
				builder.setPositiveButton("确定订单",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(final DialogInterface dialog,
									int which) {
								HttpUtils httpUtils = new HttpUtils();
								final Gson gson = new Gson();
								RequestParams paramsShow = new RequestParams();
								paramsShow.addBodyParameter("loginId",dishesMingriiList.get(position).getBuyerId()+"");
								paramsShow.addBodyParameter("loginName", dishesMingriiList.get(position).getBuyername());
								paramsShow.addBodyParameter("ordersNo", dishesMingriiList.get(position).getOrderCode());
								paramsShow.addBodyParameter("xmlid", dishesMingriiList.get(position).getXmlid());
								httpUtils.send(HttpRequest.HttpMethod.POST,
										context.getString(R.string.doqueren),
										paramsShow,
										new RequestCallBack<String>() {

											@Override
											public void onFailure(
													HttpException arg0,
													String arg1) {

												// A failure is only logged; the dialog stays open
												// and the row's status is unchanged.
												Log.i("TAG",
														"DishesJinriAdapter请求失败");

											}

											@Override
											public void onSuccess(
													ResponseInfo<String> arg0) {

												// The reply's status is compared with 200 below; any
												// other value shows the server's message and leaves
												// the row unchanged.
												dishesDingdanBean = gson.fromJson(arg0.result, DishesDingdanBean.class);
												Log.i("订单状态码",dishesDingdanBean.getStatus()+"");
												Log.i("订单状态", dishesDingdanBean.getMessage());
												dialog.dismiss();
												// Once the server confirms, the row is marked as
												// status 5, so it shows "已确认" without a reload.
												if (!dishesDingdanBean.getStatus().equals(200)) {
													Toast.makeText(context, dishesDingdanBean.getMessage(), Toast.LENGTH_SHORT).show();
													return;
												}
												// mingriAdapter is the fragment's current adapter,
												// built over this same list, so notifying it redraws
												// the row as "已确认".
												dishesMingriiList.get(position).setOrderStatus("5");
												mingriAdapter.notifyDataSetChanged();
											}
										});
							}
						});
				builder.setNegativeButton("取消订单",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog,int which) {
								HttpUtils httpUtils = new HttpUtils();
								final Gson gson = new Gson();
								RequestParams paramsShow = new RequestParams();
								paramsShow.addBodyParameter("loginId",dishesMingriiList.get(position).getBuyerId()+"");
								paramsShow.addBodyParameter("loginName",dishesMingriiList.get(position).getBuyername());
								paramsShow.addBodyParameter("ordersNo",dishesMingriiList.get(position).getOrderCode());
								paramsShow.addBodyParameter("xmlid",dishesMingriiList.get(position).getXmlid());
								httpUtils.send(HttpRequest.HttpMethod.POST,context.getString(R.string.doquxiao),paramsShow, new RequestCallBack<String>() {
											@Override
											public void onFailure(HttpException arg0,String arg1) {

												Log.i("TAG","DishesJinriAdapter请求失败");

											}
											@Override
											public void onSuccess(ResponseInfo<String> arg0) {
												dishesDingdanBean = gson.fromJson(arg0.result, DishesDingdanBean.class);
												Log.i("订单状态", dishesDingdanBean.getMessage());
												dialog.dismiss();
												if (!dishesDingdanBean.getStatus().equals(200)) {
													Toast.makeText(context, dishesDingdanBean.getMessage(), Toast.LENGTH_SHORT).show();
													return;
												}
												// Status 4 is bound as "已退款", so a successful cancel
												// shows that label in place of the button.
												dishesMingriiList.get(position).setOrderStatus("4");//订单取消
												mingriAdapter.notifyDataSetChanged();
											}
										});
							}
						});
				builder.create().show();
			}
		}

		class ViewHolder {
			TextView adapter_order_name, adapter_order_tel,adapter_order_yes_text, adapter_order_total, adapter_order_xingqi, adapter_order_riqi;
			Button adapter_order_yes;
			RelativeLayout order_item;
			ListView lView;
			DishesMingriShowAdapter mingriShowAdapter;
		}

	}
	
	/**
	 * Gives a ListView nested inside another list a fixed height that fits all of its rows, by
	 * measuring each row.
	 */
	public static class Utility {
		public static void setListViewHeightBasedOnChildren(ListView listView) {
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				// pre-condition
				return;
			}

			int totalHeight = 0;
			int len = listAdapter.getCount();
			// Each row is built fresh and measured with measure(0, 0), which leaves both
			// dimensions unspecified. Example: three 60px rows with a 2px divider give 180 + 2*2 =
			// 184.
			for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				int h = listItem.getMeasuredHeight();
				totalHeight+=h ;
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}

	@Override
	public void onRefresh() {
		// stop runs both before and after initData; because the request is asynchronous, the
		// indicators close at once rather than when the data arrives.
		stop();
		if(dishesMingriBean!=null && dishesMingriBean.getResult()!=null){
			// Clearing the list held by the current adapter empties the visible rows until the
			// page-1 response replaces the bean.
			dishesMingriBean.getResult().getList().clear();
			mingriAdapter.notifyDataSetChanged();
			
		}
		page=1;
		initData(page);
		stop();
	}
	/**
	 * Closes both the load-more and the refresh indicators and sets the refresh label to "刚刚".
	 */
	private void stop(){
		mingriList.stopLoadMore();
		mingriList.stopRefresh();
		mingriList.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (dishesMingriBean == null || dishesMingriBean.getResult() == null) {
			onRefresh();
			return;
		}
		// The counter advances before the request is sent; a failed request sets it back.
		page++;
		initData(page);
		// As in onRefresh, the indicator closes as soon as the request is sent, not when its
		// response comes back.
		stop();
		
	}
}
