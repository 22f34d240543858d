/*
 * Fetches the dishes for the stored login id and shows them in a grid. Tapping a dish opens the
 * order-making screen for it and closes the host activity. init wires the grid before initData
 * sends the request. The bean stored on success is what onItemClick later reads by position.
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
import android.widget.GridView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelio.finefood.R;
import com.minelio.finefood.activity.DingDanYaozuoActivity;
import com.minelio.finefood.adapter.DishesYaozuoAdapter;
import com.minelio.finefood.bean.DishesYaozuoBean;

public class DoDishsFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Same preferences file name that LoginFragment writes loginId into.
	 */
	public final static String STATUS = "status_accounting";

	private View view;

	private GridView gridView_show;

	private DishesYaozuoAdapter yaozuoAdapter;

	/**
	 * Set only by a response; its result list also backs the adapter, so grid positions index it
	 * directly.
	 */
	private DishesYaozuoBean dishesYaozuoBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.gridview, null);
		init();
		initData();
		return view;
	}

	private void initData() {
		// Falls back to an empty string when no login id has been stored.
		String loginId = getActivity().getSharedPreferences(STATUS, Context.MODE_PRIVATE)
				.getString("loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				getString(R.string.doyaocai), paramsShow,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						Log.i("TAG", "DoDishsFragment请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("DoDishsFragment请求数据+++++", responseInfo.result);
						dishesYaozuoBean = gson.fromJson(responseInfo.result,
								DishesYaozuoBean.class);
						// Only a status equal to 200 fills the grid. Otherwise the grid keeps no
						// adapter and no empty view.
						if (dishesYaozuoBean.getStatus().equals(200)) {
							yaozuoAdapter = new DishesYaozuoAdapter(
									getActivity(), dishesYaozuoBean.getResult());

							gridView_show.setAdapter(yaozuoAdapter);
							yaozuoAdapter.notifyDataSetChanged();
							gridView_show.setEmptyView(view
									.findViewById(R.id.tishi));
						}
					}

				});
	}

	private void init() {
		gridView_show = (GridView) view.findViewById(R.id.gridView_show);
		gridView_show.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), DingDanYaozuoActivity.class);
		// The tap position is used as a list index, which holds because the adapter shows this
		// same list and a GridView has no header rows.
		intent.putExtra("foodSku", dishesYaozuoBean.getResult().get(position)
				.getFoodSku());
		intent.putExtra("dishName", dishesYaozuoBean.getResult().get(position)
				.getDishName());
		startActivity(intent);
		// The host activity is finished, so going back from the order screen does not return here.
		getActivity().finish();
	}
}
