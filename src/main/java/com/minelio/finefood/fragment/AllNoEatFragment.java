/*
 * Lists orders fetched with type "0" and lets each row be confirmed or cancelled from a dialog.
 * initData posts the stored loginId with a page number and a page size of 10. In its callback,
 * page 1 replaces the parsed bean and later pages append to its list, then a fresh AllNoEatAdapter
 * is set on the XListView. Pull-to-refresh resets page to 1, pull-up raises it, and a failed load
 * steps it back by one. In the adapter, a confirm marks the row locally, while a cancel reloads
 * pages 1 through page one after another, using the shared page, flag and pos fields.
 */
package com.minelio.finefood.fragment;

import android.app.Activity;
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

import java.util.ArrayList;

/**
 * 功能描述：全部未就餐订单的页面
 * 
 */
public class AllNoEatFragment extends Fragment implements View.OnClickListener,
		XListView.IXListViewListener {
	/**
	 * Highest page requested so far; initData's callbacks and the cancel handler in the adapter
	 * both read and rewrite it.
	 */
	private int page = 1;
	private XListView weijiucanList;
	/**
	 * Set only after a cancel succeeds. Each successful load then asks for the next page up to
	 * page, and the last one scrolls to pos - 1 instead of the usual offset, then clears it.
	 */
	private boolean flag = false;
	/**
	 * Row position of the last cancelled order, read when the reload chain after a cancel ends.
	 */
	private int pos;
	private FoodAllDingdanBean foodAllDingdanBean;
	/**
	 * Replaced on each successful load; onRefresh and the confirm and cancel callbacks notify
	 * whichever instance is current.
	 */
	private AllNoEatAdapter allNoEatAdapter;
	private View view;
	private String loginId;
	/**
	 * Name of the preferences file that holds loginId.
	 */
	public static final String STATUS = "status_accounting";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.listview, null);
		init();
		initData(page);
		return view;
	}

	/**
	 * 加载数据
	 */
	public void initData(final int page) {
		SharedPreferences sp = getActivity().getSharedPreferences(STATUS,
				Activity.MODE_PRIVATE);
		// A missing key yields an empty string, which is still posted as loginId.
		loginId = sp.getString("loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", "0");
		paramsShow.addBodyParameter("pageNo", page + "");
		paramsShow.addBodyParameter("pageSize", "10");
		// The callbacks run after send has returned, so callers such as onRefresh go on before the
		// list changes.
		httpUtils.send(HttpRequest.HttpMethod.POST,
				getString(R.string.doquanbu), paramsShow,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.i("AllNoEatFragment", "全部未就餐失败");
						// The next pull asks for this page again.
						AllNoEatFragment.this.page = page - 1;
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("AllNoEatFragment", "AllNoEatFragment"
								+ responseInfo.result);
						// Page 1 replaces the whole bean. Later pages append to the list inside
						// it, so page 1 must already have been parsed; a page without a result
						// adds no rows.
						if (page == 1) {
							foodAllDingdanBean = gson.fromJson(responseInfo.result,
									FoodAllDingdanBean.class);
						} else {
							FoodAllDingdanBean more = gson.fromJson(responseInfo.result,
									FoodAllDingdanBean.class);
							if (more.getResult() == null || foodAllDingdanBean.getResult() == null) {
								return;
							}
							foodAllDingdanBean.getResult().getList()
									.addAll(more.getResult().getList());
							// This only shows a toast; the rows just appended stay in the list.
							// For example, a pageSize of 2 on page 3 shows it.
							if (foodAllDingdanBean.getResult().getPageSize() < page) {

								Toast.makeText(getActivity(), "没有更多数据了",
										Toast.LENGTH_SHORT).show();
							}

						}
						if (foodAllDingdanBean.getResult() != null) {

							// A new adapter is built on every success, so the scroll position is
							// set again in the branches below.
							allNoEatAdapter = new AllNoEatAdapter(getActivity(),
									foodAllDingdanBean.getResult().getList());
							weijiucanList.setAdapter(allNoEatAdapter);
							// Example with page 3 after a cancel: the answer for page 1 requests
							// page 2, that one requests page 3, and the answer for page 3 falls to
							// the next branch.
							if (flag && page < AllNoEatFragment.this.page) {
								initData(page + 1);
							} else if (flag) {
								weijiucanList.setSelection(pos - 1);
								flag = false;
							} else {
								// Example: page 2 with a pageSize of 5 selects index 15.
								weijiucanList.setSelection(page
										* 10
										- foodAllDingdanBean.getResult()
												.getPageSize());
							}
							// The tishi view is shown while the adapter has no rows.
							weijiucanList.setEmptyView(view
									.findViewById(R.id.tishi));
						}
					}

				});
	}

	public void init() {
		weijiucanList = (XListView) view.findViewById(R.id.listView1);

		// Pull-up calls onLoadMore and pull-down calls onRefresh through the listener set below.
		weijiucanList.setPullLoadEnable(true);
		weijiucanList.setPullRefreshEnable(true);
		weijiucanList.setXListViewListener(this);
		weijiucanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent intent = new Intent(getActivity(),
						MyJinrikitchenDetailsAty.class);
				// CLEAR_TOP finishes activities above an existing details screen instead of
				// stacking a new one.
				intent.putExtra("orderCodeValue",
						((FoodAllDingdanItem) parent.getItemAtPosition(position)).getOrdersNo());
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
		// Clearing the held list and notifying empties the screen before the new page 1 arrives.
		if (foodAllDingdanBean != null && foodAllDingdanBean.getResult() != null) {
			foodAllDingdanBean.getResult().getList().clear();
			allNoEatAdapter.notifyDataSetChanged();
		}
		page = 1;
		initData(page);
		// Runs right after the request is queued, so the pull indicators close before the answer
		// comes back.
		stop();
	}

	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (foodAllDingdanBean == null || foodAllDingdanBean.getResult() == null) {
			onRefresh();
			return;
		}
		// A failed request sets page back.
		page += 1;
		initData(page);
		stop();
	}

	private void stop() {
		weijiucanList.stopLoadMore();
		weijiucanList.stopRefresh();
		weijiucanList.setRefreshTime("刚刚");
	}

	/**
	 * Binds one order per row, with its dishes in a nested list and a confirm button that opens a
	 * confirm-or-cancel dialog. It keeps the list it is given, which is the bean's own list, so
	 * the appends in initData reach it.
	 */
	public class AllNoEatAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<FoodAllDingdanItem> foodAllDingdanItem;
		/**
		 * Receives the parsed confirm and cancel answers. Because it is the adapter's own field,
		 * those answers never replace the fragment's bean.
		 */
		private FoodAllDingdanBean foodAllDingdanBean;
		/**
		 * Reassigned on every getView call; only its value within that call is used.
		 */
		private ViewHolder holder;

		public AllNoEatAdapter(Context context,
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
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

			// A new item adapter on every bind keeps a recycled row from showing the previous
			// order's dishes.
			holder.allNoEatShowAdapter = new AllNoEatShowAdapter(context,
					foodAllDingdanItem.get(position).getOrdersItemList());
			holder.adapter_order_name.setText(foodAllDingdanItem.get(position)
					.getOrdersAddress().getOtherName());
			holder.adapter_order_tel.setText(foodAllDingdanItem.get(position)
					.getOrdersAddress().getOtherPhone()
					+ "");
			holder.adapter_order_total.setText(foodAllDingdanItem.get(position)
					.getTotalStr());
			holder.adapter_order_yes
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.i("TAG", "position" + position);
							CustomDialog.Builder builder = new CustomDialog.Builder(
									context);
							builder.setMessage("是否确认订单!");
							builder.setTitle("订单提示");
							builder.setPositiveButton("确定订单", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									HttpUtils httpUtils = new HttpUtils();
									final Gson gson = new Gson();
									RequestParams paramsShow = new RequestParams();
									// Both dialog buttons post the same four fields taken from
									// this row's order; they differ only in endpoint and in what
									// they do with the answer.
									paramsShow.addBodyParameter("loginId",
											foodAllDingdanItem.get(position).getBuyId() + "");
									paramsShow.addBodyParameter("loginName",
											foodAllDingdanItem.get(position).getBuyName());
									paramsShow.addBodyParameter("ordersNo",
											foodAllDingdanItem.get(position).getOrdersNo());
									paramsShow.addBodyParameter("xmlid",
											foodAllDingdanItem.get(position).getXmlId());
									httpUtils.send(HttpRequest.HttpMethod.POST,
											context.getString(R.string.doqueren), paramsShow,
											new RequestCallBack<String>() {

												@Override
												public void onFailure(HttpException error, String msg) {
													Log.i("TAG", "DishesJinriAdapter请求失败");
												}

												@Override
												public void onSuccess(ResponseInfo<String> responseInfo) {
													foodAllDingdanBean = gson.fromJson(responseInfo.result, FoodAllDingdanBean.class);
													Log.i("订单状态码确认",
															"" + foodAllDingdanBean.getStatus());
													Log.i("订单状态确认",
															foodAllDingdanBean.getMessage());
													dialog.dismiss();
													// Once the server confirms, "5" makes the check below
													// fail, so after notifyDataSetChanged the row shows
													// 已确认 without reloading.
													if (!foodAllDingdanBean.getStatus().equals(200)) {
														Toast.makeText(context, foodAllDingdanBean.getMessage(), Toast.LENGTH_SHORT).show();
														return;
													}
													foodAllDingdanItem.get(position).setStatus("5");
													allNoEatAdapter.notifyDataSetChanged();
												}
											});
								}
							});
							// The negative button sends a cancel request to the doquxiao endpoint
							// rather than only closing the dialog.
							builder.setNegativeButton("取消订单", new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											HttpUtils httpUtils = new HttpUtils();
											final Gson gson = new Gson();
											RequestParams paramsShow = new RequestParams();
											paramsShow.addBodyParameter(
													"loginId",
													foodAllDingdanItem.get(position).getBuyId() + "");
											paramsShow.addBodyParameter(
													"loginName",
													foodAllDingdanItem.get(position).getBuyName());
											paramsShow.addBodyParameter(
													"ordersNo",
													foodAllDingdanItem.get(position).getOrdersNo());
											paramsShow.addBodyParameter(
													"xmlid",
													foodAllDingdanItem.get(position).getXmlId());
											httpUtils
													.send(HttpRequest.HttpMethod.POST,
															context.getString(R.string.doquxiao),
															paramsShow,
															new RequestCallBack<String>() {

																@Override
																public void onFailure(
																		HttpException error,
																		String msg) {
																	Log.i("TAG","DishesJinriAdapter请求失败");
																}

																@Override
																public void onSuccess(
																		ResponseInfo<String> responseInfo) {
																	// Parsed into the adapter's field, so the fragment's
																	// list is left as it was until the reload below.
																	foodAllDingdanBean = gson
																			.fromJson(responseInfo.result,
																					FoodAllDingdanBean.class);
																	Log.i("订单状态",
																			foodAllDingdanBean
																					.getMessage());
																	dialog.dismiss();
																	// Redraws the current rows before the reload
																	// replaces them.
																	allNoEatAdapter
																			.notifyDataSetChanged();
																	pos = position;
																	Log.i(
																			"aaaaaaaaaaaaaa",
																			page
																					+ "");
																	// Pages 1 through page are requested again, each
																	// after the answer before it. Page 1 replaces the
																	// bean and the rest append, which rebuilds the same
																	// span of rows.
																	if (page > 1) {
																		flag = true;
																		initData(1);
																	}else {
																		// On page 1 there is nothing to chain: the reload
																		// replaces the bean and scrolls by the usual offset,
																		// 1 * 10 - pageSize.
																		initData(page);
																	}
																}
															});
										}
									});
							builder.create().show();
						}
					});
			Log.i("订单状态", foodAllDingdanItem.get(position).getStatus());
			// The status is parsed as a number: below 5 shows the confirm button, 5 or more shows
			// the confirmed label. For example, "3" shows the button, and "5", set after a
			// confirm, shows 已确认. A status that is not numeric throws NumberFormatException.
			if (Integer.valueOf(foodAllDingdanItem.get(position).getStatus()) < 5) {
				holder.adapter_order_yes_text.setVisibility(View.GONE);
				holder.adapter_order_yes.setVisibility(View.VISIBLE);
				holder.adapter_order_yes.setText("确认订单");
			} else {
				holder.adapter_order_yes.setVisibility(View.GONE);
				holder.adapter_order_yes_text.setVisibility(View.VISIBLE);
				holder.adapter_order_yes_text.setText("已确认");
			}
			// Tapping the row body opens the details screen from the adapter's context, without
			// the CLEAR_TOP flag used by the list's item click.
			holder.order_item.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("orderCodeValue",
									foodAllDingdanItem.get(position).getOrdersNo());
							intent.setClass(context,
									MyJinrikitchenDetailsAty.class);
							context.startActivity(intent);
						}
					});

			// The divider height is zeroed before measuring, so the height helper adds no divider
			// space.
			holder.lView.setAdapter(holder.allNoEatShowAdapter);
			holder.lView.setDividerHeight(0);
			Utility.setListViewHeightBasedOnChildren(holder.lView);
			return convertView;
		}

		class ViewHolder {
			TextView adapter_order_name, adapter_order_tel,
					adapter_order_total, adapter_order_yes_text;
			Button adapter_order_yes;
			RelativeLayout order_item;
			ListView lView;
			AllNoEatShowAdapter allNoEatShowAdapter;

		}
	}

	/**
	 * Sets a ListView's height to the summed height of all its rows, so every row is laid out
	 * without inner scrolling.
	 */
	public static class Utility {
		public static void setListViewHeightBasedOnChildren(ListView lView) {
			// 获取ListView对应的Adapter
			ListAdapter listAdapter = lView.getAdapter();
			if (listAdapter == null) {
				return;
			}

			int totalHeight = 0;
			int len = listAdapter.getCount();
			// Each row is built with no convertView and measured unconstrained. For example, three
			// rows of 40px with a divider of 0 give 120.
			for (int i = 0; i < len; i++) {
				// listAdapter.getCount()返回数据项的数目，listAdapter.getView用来获取ConvertView
				View listItem = listAdapter.getView(i, null, lView);
				// 测量条目的view的高度
				listItem.measure(0, 0);
				// 获取条目的高度
				totalHeight += listItem.getMeasuredHeight();
			}
			// With zero rows and a divider of 0, as set in getView, the height becomes 0.
			ViewGroup.LayoutParams params = lView.getLayoutParams();
			// 添加分割线的高度
			params.height = totalHeight
					+ (lView.getDividerHeight() * (listAdapter.getCount() - 1));
			// 指定ListView的高度
			lView.setLayoutParams(params);
		}
	}
}
