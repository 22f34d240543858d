/*
 * Lists orders fetched with type "3" from the same endpoint as AllNoEatFragment, in pages of 10,
 * loading page 1 on creation. initData's callback replaces the bean on page 1 and appends to its
 * list on later pages. It then sets a new AllOtherAdapter and scrolls, unless pageSize is below
 * the page number, in which case it only shows a toast. onRefresh and onLoadMore move the page
 * field, and a failed request steps it back by one.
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
import com.minelio.finefood.adapter.AllOtherAdapter;
import com.minelio.finefood.bean.FoodAllDingdanBean;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.xlistview.XListView;

/**
 * 功能描述：其他订单的页面 
 * 
 */
public class AllOtherFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {
	/**
	 * Last page requested; onLoadMore raises it and a failed load lowers it.
	 */
	private int page = 1;
	private XListView weijiucanList;
	private FoodAllDingdanBean foodAllDingdanBean;
	private AllOtherAdapter allOtherAdapter;
	private View view;
	private String loginId;
	public static final String STATUS = "status_accounting";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.listview, null);
		init();
		initData(page);
		return view;
	}

	/**
	 * 加载数据
	 */
	public void initData(final int page) {
		SharedPreferences sp = getActivity().getSharedPreferences(STATUS, Activity.MODE_PRIVATE);
		// A missing key yields an empty string, which is still posted as loginId.
		loginId = sp.getString("loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId",loginId);
		paramsShow.addBodyParameter("type", "3");
		paramsShow.addBodyParameter("pageNo", page+"");
		paramsShow.addBodyParameter("pageSize", "10");
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbu),
				paramsShow, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						Log.i("AllOtherFragment", "AllOtherFragment");
						// The next pull asks for this page again.
						AllOtherFragment.this.page = page - 1;
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("AllOtherFragment", "AllOtherFragment" + responseInfo.result);
						if (page == 1) {
							foodAllDingdanBean = gson.fromJson(responseInfo.result, FoodAllDingdanBean.class);
						}else {
							// Pages after 1 append to the bean parsed from page 1, so page 1 must
							// have loaded first; a page without a result adds no rows.
							FoodAllDingdanBean more = gson.fromJson(responseInfo.result, FoodAllDingdanBean.class);
							if (more.getResult() == null || foodAllDingdanBean.getResult() == null) {
								return;
							}
							foodAllDingdanBean.getResult().getList().addAll(more.getResult().getList());
						}
						if (foodAllDingdanBean.getResult() != null) {
							// Example: a pageSize of 2 on page 3 shows the toast and skips setting
							// a new adapter, and the appended rows stay in the list.
							if (foodAllDingdanBean.getResult().getPageSize() < page) {
								
								Toast.makeText(getActivity(), "没有更多数据了",
										Toast.LENGTH_SHORT).show();
								
							}else {
								allOtherAdapter = new AllOtherAdapter(getActivity(), foodAllDingdanBean.getResult().getList());
								weijiucanList.setAdapter(allOtherAdapter);
								// Example: page 2 with a pageSize of 5 selects index 15.
								weijiucanList.setSelection(page*10-foodAllDingdanBean.getResult().getPageSize());
								weijiucanList.setEmptyView(view.findViewById(R.id.tishi));
							}
						}
					}
				});
	}

	public void init() {
		weijiucanList = (XListView) view.findViewById(R.id.listView1);
		
		// 设置可以让上拉和下拉
		weijiucanList.setPullLoadEnable(true);
		weijiucanList.setPullRefreshEnable(true);
		weijiucanList.setXListViewListener(this);
		weijiucanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent intent = new Intent(getActivity(),MyJinrikitchenDetailsAty.class);
				// CLEAR_TOP reuses an existing details screen.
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
		// Clears the held rows so the list empties before page 1 returns.
		if (foodAllDingdanBean != null && foodAllDingdanBean.getResult() != null) {
			foodAllDingdanBean.getResult().getList().clear();
			allOtherAdapter.notifyDataSetChanged();
		}
		page = 1;
		initData(page);
		// Runs right after the request is queued, so the indicators close before the answer
		// arrives.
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
		page+=1;
		initData(page);
		stop();
	}
	
	/**
	 * Closes both pull indicators and labels the refresh time 刚刚.
	 */
	private void stop(){
		weijiucanList.stopLoadMore();
		weijiucanList.stopRefresh();
		weijiucanList.setRefreshTime("刚刚");
	}
}
