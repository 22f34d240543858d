/*
 * Shows a paged list of orders fetched from the server for the logged-in user, with
 * pull-to-refresh and pull-to-load-more on an XListView. onCreateView inflates the layout, init
 * wires the list and row taps, and initData posts a request for the first page (type 1, ten rows)
 * with the loginId read from shared preferences. onLoadMore advances the shared page counter, and
 * loadMore appends the next page's rows to the list held in foodAllDingdanBean and then rebuilds
 * the adapter. A failed load rolls the counter back. Tapping a row opens the order details screen
 * for that order's number.
 */
package com.minelio.finefood.fragment;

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
import com.minelio.finefood.adapter.AllFinishAdapter;
import com.minelio.finefood.bean.FoodAllDingdanBean;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.xlistview.XListView;

public class AllFinishFragment extends Fragment implements  
		XListView.IXListViewListener, View.OnClickListener{
	/**
	 * Name of the shared-preferences file that loginId is read from.
	 */
	public static final String STATUS = "status_accounting";
	private XListView weijiucanList;
	/**
	 * Last page requested: onRefresh resets it to 1, onLoadMore raises it, and a failed loadMore
	 * lowers it again.
	 */
	private int page=1;//分页的页数
	 private String loginId;
	 private AllFinishAdapter allFinishAdapter;
	 private View view;
	/**
	 * Holds the first page's response, and later pages are added into its list; it stays null
	 * until the first successful response.
	 */
	private FoodAllDingdanBean foodAllDingdanBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	   // Kept in a field because init and the response callback both look up child views in it.
	   view = inflater.inflate(R.layout.listview, null);
		// init must come first, because the response callback uses weijiucanList.
		init();
		initData();
		return view;
	}
	  /**
	    * 
	    * @Title: initData
	    * @Description: 网络请求
	    */
       public  void  initData(){
    	   SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
       			STATUS, 0);
       	  // Defaults to the empty string when nothing is stored; loadMore reuses this field.
       	  loginId = sharedPreferences.getString(
       			"loginId", "");
       	HttpUtils httpUtils = new HttpUtils();
		Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", "1");
		// Always requests page 1, whatever the page field holds.
		paramsShow.addBodyParameter("pageNo", "1");
		paramsShow.addBodyParameter("pageSize", "10");
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbu),
				paramsShow, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						 Log.i("AllNoEatFragment", "全部未就餐失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("AllFinishFragment1", "AllFinishFragment1"+arg0.result);
						// Replaces any earlier bean, so a refresh drops the rows appended by
						// earlier loads.
						foodAllDingdanBean = gson.fromJson(arg0.result,
								FoodAllDingdanBean.class);
						// When the result is null, the old adapter and rows stay on screen.
						if(foodAllDingdanBean.getResult()!=null){
						allFinishAdapter= new AllFinishAdapter(getActivity(),foodAllDingdanBean.getResult().getList());
						weijiucanList.setAdapter(allFinishAdapter);
						allFinishAdapter.notifyDataSetChanged();
						// The view with id tishi is shown when the list has no rows.
						weijiucanList.setEmptyView(view.findViewById(R.id.tishi));
						}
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
				Intent intent = new Intent(getActivity(), MyJinrikitchenDetailsAty.class);
				// Passes the tapped row's order number to the details screen under the key
				// orderCodeValue.
				intent.putExtra("orderCodeValue", ((FoodAllDingdanItem) arg0.getItemAtPosition(arg2)).getOrdersNo());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View arg0) {

	}
	/**
     * 
     * @Title: onRefresh
     * @Description: 下拉刷新
     */
	@Override
	public void onRefresh() {
		page = 1;
		initData();
		// Runs as soon as the request is sent, so the indicator stops before the response arrives.
		stop();
	}
	/**
     * 
     * @Title: onLoadMore
     * @Description: 上滑加载更多
     */
	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (foodAllDingdanBean == null || foodAllDingdanBean.getResult() == null) {
			onRefresh();
			return;
		}
		// For example, after the first page has loaded, page becomes 2 and pageNo 2 is requested.
		page++;
		loadMore(page);
		stop();
	}

    /**
     * 
     * @Title: loadMore
     * @Description: 加载更多方法
     * @param page
     */
	private void loadMore(final int page) {
		HttpUtils httpUtils = new HttpUtils();
		Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", "1");
		// Uses the argument, which is a copy taken when the request was sent, not the page field.
		paramsShow.addBodyParameter("pageNo", page+"");
		paramsShow.addBodyParameter("pageSize", "10");
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbu),
				paramsShow, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						 Log.i("AllFinishFragment", "AllFinishFragment请求失败");
						 // The next pull asks for this page again.
						 AllFinishFragment.this.page = page - 1;
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("AllFinishFragment2", "AllFinishFragment2"+arg0.result);
						// New rows are appended to the list of the first page; a page without a
						// result adds none.
						FoodAllDingdanBean more = gson.fromJson(arg0.result, FoodAllDingdanBean.class);
						// Both results are checked, because a refresh may have replaced
						// foodAllDingdanBean with a response that has no result.
						if (more.getResult() == null || foodAllDingdanBean.getResult() == null) {
							return;
						}
						foodAllDingdanBean.getResult().getList().addAll(more.getResult().getList());
					// Compares the first page's getPageSize() with the page just requested. For
					// example, with 10 and page 11, the toast is shown, but the rows are still
					// appended.
					if(foodAllDingdanBean.getResult().getPageSize()<page){
						Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
					}
			         // Builds a new adapter over the whole merged list each time instead of
			         // updating the existing one.
			         allFinishAdapter = new AllFinishAdapter(getActivity(),foodAllDingdanBean.getResult().getList());
					 weijiucanList.setAdapter(allFinishAdapter);
					 allFinishAdapter.notifyDataSetChanged();
					}
					
				});
	}
	/**
	 * 
	 * @Title: stop
	 * @Description:停止刷新方法
	 */
	private void stop() {
		weijiucanList.stopLoadMore();
		weijiucanList.stopRefresh();
		// Sets the last-refresh label shown in the list header.
		weijiucanList.setRefreshTime("刚刚");
	}

}
