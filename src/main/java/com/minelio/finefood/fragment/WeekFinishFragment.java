/*
 * Shows this week's completed orders in a pull-to-refresh XListView, fetched page by page from one
 * endpoint. initData reads the loginId saved by the sign-in flow, computes the Monday-to-today
 * range, and loads page 1 into a fresh adapter; loadMore requests later pages with the same range
 * and appends them to the list held in foodAllDingdanBean. The page field tracks the last page
 * requested: refresh resets it to 1, load-more increments it, and a failed load steps it back.
 * Tapping a row opens the order details by its order number.
 */
package com.minelio.finefood.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.minelio.finefood.adapter.WeekFinishAdapter;
import com.minelio.finefood.bean.FoodAllDingdanBean;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/******************************************
 * 类名：WeekFinishFragment
 *
 * 功能描述：本周已完成的订单
 *****************************************
 */
public class WeekFinishFragment extends Fragment implements View.OnClickListener,
		XListView.IXListViewListener {
	private String loginId;
	private View view;
	private XListView weijiucanList;
	private FoodAllDingdanBean foodAllDingdanBean;
	private WeekFinishAdapter weekFinishAdapter;
	// 分页加载
	private int page = 1;
	private String day_first;// 本周第一天
	private String day_dangqian;// 当前日期
	public static final String STATUS = "status_accounting";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.listview, null);
		init();
		initData();
		return view;
	}

	public void initData() {
		// Same file name RegisterFragment writes loginId into after a successful sign-in.
		SharedPreferences mySharedPreferences = getActivity()
				.getSharedPreferences(STATUS, Activity.MODE_PRIVATE);
		// 取出存入的值
		loginId = mySharedPreferences.getString("loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		// The week runs from this week's Monday up to today.
		// Both bounds are formatted as yyyy-MM-dd day strings.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// 将日历翻到本周一
		// Weeks start on Monday whatever the locale, so a Sunday belongs to the week before.
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		// On a Monday the date is unchanged; the time of day is kept but dropped by the day-only
		// format.
		cal.set(Calendar.DAY_OF_WEEK,
				Calendar.MONDAY);
		// 得到这个星期的第一天是哪天并格式化
		day_first = df.format(cal.getTime());
		// 得到当前时间
		Date dt = new Date();
		// 格式化当前时间
		day_dangqian = df.format(dt);
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		// loadMore sends the same type, range and page size, so its pages continue the list
		// started here.
		paramsShow.addBodyParameter("type", "1");
		paramsShow.addBodyParameter("startTime", day_first);
		paramsShow.addBodyParameter("endTime", day_dangqian);
		// The first load always asks for page 1 of 10 rows, whatever value page currently holds.
		paramsShow.addBodyParameter("pageNo", "1");
		paramsShow.addBodyParameter("pageSize", "10");
		httpUtils.send(HttpRequest.HttpMethod.POST,
				getString(R.string.doquanbu), paramsShow,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("WeekFinishFragment", "本周已完成失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("WeekFinishFragment",
								"WeekFinishFragment" + arg0.result);
						foodAllDingdanBean = gson.fromJson(arg0.result,
								FoodAllDingdanBean.class);
						// A response without a result leaves the list, adapter and empty view as
						// they were, and onLoadMore then falls back to a refresh.
						if (foodAllDingdanBean.getResult() == null) {
							return;
						}
						// Replacing the adapter drops rows appended by earlier load-more calls,
						// which is how a refresh starts over.
						weekFinishAdapter = new WeekFinishAdapter(
								getActivity(), foodAllDingdanBean.getResult()
										.getList());
						weijiucanList.setAdapter(weekFinishAdapter);
						weekFinishAdapter.notifyDataSetChanged();
						// The empty view is set only after a result arrives, so the hint is not
						// shown before the first load.
						weijiucanList.setEmptyView(view
								.findViewById(R.id.tishi));
					}
				});
	}

	public void init() {
		weijiucanList = (XListView) view.findViewById(R.id.listView1);
		weijiucanList.setPullLoadEnable(true);
		weijiucanList.setPullRefreshEnable(true);
		weijiucanList.setXListViewListener(this);
		weijiucanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getActivity(),
						MyJinrikitchenDetailsAty.class);
				// FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an existing details
				// instance.
				intent.putExtra("orderCodeValue", ((FoodAllDingdanItem) arg0.getItemAtPosition(arg2)).getOrdersNo());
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
		initData();
		// stop runs right after the request is sent, not when it answers, so the pull indicator
		// closes before new rows arrive.
		stop();
	}

	// 加载
	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (foodAllDingdanBean == null || foodAllDingdanBean.getResult() == null) {
			onRefresh();
			return;
		}
		// Pre-increment moves page from 1 to 2 before the call, so the first pull asks for the
		// second page.
		loadMore(++page);
		stop();
	}

	/**
	 * 加载更多订单列表数据
	 * 
	 * @param page 页码
	 */
	private void loadMore(int page) {
		HttpUtils httpUtils = new HttpUtils();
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
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("WeekFinishFragment",
								"WeekFinishFragment请求失败");
						// The next pull asks for this page again.
						WeekFinishFragment.this.page = page - 1;
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("WeekFinishFragment",
								"WeekFinishFragment" + arg0.result);

						// This appends to the list from initData, whose first response onLoadMore
						// waits for.
						FoodAllDingdanBean more = gson.fromJson(arg0.result, FoodAllDingdanBean.class);
						// A page without a result adds no rows.
						if (more.getResult() == null || foodAllDingdanBean.getResult() == null) {
							return;
						}
						// Rows are appended to the list inside the first response, so that one
						// list holds every page loaded so far.
						foodAllDingdanBean.getResult().getList().addAll(more.getResult().getList());

						// The first response's pageSize is compared with the page just loaded; for
						// example, with a pageSize of 3 the toast appears once page 4 is fetched.
						if (foodAllDingdanBean.getResult().getPageSize() < page) {
							Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
						}
						// The adapter is rebuilt over the same list, now holding every page
						// fetched so far.
						weekFinishAdapter = new WeekFinishAdapter(
								getActivity(), foodAllDingdanBean.getResult()
										.getList());
						weijiucanList.setAdapter(weekFinishAdapter);
						weekFinishAdapter.notifyDataSetChanged();
					}
				});
	}

	private void stop() {
		weijiucanList.stopLoadMore();
		weijiucanList.stopRefresh();
		// The refresh label is set to a fixed text rather than a clock time.
		weijiucanList.setRefreshTime("刚刚");
	}

}
