/*
 * Shows the signed-in user's type-3 orders from the first day of the current month through today
 * in a pull-to-refresh XListView, ten per page, and opens an order's details on tap. initData
 * always fetches page 1 and replaces foodAllDingdanBean. loadMore fetches the page counter's page
 * from the same URL and appends its rows to that bean's list. Both rebuild MonthOtherAdapter over
 * the list. loadMore reuses the loginId and date range that initData stores in fields, so initData
 * must run first.
 */
package com.minelio.finefood.fragment;

import android.content.Context;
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
import com.minelio.finefood.adapter.MonthOtherAdapter;
import com.minelio.finefood.bean.FoodAllDingdanBean;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.xlistview.XListView;
import com.minelio.finefood.xlistview.XListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MonthOtherFragment extends Fragment implements OnClickListener ,IXListViewListener{
	
	private String day_dangqian;
	private String day_first;
	public static final String STATUS = "status_accounting";
	private View view;
	private XListView weijiucanList;
	private String loginId;
	private MonthOtherAdapter monthOtherAdapter;
	/**
	 * Page last requested. onRefresh resets it to 1, onLoadMore raises it, and a failed loadMore
	 * lowers it back.
	 */
	private int page =1;
	/**
	 * Null until the first successful initData; loadMore appends to its result list.
	 */
	private FoodAllDingdanBean foodAllDingdanBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.listview, null);
		init();
		// Fetches page 1 right after init has found the list view that the callbacks use.
		initData();
		return view;
	}
	public void initData() {
		SharedPreferences sp = getActivity().getSharedPreferences(STATUS, Context.MODE_PRIVATE);
		// A missing loginId is sent as an empty string.
		loginId=sp.getString("loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
		
		Calendar calendar=Calendar.getInstance();
		Date theDate=calendar.getTime();
		GregorianCalendar gcLast=(GregorianCalendar) Calendar.getInstance();
		gcLast.setTime(theDate);
		gcLast.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天 
		day_first=sf.format(gcLast.getTime());//获取当月第一天的日期
		
		Date dt=new Date();
		day_dangqian=sf.format(dt);//获取当前日期
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		// Sends type 3; MonthNoEatFragment sends 0 to the same doquanbu URL.
		paramsShow.addBodyParameter("type", 3+"");
		paramsShow.addBodyParameter("startTime", day_first);
		paramsShow.addBodyParameter("endTime", day_dangqian);
		// Always page 1, whatever the page field holds, so initData serves both the first load and
		// refresh.
		paramsShow.addBodyParameter("pageNo", 1+"");
		paramsShow.addBodyParameter("pageSize", 10+"");
		
		httpUtils.send(HttpMethod.POST,
				getString(R.string.doquanbu), paramsShow,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {

						Log.i("MonthOtherFragment", "本月其他错误");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("MonthOtherFragment", "MonthOtherFragment"+arg0.result);
						// Replaces any earlier pages. A response without a result returns here and
						// keeps the previous adapter.
						foodAllDingdanBean = gson.fromJson(arg0.result,FoodAllDingdanBean.class);
						if (foodAllDingdanBean.getResult() == null) {
							return;
						}
						monthOtherAdapter = new MonthOtherAdapter(getActivity(),
								foodAllDingdanBean.getResult().getList());
						weijiucanList.setAdapter(monthOtherAdapter);
						monthOtherAdapter.notifyDataSetChanged();
						// The tishi view stands in for the list when it has no rows.
						weijiucanList.setEmptyView(view.findViewById(R.id.tishi));
					}
				});

	}
	

	public void init() {
		weijiucanList = (XListView) view.findViewById(R.id.listView1);

		weijiucanList.setPullLoadEnable(true);
		weijiucanList.setPullRefreshEnable(true);
		weijiucanList.setXListViewListener(this);
		weijiucanList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent(getActivity(), MyJinrikitchenDetailsAty.class);
				// The order number under orderCodeValue tells the details screen which order to
				// show. CLEAR_TOP reuses an existing instance in the task.
				intent.putExtra("orderCodeValue", ((FoodAllDingdanItem) arg0.getItemAtPosition(arg2)).getOrdersNo());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {}
	@Override
	public void onRefresh() {
		// Only the counter resets; the shown rows stay until the page-1 response replaces them.
		page = 1;
		initData();
		// Called right after sending, so the indicators close before the data arrives.
		stop();
	}
	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (foodAllDingdanBean == null || foodAllDingdanBean.getResult() == null) {
			onRefresh();
			return;
		}
		page++;
		loadMore(page);
		stop();
	}
	/**
	 * The page parameter shadows the field; only onFailure writes the field.
	 */
	private void loadMore(final int page) {
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", 3+"");
		// startTime and endTime reuse the range from the last initData, so appended pages match
		// the first page's range even if the day has changed since.
		paramsShow.addBodyParameter("startTime", day_first);
		paramsShow.addBodyParameter("endTime", day_dangqian);
		paramsShow.addBodyParameter("pageNo", page+"");
		paramsShow.addBodyParameter("pageSize", 10+"");
		
		httpUtils.send(HttpMethod.POST,
				getString(R.string.doquanbu), paramsShow,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {

						Log.i("MonthOtherFragment", "本月其他");
						// The next pull asks for this page again.
						MonthOtherFragment.this.page = page - 1;
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("MonthOtherFragment", "MonthOtherFragment"+arg0.result);
						FoodAllDingdanBean more = gson.fromJson(arg0.result, FoodAllDingdanBean.class);
						// A page without a result adds no rows.
						if (more.getResult() == null || foodAllDingdanBean.getResult() == null) {
							return;
						}
						foodAllDingdanBean.getResult().getList().addAll(more.getResult().getList());
						// getPageSize() is compared with the page number. With a value of 2,
						// loading page 3 shows the toast after its rows were appended.
						if(foodAllDingdanBean.getResult().getPageSize()<page){
							Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
						}
						// A new adapter over the grown list; no scroll position is restored after
						// it is set.
						monthOtherAdapter = new MonthOtherAdapter(getActivity(),
								foodAllDingdanBean.getResult().getList());
						weijiucanList.setAdapter(monthOtherAdapter);
						monthOtherAdapter.notifyDataSetChanged();
						
					}
				});
		
	}
	/**
	 * Ends both pull states and sets the header's refresh-time label.
	 */
	private void stop() {
		weijiucanList.stopLoadMore();
		weijiucanList.stopRefresh();
		weijiucanList.setRefreshTime("刚刚");
	}

}
