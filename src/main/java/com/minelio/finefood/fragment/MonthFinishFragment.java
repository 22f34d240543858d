/*
 * Shows a paged list of orders fetched with type 1 between the first day of the current month and
 * today, for the stored login id. The list supports pull-to-refresh and load-more, and its rows
 * open an order detail screen. initData computes both dates as yyyy-MM-dd strings, keeps them in
 * fields together with loginId, and fetches page 1. loadMore sends those same fields with a higher
 * page number and appends the rows to the first page's list. Because the page counter, bean and
 * date range are shared, each page after the first uses the range of the last refresh.
 */
package com.minelio.finefood.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.minelio.finefood.adapter.MonthFinishAdapter;
import com.minelio.finefood.bean.FoodAllDingdanBean;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MonthFinishFragment extends Fragment implements View.OnClickListener,
		XListView.IXListViewListener {
	/**
	 * Same preferences file name that LoginFragment writes loginId into.
	 */
	public final static String STATUS = "status_accounting";
	private XListView weijiucanList;
	private String loginId;
	private View view;
	/**
	 * Start of the range, set by initData and reused by loadMore so later pages query the same
	 * dates.
	 */
	private String day_first;
	/**
	 * Today's date as of the last initData call, sent as the end of the range.
	 */
	private String day_dangqian;

	private FoodAllDingdanBean foodAllDingdanBean;
	/**
	 * Last page asked for: reset to 1 by a refresh, raised by load-more, lowered again on a failed
	 * load.
	 */
	private int page = 1;
	private MonthFinishAdapter monthFinishAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.listview, null);
		init();
		initData();

		return view;
	}

	public void initData() {
		loginId = getActivity().getSharedPreferences(STATUS, Context.MODE_PRIVATE).getString(
				"loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		// 通过Calendar算出本月第一天，并进行字符串的格式化显示
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

		Calendar calendar = Calendar.getInstance();
		Date theDate = calendar.getTime();
		GregorianCalendar gcLast = (GregorianCalendar) Calendar.getInstance();
		gcLast.setTime(theDate);

		// Only the day changes, so year and month stay those of today, e.g. any day of a month is
		// formatted as day 01 of that month.
		gcLast.set(Calendar.DAY_OF_MONTH, 1);
		// 本月的第一天
		day_first = sf.format(gcLast.getTime());
		Log.v("test", "time " + day_first);

		Date dt = new Date();
		// Both bounds are plain dates without a time of day.
		day_dangqian = sf.format(dt);
		Log.v("test", "time " + day_dangqian);

		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		// Type 1 is what separates this list from AllRefundFragment's requests, which send type 2
		// to the same address.
		paramsShow.addBodyParameter("type", "1");

		paramsShow.addBodyParameter("startTime", day_first);
		paramsShow.addBodyParameter("endTime", day_dangqian);

		// The first request always asks for page 1 with 10 rows, matching onRefresh's reset of
		// page.
		paramsShow.addBodyParameter("pageNo", "1");
		paramsShow.addBodyParameter("pageSize", "10");

		httpUtils.send(HttpRequest.HttpMethod.POST,
				getString(R.string.doquanbu), paramsShow,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						Log.i("MonthFinishFragment", "本月已完成失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("MonthFinishFragment", "MonthFinishFragment"
								+ responseInfo.result);

						foodAllDingdanBean = gson
								.fromJson(responseInfo.result,
										FoodAllDingdanBean.class);
						// A null result leaves the current adapter and rows as they are.
						if (foodAllDingdanBean.getResult() == null) {
							return;
						}

						monthFinishAdapter = new MonthFinishAdapter(
								getActivity(), foodAllDingdanBean.getResult()
										.getList());
						// The adapter wraps the first page's list, which loadMore later grows in
						// place.
						weijiucanList.setAdapter(monthFinishAdapter);
						monthFinishAdapter.notifyDataSetChanged();
						// The tishi view shows in place of the list whenever it has no rows.
						weijiucanList.setEmptyView(view
								.findViewById(R.id.tishi));
					}

				});
	}

	public void init() {
		weijiucanList = (XListView) view.findViewById(R.id.listView1);
		weijiucanList.setPullLoadEnable(true);// 上拉刷新
		weijiucanList.setPullRefreshEnable(true);// 开启下拉刷新
		weijiucanList.setXListViewListener(this);

		weijiucanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						MyJinrikitchenDetailsAty.class);

				// Each row's item must be a FoodAllDingdanItem; its order number reaches the
				// detail screen as orderCodeValue.
				intent.putExtra("orderCodeValue", ((FoodAllDingdanItem) parent.getItemAtPosition(position)).getOrdersNo());
				// If a detail screen is already in the task, the activities above it are closed
				// rather than another copy being stacked on top.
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
		page = 1;
		// A refresh also recomputes both dates, so the range follows the current month.
		initData();
		// stop runs as soon as the request is sent, without waiting for the answer.
		stop();
	}

	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (foodAllDingdanBean == null || foodAllDingdanBean.getResult() == null) {
			onRefresh();
			return;
		}
		// Example: after page 1, a pull sets page to 2 and asks for pageNo 2; if that fails,
		// onFailure sets page back to 1, so the next pull asks for 2 again.
		page++;
		loadMore(page);
		stop();
	}

	/**
	 * The parameter shadows the field, so the callbacks keep this request's page number even if
	 * the field changes before they run.
	 */
	private void loadMore(final int page) {

		HttpUtils httpUtils = new HttpUtils(); // 创建请求对象
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", "1");

		paramsShow.addBodyParameter("startTime", day_first);
		paramsShow.addBodyParameter("endTime", day_dangqian);
		paramsShow.addBodyParameter("pageNo", page + "");
		paramsShow.addBodyParameter("pageSize", "10");

		httpUtils.send(HttpRequest.HttpMethod.POST,
				getString(R.string.doquanbu), paramsShow,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						Log.i("MonthFinishFragment", "MonthFinishFragment请求失败");
						// The next pull asks for this page again.
						MonthFinishFragment.this.page = page - 1;
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("MonthFinishFragment", "MonthFinishFragment"
								+ responseInfo.result);

						FoodAllDingdanBean bean = null;
						bean = gson.fromJson(responseInfo.result,
								FoodAllDingdanBean.class);
						// A page without a result adds no rows.
						if (bean.getResult() == null || foodAllDingdanBean.getResult() == null) {
							return;
						}
						foodAllDingdanBean.getResult().getList()
								.addAll(bean.getResult().getList());

						// Compares the first page's pageSize field with the page just asked for.
						// For example, pageSize 2 and page 3 show the toast, but page 3's rows are
						// still appended and shown.
						if (foodAllDingdanBean.getResult().getPageSize()
								.intValue() < page) {
							Toast.makeText(getActivity(), "没有更多数据了",
									Toast.LENGTH_SHORT).show();
						}

						// A new adapter is built over the grown list instead of notifying the old
						// one.
						monthFinishAdapter = new MonthFinishAdapter(
								getActivity(), foodAllDingdanBean.getResult()
										.getList());
						weijiucanList.setAdapter(monthFinishAdapter);
						monthFinishAdapter.notifyDataSetChanged();

					}

				});

	}

	// 停止刷新
	private void stop() {
		// Both indicators are closed because refresh and load-more share this method.
		weijiucanList.stopLoadMore();
		weijiucanList.stopRefresh();
		weijiucanList.setRefreshTime("刚刚");

	}

}
