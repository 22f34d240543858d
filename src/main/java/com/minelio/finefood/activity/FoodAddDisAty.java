/*
 * Shows a grid of dishes that can be added and lets the user search them. getIntentData reads the
 * login id from shared preferences and POSTs it with pageNo 1 to the dish-add endpoint.
 * searchDishes sends the same request with a keyword taken from the query box. Each successful
 * answer replaces the bean and the grid's adapter and sets a new item-click listener. Tapping a
 * dish opens FoodAddAty with that dish's id as goodsSku. searchDishes reuses the loginId field, so
 * it relies on getIntentData having run first.
 */
package com.minelio.finefood.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.minelio.finefood.adapter.FoodAddDisAdapter;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.FoodAddBean;
import com.minelio.finefood.bean.FoodAddItem;

public class FoodAddDisAty extends BaseActivity {
	/**
	 * Same preferences file name as the order list screen, so both read the same stored loginId.
	 */
	public static final String STATUS = "status_accounting";
	private String loginId;
	private LinearLayout image_back;
	private GridView gv_show;
	private TextView title_name;
	private TextView title_edit;
	private FoodAddBean foodAddBean;
	private FoodAddDisAdapter foodAddDisAdapter;
	private Button sousuo;
	private EditText query;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContent() {
		return R.layout.dishes_add_choice;
	}

	@Override
	protected void init() {

		gv_show = (GridView) findViewById(R.id.gridview_show);
		image_back = (LinearLayout) findViewById(R.id.image_back);
		title_name = (TextView) findViewById(R.id.title_name);
		title_edit = (TextView) findViewById(R.id.title_edit);
		sousuo = (Button) findViewById(R.id.sousuo);
		query = (EditText) findViewById(R.id.query);
	}

	@Override
	protected void getIntentData() {

		SharedPreferences sharedPreferences = getSharedPreferences(STATUS,
				Context.MODE_PRIVATE);
		// Kept in a field because searchDishes sends it again without reading the preferences.
		loginId = sharedPreferences.getString("loginId", "");

		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		// Only the first page is ever asked for; this screen has no paging.
		paramsShow.addBodyParameter("pageNo", "1");
		httpUtils.send(HttpRequest.HttpMethod.POST,
				getString(R.string.docaitianjia), paramsShow,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "FoodAddBean请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("请求数据+++++", "FoodAddBean----"
								+ responseInfo.result);
						foodAddBean = gson.fromJson(responseInfo.result,
								FoodAddBean.class);
						// When the answer has no bean or no result, the grid keeps whatever it
						// showed before.
						if (foodAddBean != null
								&& foodAddBean.getResult() != null) {
							foodAddDisAdapter = new FoodAddDisAdapter(
									FoodAddDisAty.this, foodAddBean.getResult()
											.getDataList());
							gv_show.setAdapter(foodAddDisAdapter);
							foodAddDisAdapter.notifyDataSetChanged();

							// The click reads the tapped item from the grid's own adapter, so a later
							// answer that leaves the grid as it is does not change what it opens.
							gv_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int position, long arg3) {
									Intent intent = new Intent(
											FoodAddDisAty.this,
											FoodAddAty.class);
									// The dish's id, turned to a string, is passed on as goodsSku.
									String goodsSku = ((FoodAddItem) arg0.getItemAtPosition(position)).getId().toString();
									intent.putExtra("goodsSku", goodsSku);
									startActivity(intent);
								}
							});
						}
					}
				});
	}

	@Override
	protected void handleIntentData() {

		image_back.setOnClickListener(this);
		title_edit.setOnClickListener(this);
		sousuo.setOnClickListener(this);
		title_name.setText("添加菜品");
		// The title's edit text is hidden here, so its click listener has no visible target.
		title_edit.setVisibility(View.GONE);
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {

		case R.id.image_back:
			finish();
			break;
		case R.id.sousuo:
			// The keyword is sent exactly as typed, including an empty box.
			String cha = query.getText().toString();
			searchDishes(cha);
		}
	}

	/**
	 * Uses the same endpoint as the initial load, adding the keyword.
	 */
	private void searchDishes(String cha) {

		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("keyword", cha);
		paramsShow.addBodyParameter("pageNo", "1");
		httpUtils.send(HttpRequest.HttpMethod.POST,
				getString(R.string.docaitianjia), paramsShow,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "FoodAddBean请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("请求数据+++++", "FoodAddBean----"
								+ responseInfo.result);
						// Overwrites the bean from the first load, so the grid and this field now
						// hold the search results.
						foodAddBean = gson.fromJson(responseInfo.result,
								FoodAddBean.class);
						// Only an answer with status 200 changes the grid; any other status leaves
						// it unchanged and shows no message.
						if (foodAddBean.getStatus().equals(200)) {
							if (foodAddBean.getResult() != null) {
								Log.i("TAG",
										"------"
												+ foodAddBean.getResult()
														.getDataList().size());
								// The search results replace the grid's contents entirely; they
								// are not merged with the first load.
								foodAddDisAdapter = new FoodAddDisAdapter(
										FoodAddDisAty.this, foodAddBean
												.getResult().getDataList());
								gv_show.setAdapter(foodAddDisAdapter);
								foodAddDisAdapter.notifyDataSetChanged();

								gv_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> arg0,
											View arg1, int position, long arg3) {
										Intent intent = new Intent(
												FoodAddDisAty.this,
												FoodAddAty.class);
										String goodsSku = ((FoodAddItem) arg0.getItemAtPosition(position)).getId().toString();
										intent.putExtra("goodsSku", goodsSku);
										startActivity(intent);
									}
								});
							} else {
								// This toast appears only when the status is 200 but the answer
								// carries no result.
								Toast.makeText(FoodAddDisAty.this, "没有找到商品信息", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});

	}
}
