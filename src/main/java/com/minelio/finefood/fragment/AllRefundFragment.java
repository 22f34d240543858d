/*
 * Shows a paged list of orders, fetched with type 2 for the login id stored in shared preferences,
 * in a pull-to-refresh list whose rows open an order detail screen. onCreateView runs init before
 * initData, so weijiucanList is already bound when the first answer arrives. initData fetches page
 * 1 and keeps the parsed bean. onLoadMore then has loadMore fetch the next page, append its rows
 * to that bean's list and rebuild the adapter. The page counter, the bean and loginId are shared
 * by these steps, and loadMore reuses the loginId that initData last read.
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
import com.minelio.finefood.adapter.AllRefundAdapter;
import com.minelio.finefood.bean.FoodAllDingdanBean;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.xlistview.XListView;

public class AllRefundFragment extends Fragment implements View.OnClickListener,
		XListView.IXListViewListener {
	/**
	 * Name of the preferences file holding loginId; LoginFragment writes that key to a file of the
	 * same name.
	 */
	public final static String STATUS = "status_accounting";

	private View view;

	private XListView weijiucanList;
	private String loginId;
	private FoodAllDingdanBean foodAllDingdanBean;
	/**
	 * Number of the last page asked for: reset to 1 by a refresh, raised by each load-more and
	 * lowered again when that request fails.
	 */
	private int page = 1;
	private AllRefundAdapter allRefundAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.listview, null);
		init();
		initData();
		return view;
	}

	public void initData() {
		// An empty string is sent when no login id has been stored yet.
		loginId = getActivity().getSharedPreferences(STATUS, Context.MODE_PRIVATE).getString(
				"loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", "2");
		// The first request always asks for page 1 with 10 rows, whatever page holds; onRefresh
		// resets page to 1 to match.
		paramsShow.addBodyParameter("pageNo", "1");
		paramsShow.addBodyParameter("pageSize", "10");

		httpUtils.send(HttpRequest.HttpMethod.POST,
				getString(R.string.doquanbu), paramsShow,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						Log.i("AllRefundFragment", "AllRefundFragment");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("AllRefundFragment", "AllRefundFragment"
								+ responseInfo.result);
						foodAllDingdanBean = gson
								.fromJson(responseInfo.result,
										FoodAllDingdanBean.class);

						// With a null result the list keeps its old adapter, but
						// foodAllDingdanBean already holds the new bean, so the next load-more
						// pull turns into a refresh.
						if (foodAllDingdanBean.getResult() != null) {
							allRefundAdapter = new AllRefundAdapter(
									getActivity(), foodAllDingdanBean
											.getResult().getList());
							weijiucanList.setAdapter(allRefundAdapter);
							allRefundAdapter.notifyDataSetChanged();
							// The tishi view shows in place of the list whenever the adapter has
							// no rows.
							weijiucanList.setEmptyView(view
									.findViewById(R.id.tishi));
						}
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
		initData();
		// stop runs as soon as the request is sent, so the pull indicators close without waiting
		// for the answer.
		stop();
	}

	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (foodAllDingdanBean == null || foodAllDingdanBean.getResult() == null) {
			onRefresh();
			return;
		}
		// Example: after page 1 is shown, a pull sets page to 2 and asks for pageNo 2; if that
		// fails, onFailure sets page back to 1, so the next pull asks for 2 again.
		page++;
		loadMore(page);
		stop();
	}

	/**
	 * The parameter shadows the field, so the callbacks see the page number of this request even
	 * if the field changes before they run.
	 */
	private void loadMore(final int page) {
		HttpUtils httpUtils = new HttpUtils(); // 创建请求对象
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", "2");
		paramsShow.addBodyParameter("pageNo", page + "");
		paramsShow.addBodyParameter("pageSize", "10");

		httpUtils.send(HttpRequest.HttpMethod.POST,
				getString(R.string.doquanbu), paramsShow,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						Log.i("AllRefundFragment", "AllRefundFragment请求失败");
						// The next pull asks for this page again.
						AllRefundFragment.this.page = page - 1;
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("AllRefundFragment", "AllRefundFragment"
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
						// For example, pageSize 2 and page 3 show the toast, yet page 3's rows are
						// still appended and shown.
						if (foodAllDingdanBean.getResult().getPageSize()
								.intValue() < page) {
							Toast.makeText(getActivity(), "没有更多数据了",
									Toast.LENGTH_SHORT).show();
						}

						// A new adapter is built over the grown list instead of notifying the old
						// one.
						allRefundAdapter = new AllRefundAdapter(getActivity(),
								foodAllDingdanBean.getResult().getList());

						weijiucanList.setAdapter(allRefundAdapter);
						allRefundAdapter.notifyDataSetChanged();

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
