/*
 * Shows the signed-in user's type-0 orders from the first day of the current month through today
 * in a pull-to-refresh XListView, ten per page, and lets each unconfirmed order be confirmed or
 * cancelled. initData posts the query to doquanbu. Its callback either replaces foodAllDingdanBean
 * (page 1) or appends the next page's rows to that bean's list, then rebuilds the adapter over the
 * list. onRefresh and onLoadMore move the shared page counter before calling initData.
 * MonthNoEatAdapter draws each order with a nested item list sized by Utility, and posts confirm
 * or cancel requests from a dialog.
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
import com.minelio.finefood.adapter.AllNoEatShowAdapter;
import com.minelio.finefood.bean.FoodAllDingdanBean;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.utils.CustomDialog;
import com.minelio.finefood.xlistview.XListView;
import com.minelio.finefood.xlistview.XListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MonthNoEatFragment extends Fragment implements OnClickListener,
		IXListViewListener {

	private String day_dangqian;
	private String day_first;
	/**
	 * Name of the SharedPreferences file from which initData reads loginId.
	 */
	public static final String STATUS = "status_accounting";
	private View view;
	private XListView weijiucanList;
	private String loginId;
	private MonthNoEatAdapter monthNoEatAdapter;
	/**
	 * Page last requested, starting at 1. onRefresh resets it, onLoadMore raises it, and a failed
	 * request lowers it again.
	 */
	private int page = 1;
	/**
	 * Null until the first successful response. Page 1 replaces it, later pages append to its
	 * result list, and each new adapter wraps that list.
	 */
	private FoodAllDingdanBean foodAllDingdanBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.listview, null);
		init();
		// Loads page 1, the field's starting value, only after init has found weijiucanList, which
		// the callback uses.
		initData(page);
		return view;
	}

	/**
	 * The page parameter shadows the field: the callbacks read this request's page number, and
	 * only onFailure writes the field.
	 */
	public void initData(int page) {
		SharedPreferences sp = getActivity().getSharedPreferences(STATUS,
				Context.MODE_PRIVATE);
		// A missing loginId gives an empty string, which is still sent.
		loginId = sp.getString("loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

		Calendar calendar = Calendar.getInstance();
		Date theDate = calendar.getTime();
		// A second calendar set to the same instant and moved to day 1 gives startTime, so the
		// range runs from the month's first day through today, both as yyyy-MM-dd.
		GregorianCalendar gcLast = (GregorianCalendar) Calendar.getInstance();
		gcLast.setTime(theDate);
		// 设置为1号,当前日期既为本月第一天
		gcLast.set(Calendar.DAY_OF_MONTH, 1);
		day_first = sf.format(gcLast.getTime());// 获取当月第一天的日期

		Date dt = new Date();
		day_dangqian = sf.format(dt);// 获取当前日期
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		// Sends type 0; MonthOtherFragment sends 3 to the same doquanbu URL.
		paramsShow.addBodyParameter("type", 0 + "");
		paramsShow.addBodyParameter("startTime", day_first);
		paramsShow.addBodyParameter("endTime", day_dangqian);
		paramsShow.addBodyParameter("pageNo", page + "");
		// The page size of 10 is also assumed by the scroll position computed in onSuccess.
		paramsShow.addBodyParameter("pageSize", "10");

		httpUtils.send(HttpMethod.POST,
				getString(R.string.doquanbu), paramsShow,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {

						Log.i("MonthNoEatFragment", "本月未就餐失败");
						// The next pull asks for this page again.
						MonthNoEatFragment.this.page = page - 1;
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// Page 1 replaces the whole bean, so earlier rows are dropped even when
						// the list was not cleared first.
						if (page == 1) {
							foodAllDingdanBean = gson.fromJson(arg0.result,
									FoodAllDingdanBean.class);
						} else {
							FoodAllDingdanBean more = gson.fromJson(arg0.result, FoodAllDingdanBean.class);
							// A page without a result adds no rows.
							if (more.getResult() == null || foodAllDingdanBean.getResult() == null) {
								return;
							}
							// Appends into the list the current adapter already wraps; the adapter
							// is rebuilt below anyway.
							foodAllDingdanBean.getResult().getList().addAll(more.getResult().getList());
							// getPageSize() is compared with the page number, so it acts as a page
							// count. With a value of 3, requesting page 4 shows the no-more-data
							// toast, after any rows of page 4 were already added.
							if (foodAllDingdanBean.getResult().getPageSize() < page) {
								Toast.makeText(getActivity(), "没有更多数据了",
										Toast.LENGTH_SHORT).show();
							}
						}
						// A page-1 response without a result sets no adapter, so the list stays as
						// it was.
						if (foodAllDingdanBean.getResult() != null) {

							// A new adapter resets the list's scroll position, which setSelection
							// then moves.
							monthNoEatAdapter = new MonthNoEatAdapter(
									getActivity(), foodAllDingdanBean
											.getResult().getList());
							weijiucanList.setAdapter(monthNoEatAdapter);
							// The target row is page × 10 minus getPageSize(). For example, page 2
							// with a value of 4 selects position 16.
							weijiucanList.setSelection(page * 10
									- foodAllDingdanBean.getResult()
											.getPageSize());
							// The tishi view is shown in place of the list when the adapter has no
							// rows.
							weijiucanList
									.setEmptyView(view.findViewById(R.id.tishi));
						}
					}
				});

	}

	/**
	 * Must run after view is inflated and before any data callback, because the callbacks read
	 * weijiucanList.
	 */
	public void init() {
		weijiucanList = (XListView) view.findViewById(R.id.listView1);

		// Enables both pull gestures, which call onRefresh and onLoadMore below.
		weijiucanList.setPullLoadEnable(true);
		weijiucanList.setPullRefreshEnable(true);
		weijiucanList.setXListViewListener(this);
		weijiucanList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent(getActivity(),
						MyJinrikitchenDetailsAty.class);
				// getItemAtPosition returns the FoodAllDingdanItem behind the tapped row. Its
				// order number goes under the same orderCodeValue key that the row's own click
				// listener uses.
				intent.putExtra("orderCodeValue", ((FoodAllDingdanItem) arg0.getItemAtPosition(arg2)).getOrdersNo());
				// CLEAR_TOP brings an existing details activity in the task to the front and
				// finishes the activities above it, instead of stacking another.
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
		// Empties the shown list first so old rows vanish at once. monthNoEatAdapter exists here
		// because onSuccess builds it whenever the result is non-null.
		if (foodAllDingdanBean != null && foodAllDingdanBean.getResult() != null) {
			foodAllDingdanBean.getResult().getList().clear();
			monthNoEatAdapter.notifyDataSetChanged();
		}
		// Resetting to 1 makes initData take the replace branch.
		page = 1;
		initData(page);
		// stop() closes the pull indicators right after the request is sent; the rows arrive later
		// in the callback.
		stop();
	}

	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (foodAllDingdanBean == null || foodAllDingdanBean.getResult() == null) {
			onRefresh();
			return;
		}
		// Raised before the request; onFailure sets it back to page - 1 so the same page is asked
		// for again.
		page++;
		initData(page);
		stop();
	}

	/**
	 * Ends both the refresh and load-more states, whichever gesture started, and sets the header's
	 * refresh-time label.
	 */
	private void stop() {
		weijiucanList.stopLoadMore();
		weijiucanList.stopRefresh();
		weijiucanList.setRefreshTime("刚刚");
	}

	/**
	 * Binds each order to a row: buyer name and phone, total, a nested ListView of its items, and
	 * either a confirm button or a confirmed label chosen by status. Row views are reused through
	 * ViewHolder tags, while the nested list is rebuilt on every bind.
	 */
	public class MonthNoEatAdapter extends BaseAdapter {

		/**
		 * Holds only the holder of the row bound last; each getView reassigns it.
		 */
		private ViewHolder holder;
		private Context context;
		private ArrayList<FoodAllDingdanItem> foodAllDingdanItem;
		/**
		 * Receives the confirm and cancel responses. It hides the fragment's field of the same
		 * name inside the adapter, so these responses leave the paged data unchanged.
		 */
		private FoodAllDingdanBean foodAllDingdanBean;
		/**
		 * Recreated on every getView for the row being bound.
		 */
		private AllNoEatShowAdapter allNoEatShowAdapter;

		public MonthNoEatAdapter(Context mContext,
				ArrayList<FoodAllDingdanItem> foodAllDingdanItem) {
			this.context = mContext;
			// The list is kept by reference, so rows appended to it or status changes made on its
			// items show after notifyDataSetChanged.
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
		public View getView(final int position, View v, ViewGroup parent) {
			// A new row view has its children looked up once and stored as its tag; recycled views
			// reuse them.
			if (v == null) {
				holder = new ViewHolder();
				v = LayoutInflater.from(context).inflate(
						R.layout.adapter_listview_all_noeat, null);
				holder.adapter_order_name = (TextView) v
						.findViewById(R.id.adapter_order_name);
				holder.adapter_order_tel = (TextView) v
						.findViewById(R.id.adapter_order_tel);
				holder.adapter_order_total = (TextView) v
						.findViewById(R.id.adapter_order_total);
				holder.adapter_order_yes_text = (TextView) v
						.findViewById(R.id.adapter_order_yes_text);
				holder.order_item = (RelativeLayout) v
						.findViewById(R.id.order_item);
				holder.adapter_order_yes = (Button) v
						.findViewById(R.id.adapter_order_yes);
				holder.lView = (ListView) v.findViewById(R.id.show_listview);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			allNoEatShowAdapter = new AllNoEatShowAdapter(context,
					foodAllDingdanItem.get(position).getOrdersItemList());
			holder.adapter_order_name.setText(foodAllDingdanItem.get(position)
					.getOrdersAddress().getOtherName());
			holder.adapter_order_tel.setText(foodAllDingdanItem.get(position)
					.getOrdersAddress().getOtherPhone()
					+ "");
			holder.adapter_order_total.setText(foodAllDingdanItem
					.get(position).getTotalStr());
			// The button's view id becomes the order id, so getId() must hold a decimal integer
			// string or Integer.valueOf throws.
			holder.adapter_order_yes.setId(Integer.valueOf(foodAllDingdanItem
					.get(position).getId()));
			// A new listener on each bind captures this row's position, which the dialog uses to
			// pick the order.
			holder.adapter_order_yes
					.setOnClickListener(new MyAdapterListener(position));
			final int pos = position;
			// Tapping the row body opens the details screen through the adapter's context, without
			// the CLEAR_TOP flag that the list-level click sets.
			holder.order_item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("orderCodeValue",
							foodAllDingdanItem.get(pos).getOrdersNo());// 传送订单号

					intent.setClass(context, MyJinrikitchenDetailsAty.class);
					context.startActivity(intent);
				}
			});
			// Status is parsed as an integer. Below 5, for example "3", the confirm button shows;
			// 5 or more shows the confirmed label. Both views are set each time because a recycled
			// row may carry the other state.
			if (Integer.valueOf(foodAllDingdanItem.get(position).getStatus()) < 5) {
				holder.adapter_order_yes_text.setVisibility(View.GONE);
				holder.adapter_order_yes.setVisibility(View.VISIBLE);
				holder.adapter_order_yes.setText("确认订单");
			} else {
				holder.adapter_order_yes.setVisibility(View.GONE);
				holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
				holder.adapter_order_yes_text.setText("已确认");
			}
			holder.lView.setAdapter(allNoEatShowAdapter);
			// The divider height is zeroed before measuring, so Utility's divider term adds
			// nothing.
			holder.lView.setDividerHeight(0);
			// Gives the nested ListView the full height of its items, so all of them show inside
			// the row without inner scrolling.
			Utility.setListViewHeightBasedOnChildren(holder.lView);

			return v;
		}

		class ViewHolder {
			TextView adapter_order_name;
			TextView adapter_order_tel;
			TextView adapter_order_total;
			TextView adapter_order_yes_text;
			Button adapter_order_yes;
			RelativeLayout order_item;
			ListView lView;

		}

		/**
		 * Opens a dialog for one row. The positive button posts doqueren and the negative button
		 * posts doquxiao, both with the buyer id, buyer name, order number and xmlid of the order
		 * at the captured position.
		 */
		class MyAdapterListener implements OnClickListener {
			private int position;

			public MyAdapterListener(int pos) {
				position = pos;
			}

			public void onClick(View v) {
				CustomDialog.Builder builder = new CustomDialog.Builder(
						MonthNoEatAdapter.this.context);
				builder.setMessage("是否确认订单!");
				builder.setTitle("订单提示");
				builder.setPositiveButton("确定订单",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									final DialogInterface dialog, int which) {
								HttpUtils httpUtils = new HttpUtils();
								final Gson gson = new Gson();
								RequestParams paramsShow = new RequestParams();
								paramsShow
										.addBodyParameter(
												"loginId",
												foodAllDingdanItem.get(
														MyAdapterListener.this.position)
														.getBuyId()
														+ "");
								paramsShow
										.addBodyParameter(
												"loginName",
												foodAllDingdanItem.get(
														MyAdapterListener.this.position)
														.getBuyName());
								paramsShow
										.addBodyParameter(
												"ordersNo",
												foodAllDingdanItem.get(
														MyAdapterListener.this.position)
														.getOrdersNo());
								paramsShow
										.addBodyParameter(
												"xmlid",
												foodAllDingdanItem.get(
														MyAdapterListener.this.position)
														.getXmlId());
								httpUtils
										.send(HttpMethod.POST,MonthNoEatAdapter.this.context.getString(R.string.doqueren),
														paramsShow,
														new RequestCallBack<String>() {
															@Override
															public void onFailure(
																	HttpException arg0,
																	String arg1) {
																Log.i("TAG",
																		"DishesJinriAdapter请求失败");
															}

															@Override
															public void onSuccess(
																	ResponseInfo<String> arg0) {
												
																foodAllDingdanBean = gson
																		.fromJson(
																				arg0.result,
																				FoodAllDingdanBean.class);
																Log.i("订单状态码",
																		foodAllDingdanBean
																				.getStatus()
																				+ "");
																Log.i("订单状态",
																		foodAllDingdanBean
																				.getMessage());
																// The dialog closes only once a response arrives;
																// onFailure just logs and leaves it open.
																dialog.dismiss();
																// Once the server confirms, setting status to "5"
																// makes the next getView take the confirmed branch,
																// because 5 is not below 5.
																if (!foodAllDingdanBean.getStatus().equals(200)) {
																	Toast.makeText(MonthNoEatAdapter.this.context, foodAllDingdanBean.getMessage(), Toast.LENGTH_SHORT).show();
																	return;
																}
																foodAllDingdanItem.get(
																		MyAdapterListener.this.position)
																		.setStatus(
																				"5");
																// Redraws through the fragment's current adapter so
																// the changed status shows.
																monthNoEatAdapter
																		.notifyDataSetChanged();
															}
														});
							}

						});

				// The cancel request's success only logs and dismisses; the row's status and the
				// list stay unchanged.
				builder.setNegativeButton("取消订单",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									final DialogInterface dialog, int which) {
								HttpUtils httpUtils = new HttpUtils();
								final Gson gson = new Gson();
								RequestParams paramsShow = new RequestParams();
								paramsShow
										.addBodyParameter(
												"loginId",
												foodAllDingdanItem.get(
														MyAdapterListener.this.position)
														.getBuyId()
														+ "");
								paramsShow
										.addBodyParameter(
												"loginName",
												foodAllDingdanItem.get(
														MyAdapterListener.this.position)
														.getBuyName());
								paramsShow
										.addBodyParameter(
												"ordersNo",
												foodAllDingdanItem.get(
														MyAdapterListener.this.position)
														.getOrdersNo());
								paramsShow
										.addBodyParameter(
												"xmlid",
												foodAllDingdanItem.get(
														MyAdapterListener.this.position)
														.getXmlId());
								httpUtils
										.send(HttpMethod.POST,
												 MonthNoEatAdapter.this.context.getString(R.string.doquxiao),
														paramsShow,
														new RequestCallBack<String>() {
															@Override
															public void onFailure(
																	HttpException arg0,
																	String arg1) {
																Log.i("TAG",
																		"DishesJinriAdapter请求失败");
															}

															@Override
															public void onSuccess(
																	ResponseInfo<String> arg0) {
												
																foodAllDingdanBean = gson
																		.fromJson(
																				arg0.result,
																				FoodAllDingdanBean.class);
																Log.i("订单状态",
																		foodAllDingdanBean
																				.getMessage());
																dialog.dismiss();
															}
														});
							}

						});
				builder.create().show();
			}

		}

	}

	/**
	 * Sizes a ListView to the sum of its items' heights so it can sit unscrolled inside another
	 * list's row.
	 */
	public static class Utility {
		/**
		 * 动态设置listView的高度
		 */
		public static void setListViewHeightBasedOnChildren(ListView listView) {
			// A list without an adapter keeps its height.
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				return;
			}
			int totalHeight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
				// Each item view is built without a recycled view and measured with 0, 0, an
				// unspecified size in both directions, so it reports its natural height.
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Adds one divider between each pair of items. Three items of 40 px with a 2 px
			// divider give 120 + 2 × 2 = 124. With no items and divider 0 the height is 0.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}
}
