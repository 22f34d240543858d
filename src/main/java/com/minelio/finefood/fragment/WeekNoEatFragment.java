/*
 * Shows this week's orders for the logged-in user in a pull-to-refresh list with paging, and lets
 * each order be confirmed or cancelled from a dialog. initData posts the login id read from shared
 * preferences, a Monday-to-today date range and a page number. Its callback replaces or extends
 * foodAllDingdanBean and rebuilds WeekNoEatAdapter over the bean's order list. onRefresh and
 * onLoadMore set page and call initData. The adapter works on the same list object the fragment
 * holds, so clearing or appending to that list changes what is shown once the adapter is notified
 * or replaced.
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
import android.widget.AdapterView;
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
import com.minelio.finefood.activity.MyJinrikitchenDetailsAty;
import com.minelio.finefood.adapter.AllNoEatShowAdapter;
import com.minelio.finefood.bean.FoodAllDingdanBean;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.utils.CustomDialog;
import com.minelio.finefood.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeekNoEatFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener{


	/**
	 * Name of the shared preferences file that holds the "loginId" read before each request.
	 */
	public static final String STATUS = "status_accounting";
	
	
	private View view;
	private XListView weijiucanList;
	private WeekNoEatAdapter weekNoEatAdapter;
	/**
	 * Page the list has reached: 1 after a refresh, raised by onLoadMore, and lowered again by a
	 * failed request.
	 */
	private int page = 1;
	private String day_first;//每个星期的第一天
	private String day_dangqian;//当前日期
	/**
	 * First page plus any appended pages; null until the first response is parsed, and the owner
	 * of the list the adapter shows.
	 */
	private FoodAllDingdanBean foodAllDingdanBean;
	private String loginId;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.listview, null);
		init();
		// Loads the page held in page, which is 1 unless earlier pulls have advanced it.
		initData(page);
		return view;
	}
	//获取数据
		public void initData(final int page) {
			SharedPreferences sp = getActivity().getSharedPreferences(STATUS, Context.MODE_PRIVATE);
			loginId = sp.getString("loginId", "");
			HttpUtils httpUtils = new HttpUtils();
			final Gson gson = new Gson();
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			// Weeks start on Monday whatever the locale, so a Sunday belongs to the week before.
			cal.setFirstDayOfWeek(Calendar.MONDAY);
			// The calendar starts at now and moves to the Monday of that week; for example, on a
			// Thursday this gives the date three days earlier, and on a Monday it gives today.
			cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			day_first=df.format(cal.getTime());
			// The range ends today, so the request covers Monday through the current date, both as
			// yyyy-MM-dd strings.
			Date dt = new Date();
			day_dangqian = df.format(dt);

			RequestParams paramsShow = new RequestParams();
			paramsShow.addBodyParameter("loginId", loginId);
			paramsShow.addBodyParameter("type", "0");
			paramsShow.addBodyParameter("startTime", day_first);
			paramsShow.addBodyParameter("endTime", day_dangqian);
			// Pages hold ten orders each, so page 3 asks for orders 21 to 30.
			paramsShow.addBodyParameter("pageNo", page+"");
			paramsShow.addBodyParameter("pageSize", "10");
			httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbu), paramsShow,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							Log.i("WeekNoEatFragment", "本周未就餐失败");
							// The next pull asks for this page again.
							WeekNoEatFragment.this.page = page - 1;
							
						}

						@Override
						public void onSuccess(ResponseInfo<String> result) {
							// Page 1 replaces the whole bean, dropping rows from earlier pages.
							if(page==1){
								foodAllDingdanBean = gson.fromJson(result.result, FoodAllDingdanBean.class);
							}else{
								//上拉加载;
								FoodAllDingdanBean more = gson.fromJson(result.result, FoodAllDingdanBean.class);
								// A page without a result adds no rows.
								if (more.getResult() == null || foodAllDingdanBean.getResult() == null) {
									return;
								}
								foodAllDingdanBean.getResult().getList().addAll(more.getResult().getList());
								// getPageSize() from the first response is compared with the
								// requested page; when it is lower, the user is told there is no
								// more data, but the rows just appended stay.
								if(foodAllDingdanBean.getResult().getPageSize()<page){
									Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
								}
							}
							// A new adapter is built on every success, over the same list the bean
							// holds.
							if(foodAllDingdanBean.getResult()!=null){
								weekNoEatAdapter = new WeekNoEatAdapter(getActivity(), foodAllDingdanBean.getResult().getList());
								weijiucanList.setAdapter(weekNoEatAdapter);
								// Scrolls to page*10 minus getPageSize(); for example, page 2 with
								// getPageSize() of 12 selects row 8.
								weijiucanList.setSelection((page*10)-foodAllDingdanBean.getResult().getPageSize());
								// tishi is shown in place of the list while the adapter has no
								// rows.
								weijiucanList.setEmptyView(view.findViewById(R.id.tishi));
							}
						}
					});
		}
			/**
			 * Binds listView1, turns on both pull gestures with this fragment as their listener,
			 * and opens the order details screen for a tapped row. It runs before initData in
			 * onCreateView, and initData's callback relies on weijiucanList being set.
			 */
			public void init() {
				weijiucanList = (XListView) view.findViewById(R.id.listView1);

				weijiucanList.setPullLoadEnable(true);// 开启上拉加载
				weijiucanList.setPullRefreshEnable(true);// 开启下拉刷新
				weijiucanList.setXListViewListener(this);// 监听

				weijiucanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent= new Intent(getActivity(),MyJinrikitchenDetailsAty.class);
						// The tapped row's order number is passed as orderCodeValue; CLEAR_TOP
						// reuses a details screen already in the task and closes the screens above
						// it.
						intent.putExtra("orderCodeValue", ((FoodAllDingdanItem) parent.getItemAtPosition(position)).getOrdersNo());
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
		// Before the first response foodAllDingdanBean is still null, and there is nothing to clear.
		if(foodAllDingdanBean!=null && foodAllDingdanBean.getResult()!=null){
			// Emptying the list in place also empties the adapter, which holds that same list,
			// before it is notified.
			foodAllDingdanBean.getResult().getList().clear();
			weekNoEatAdapter.notifyDataSetChanged();
		}
		page = 1;//刷新页面为1
		initData(page);
		// stop runs as soon as the request is sent, so the refresh indicator closes without
		// waiting for the response.
		stop();

	}
	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (foodAllDingdanBean == null || foodAllDingdanBean.getResult() == null) {
			onRefresh();
			return;
		}
		// The page is advanced before the request; a failed request sets it back.
		page++;
		initData(page);
		stop();

	}
	/**
	 * Closes both the header and footer indicators and sets the shown refresh-time label;
	 * onRefresh and onLoadMore each call it right after sending their request.
	 */
	private void stop() {
		weijiucanList.stopLoadMore();
		weijiucanList.stopRefresh();
		weijiucanList.setRefreshTime("刚刚");
	}
	/**
	 * 解决多个GridView和ListView嵌套情况下，只能显示一行的方法
	 *
	 */
	public static  class Utility {

		/**
		 * Sizes the list tall enough to show every row at once by measuring each row with
		 * unspecified width and height, summing the heights and adding one divider between each
		 * pair of rows. Example: three rows of 40 pixels and a divider of 2 give 40*3 + 2*2 = 124.
		 * Returns without change when the list has no adapter.
		 */
		public static void setListViewHeightBasedOnChildren(ListView lView){   

			// 获取ListView对应的Adapter   
			ListAdapter listAdapter = lView.getAdapter();   
			if (listAdapter == null) {   
				return;   
			}   

			int totalHeight = 0;   
			int len = listAdapter.getCount();

			for (int i = 0; i < len; i++) {   
				// listAdapter.getCount()返回数据项的数目   
				View listItem = listAdapter.getView(i, null, lView);   
				// 计算子项View 的宽高   
				listItem.measure(0, 0);   
				// 统计所有子项的总高度   
				totalHeight += listItem.getMeasuredHeight();   
			}   

			// The list must already have layout params from its parent, since only their height is
			// changed.
			ViewGroup.LayoutParams params = lView.getLayoutParams();   
			params.height = totalHeight + lView.getDividerHeight() * (listAdapter.getCount() - 1);   
			// listView.getDividerHeight()获取子项间分隔符占用的高度   
			// params.height最后得到整个ListView完整显示需要的高度   
			lView.setLayoutParams(params);   
		} 

	}
	/**
	 * Inner, non-static adapter, so its callbacks can reach the fragment's weekNoEatAdapter field
	 * to redraw after a confirmation. It shows one row per order, each with its own nested list of
	 * order items.
	 */
	public class WeekNoEatAdapter extends BaseAdapter{

		
		private AllNoEatShowAdapter allNoEatShowAdapter;
		/**
		 * Separate from the fragment's field of the same name; only confirm and cancel responses
		 * are parsed into it.
		 */
		private FoodAllDingdanBean foodAllDingdanBean;
		private Context context;
		/**
		 * The same list object the fragment's bean holds, not a copy, so changes made there show
		 * here after notifyDataSetChanged.
		 */
		private ArrayList<FoodAllDingdanItem> foodAllDingdanItem;
		/**
		 * Reassigned on each getView call; it only carries the holder of the row being bound.
		 */
		private ViewHolder holder;
		
		
		public WeekNoEatAdapter(Context context, ArrayList<FoodAllDingdanItem> foodAllDingdanItem) {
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
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row inflates its views once and caches them in a ViewHolder tag; a recycled
			// row reuses that holder, so every view below is set again for the new position.
			if(convertView==null){
				holder= new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_all_noeat, null);
				holder.adapter_order_name=(TextView) convertView.findViewById(R.id.adapter_order_name);
				holder.adapter_order_tel=(TextView) convertView.findViewById(R.id.adapter_order_tel);
				holder.adapter_order_total=(TextView) convertView.findViewById(R.id.adapter_order_total);
				holder.adapter_order_yes_text=(TextView) convertView.findViewById(R.id.adapter_order_yes_text);
				holder.order_item=(RelativeLayout) convertView.findViewById(R.id.order_item);
				holder.adapter_order_yes=(Button) convertView.findViewById(R.id.adapter_order_yes);
				holder.lView = (ListView) convertView.findViewById(R.id.show_listview);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// A fresh nested adapter is built for the order's item list on every bind.
			allNoEatShowAdapter = new AllNoEatShowAdapter(context, foodAllDingdanItem.get(position).getOrdersItemList());
			holder.adapter_order_name.setText(foodAllDingdanItem.get(position).getOrdersAddress().getOtherName());
			holder.adapter_order_tel.setText(foodAllDingdanItem.get(position).getOrdersAddress().getOtherPhone()+"");
			holder.adapter_order_total.setText(foodAllDingdanItem.get(position).getTotalStr());
			
			holder.adapter_order_yes.setId(Integer.valueOf(foodAllDingdanItem.get(position).getId()));
			// The listener captures position at bind time, so a recycled button acts on the order
			// it was last bound to.
			holder.adapter_order_yes.setOnClickListener(new MyAdapterListener(position));
			
			
			// Tapping the order area opens its details screen through the adapter's context,
			// without the CLEAR_TOP flag that the list's item listener sets.
			holder.order_item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent= new Intent();
					intent.putExtra("orderCodeValue", foodAllDingdanItem.get(position).getOrdersNo());
					intent.setClass(context, MyJinrikitchenDetailsAty.class);
					context.startActivity(intent);
				}
			});
			//判断订单状态
			if(Integer.valueOf( foodAllDingdanItem.get(position).getStatus())<5){
				holder.adapter_order_yes_text.setVisibility(View.GONE);
				holder.adapter_order_yes.setVisibility(View.VISIBLE);
				holder.adapter_order_yes.setText("确认订单");
			}else{
				holder.adapter_order_yes.setVisibility(View.GONE);
				holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
				holder.adapter_order_yes_text.setText("已确认");
			}
			// The divider is set to zero before measuring, so the nested list's height is the sum
			// of its rows and it shows every item inside the outer row.
			holder.lView.setAdapter(allNoEatShowAdapter);
			holder.lView.setDividerHeight(0);
			Utility.setListViewHeightBasedOnChildren(holder.lView);
			return convertView;
		}

		    /**
		     * Click handler for one row's button. It asks in a dialog whether to confirm or cancel
		     * the order, then posts the chosen action with the buyer's id and name, the order
		     * number and xmlid.
		     */
		    class MyAdapterListener implements View.OnClickListener {
		        private int position;

		        public MyAdapterListener(int pos) {
		            position = pos;
		        }
		        @Override
		        public void onClick(View v) {
		        	CustomDialog.Builder builder = new CustomDialog.Builder(context);
					builder.setMessage("是否确认订单!");
					builder.setTitle("订单提示");
					builder.setPositiveButton("确定订单", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, int which) {
							HttpUtils httpUtils = new HttpUtils();
							final Gson gson = new Gson();
							RequestParams paramsShow = new RequestParams();
							// The order's buyer id is sent as loginId, not the id the fragment
							// reads from preferences.
							paramsShow.addBodyParameter("loginId", foodAllDingdanItem.get(position).getBuyId()+"");
							paramsShow.addBodyParameter("loginName", foodAllDingdanItem.get(position).getBuyName());
							paramsShow.addBodyParameter("ordersNo", foodAllDingdanItem.get(position).getOrdersNo());
							paramsShow.addBodyParameter("xmlid", foodAllDingdanItem.get(position).getXmlId());
							httpUtils.send(HttpRequest.HttpMethod.POST, context.getString(R.string.doqueren), paramsShow,
									new RequestCallBack<String>() {
										@Override
										public void onFailure(HttpException arg0, String arg1) {
											Log.i("TAG", "DishesJinriAdapter请求失败");
										
										}
										@Override
										public void onSuccess(ResponseInfo<String> result) {
											// Overwrites the adapter's own bean field, leaving the
											// fragment's list data untouched.
											foodAllDingdanBean = gson.fromJson(result.result, FoodAllDingdanBean.class);
											Log.i("订单状态码",""+foodAllDingdanBean.getStatus());
											Log.i("订单状态", foodAllDingdanBean.getMessage());
											// The dialog is dismissed only here, when a response
											// arrives; a failed request only writes a log line.
											dialog.dismiss();
											// Once the server confirms, setting the status to "5"
											// makes the row take the ≥5 branch on redraw, so it
											// shows as confirmed without a reload.
											if (!foodAllDingdanBean.getStatus().equals(200)) {
												Toast.makeText(context, foodAllDingdanBean.getMessage(), Toast.LENGTH_SHORT).show();
												return;
											}
											foodAllDingdanItem.get(position).setStatus("5");
											weekNoEatAdapter.notifyDataSetChanged();
										}
									});
						}
					});
					builder.setNegativeButton("取消订单", new android.content.DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, int which) {
							HttpUtils httpUtils = new HttpUtils();
							final Gson gson = new Gson();
							RequestParams paramsShow = new RequestParams();

							paramsShow.addBodyParameter("loginId", foodAllDingdanItem.get(position).getBuyId()+"");
							paramsShow.addBodyParameter("loginName", foodAllDingdanItem.get(position).getBuyName());
							paramsShow.addBodyParameter("ordersNo", foodAllDingdanItem.get(position).getOrdersNo());
							paramsShow.addBodyParameter("xmlid", foodAllDingdanItem.get(position).getXmlId());
							httpUtils.send(HttpRequest.HttpMethod.POST, context.getString(R.string.doquxiao), paramsShow,
									new RequestCallBack<String>() {
										@Override
										public void onFailure(HttpException arg0, String arg1) {
											Log.i("TAG", "DishesJinriAdapter请求失败");
										}
										@Override
										public void onSuccess(ResponseInfo<String> result) {
											// A cancel response is only logged, and the dialog is
											// closed; the row's status and the list are not
											// changed.
											foodAllDingdanBean = gson.fromJson(result.result, FoodAllDingdanBean.class);
											Log.i("订单状态", foodAllDingdanBean.getMessage());
											dialog.dismiss();
										}
									});
						}
					});
					builder.create().show();
		        }
		    }
		
		/**
		 * Holds a row's views so that a recycled row skips findViewById.
		 */
		class ViewHolder {
			TextView adapter_order_name;
			TextView adapter_order_tel;
			TextView adapter_order_total;
			TextView adapter_order_yes_text;
			Button adapter_order_yes;
			RelativeLayout order_item;
			ListView lView;
		}
	}
}
