/*
 * Shows this week's orders of request type 3 for the logged-in user in a pull-to-refresh list, and
 * opens the details screen for a tapped row. initData always fetches page 1 and replaces
 * foodAllDingdanBean. loadMore fetches later pages with the loginId and week range that initData
 * stored, appends them to the bean's list, and rebuilds WeekOtherAdapter after each page.
 * onRefresh and onLoadMore set the page field and choose which of the two requests to send.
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
import com.minelio.finefood.adapter.WeekOtherAdapter;
import com.minelio.finefood.bean.FoodAllDingdanBean;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeekOtherFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener{


	/**
	 * Shared preferences file read for "loginId"; loadMore reuses the value that initData stored
	 * instead of reading it again.
	 */
	public static final String STATUS = "status_accounting";
	
	private View view;
	private XListView weijiucanList;
	private WeekOtherAdapter weekOtherAdapter;
	/**
	 * Page reached by paging: onRefresh resets it to 1, onLoadMore raises it, and a failed
	 * loadMore lowers it.
	 */
	private int page = 1;
	private String day_first;//每个星期的第一天
	private String day_dangqian;//当前日期
	private FoodAllDingdanBean foodAllDingdanBean;
	private String loginId;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.listview, null);
		init();
		initData();
		return view;
	}
	//获取数据
		public void initData() {
			SharedPreferences sp = getActivity().getSharedPreferences(STATUS, Context.MODE_PRIVATE);
			loginId = sp.getString("loginId", "");
			HttpUtils httpUtils = new HttpUtils();
			final Gson gson = new Gson();
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			// Weeks start on Monday whatever the locale, so a Sunday belongs to the week before.
			cal.setFirstDayOfWeek(Calendar.MONDAY);
			// Example: on a Sunday, with Monday as the first day, this gives the date six days
			// earlier; on a Monday it gives today.
			cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			day_first=df.format(cal.getTime());
			Date dt = new Date();
			day_dangqian = df.format(dt);

			RequestParams paramsShow = new RequestParams();
			paramsShow.addBodyParameter("loginId", loginId);
			paramsShow.addBodyParameter("type", "3");
			paramsShow.addBodyParameter("startTime", day_first);
			paramsShow.addBodyParameter("endTime", day_dangqian);
			paramsShow.addBodyParameter("pageNo", 1+"");
			paramsShow.addBodyParameter("pageSize", "10");
			httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbu), paramsShow,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							Log.i("WeekOtherFragment", "本周其他错误");
							
						}

						@Override
						public void onSuccess(ResponseInfo<String> result) {
							Log.i("WeekOtherFragment","WeekOtherFragment"+result.result);
							foodAllDingdanBean = gson.fromJson(result.result, FoodAllDingdanBean.class);
							// The bean is already replaced, so a response without a result leaves
							// the old adapter and its rows on screen, while the next onLoadMore
							// falls back to onRefresh.
							if (foodAllDingdanBean.getResult() == null) {
								return;
							}
							weekOtherAdapter = new WeekOtherAdapter(getActivity(), foodAllDingdanBean.getResult().getList());
							weijiucanList.setAdapter(weekOtherAdapter);
							weekOtherAdapter.notifyDataSetChanged();
							weijiucanList.setEmptyView(view.findViewById(R.id.tishi));
						}
					});
		}
			public void init() {
				weijiucanList = (XListView) view.findViewById(R.id.listView1);

				weijiucanList.setPullLoadEnable(true);// 开启上拉加载
				weijiucanList.setPullRefreshEnable(true);// 开启下拉刷新
				weijiucanList.setXListViewListener(this);// 监听

				weijiucanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent= new Intent(getActivity(),MyJinrikitchenDetailsAty.class);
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
		// Unlike the no-eat fragment, old rows are not cleared here; they stay until a new first
		// page replaces the adapter.
		page = 1;//刷新页面为1
		initData();
		stop();

	}
	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (foodAllDingdanBean == null || foodAllDingdanBean.getResult() == null) {
			onRefresh();
			return;
		}
		// Raised before the request is sent; loadMore's failure callback puts it back.
		page++;
		loadMore(page);
		stop();

	}
	/**
	 * Posts one later page using the loginId and dates kept by initData, so it is reached only
	 * after a first page has loaded, as onLoadMore checks. On success it appends that page's rows
	 * to the bean's list and sets a new adapter over the combined list.
	 */
	private void loadMore(final int page) {
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", "3");// 就餐状态
		paramsShow.addBodyParameter("startTime", day_first);// 开始时间
		paramsShow.addBodyParameter("endTime", day_dangqian);// 结束时间
		paramsShow.addBodyParameter("pageNo", page+"");
		paramsShow.addBodyParameter("pageSize", "10");
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbu), paramsShow,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("WeekOtherFragment", "本周其他");
						// The next pull asks for this page again.
						WeekOtherFragment.this.page = page - 1;
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						Log.i("WeekOtherFragment","WeekOtherFragment"+result.result);
						//上拉加载;
						FoodAllDingdanBean more = gson.fromJson(result.result, FoodAllDingdanBean.class);
						// A page without a result adds no rows.
						if (more.getResult() == null || foodAllDingdanBean.getResult() == null) {
							return;
						}
						foodAllDingdanBean.getResult().getList().addAll(more.getResult().getList());
						// Example: if the first response's getPageSize() is 2 and this is page 3,
						// the toast says there is no more data, but any rows from page 3 are
						// already appended.
						if(foodAllDingdanBean.getResult().getPageSize()<page){
							Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
						}
						weekOtherAdapter = new WeekOtherAdapter(getActivity(), foodAllDingdanBean.getResult().getList());
						weijiucanList.setAdapter(weekOtherAdapter);
						weekOtherAdapter.notifyDataSetChanged();
					}
				});
	}
	/**
	 * Runs right after each request is sent, so the pull indicators close before the response
	 * arrives.
	 */
	private void stop() {
		weijiucanList.stopLoadMore();
		weijiucanList.stopRefresh();
		weijiucanList.setRefreshTime("刚刚");
	}
}
