/*
 * Shows the details of one order, looked up by the order code passed in the launching intent.
 * getIntentData posts that code to a detail endpoint, and the callback fills views that init bound
 * earlier. Free-form entries under result.ordersAddress.other are read with org.json and matched
 * to fields by substrings of their sorted keys. Gson then parses the same reply for the total, the
 * order number, the buyer's name and phone on one line, and the address. The item list has its
 * dividers removed and is stretched to show every row.
 */
package com.minelio.finefood.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelio.finefood.R;
import com.minelio.finefood.adapter.DishesJinriKitchenAdapter;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.DishesTodayKitchenBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMingrikitchenDetailsAty extends BaseActivity {
	private TextView details_address, details_jiucan, details_name, details_times, details_zdingdan_name, title_middle_tv, details_zongjia, details_shuo;
	private ListView details_listview;
	private DishesTodayKitchenBean dishesTodayKitchenBean;
	private DishesJinriKitchenAdapter dishesJinriKitchenAdapter;
	private LinearLayout home_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContent() {
		return R.layout.aty_mykitchenorder;
	}

	@Override
	protected void init() {
		details_listview = (ListView) findViewById(R.id.details_listview);
		title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);

		details_zongjia = (TextView) findViewById(R.id.details_zongjia);
		details_zdingdan_name = (TextView) findViewById(R.id.details_zdingdan_name);
		details_times = (TextView) findViewById(R.id.details_times);
		details_name = (TextView) findViewById(R.id.details_name);
		details_jiucan = (TextView) findViewById(R.id.details_jiucan);
		details_address = (TextView) findViewById(R.id.details_address);
		details_shuo = (TextView) findViewById(R.id.details_shuo);

		home_back = (LinearLayout) findViewById(R.id.home_back);

	}

	@Override
	protected void getIntentData() {
		Intent intent = getIntent();
		String orderCodeValue = intent.getStringExtra("orderCodeValue");

		final HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams params_show = new RequestParams();
		params_show.addBodyParameter("orderCode", orderCodeValue);
		// The code is sent as the orderCode POST field to the URL in the doquanbuxiangqing string
		// resource. A failed request is only logged.
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbuxiangqing), params_show, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Log.i("TAG", "FoodAllAty请求失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject json = new JSONObject(arg0.result).getJSONObject("result").getJSONObject("ordersAddress").getJSONObject("other");

					// Every key of the other object becomes a string entry, and non-string values
					// are turned into text by getString.
					Map<String, String> map = new HashMap<String, String>();
					for (Iterator<String> iter = json.keys(); iter.hasNext();) {
						String key = iter.next();
						String value = json.getString(key);
						map.put(key, value);
					}

					Object keyBiao[] = map.keySet().toArray();

					// Sorting puts the keys in natural String order. Only sorted positions 0 to 2
					// are inspected below, so a matching key further along is ignored.
					Arrays.sort(keyBiao);
					for (String key : map.keySet()) {
						// For each label, the first sorted position whose key contains the
						// substring wins. The length checks keep maps with one or two keys from
						// reading past the end.
						if (keyBiao[0].toString().contains("时间")) {
							details_times.setText(map.get(keyBiao[0]));
						} else if (keyBiao.length > 1 && keyBiao[1].toString().contains("时间")) {
							details_times.setText(map.get(keyBiao[1]));
						} else if (keyBiao.length > 2 && keyBiao[2].toString().contains("时间")) {
							details_times.setText(map.get(keyBiao[2]));
						}

						if (keyBiao[0].toString().contains("要求")) {
							details_jiucan.setText(map.get(keyBiao[0]));

						} else if (keyBiao.length > 1 && keyBiao[1].toString().contains("要求")) {
							details_jiucan.setText(map.get(keyBiao[1]));
						} else if (keyBiao.length > 2 && keyBiao[2].toString().contains("要求")) {
							details_jiucan.setText(map.get(keyBiao[2]));
						}
						// A size above 2 ensures keyBiao has at least three entries, so indices 1
						// and 2 are safe without guards. With two or fewer entries the placeholder
						// text is shown instead, even if a key contains 留言.
						if (map.size() > 2) {
							if (keyBiao[0].toString().contains("留言")) {
								details_shuo.setText(map.get(keyBiao[0]));
							} else if (keyBiao[1].toString().contains("留言")) {
								details_shuo.setText(map.get(keyBiao[1]));
							} else if (keyBiao[2].toString().contains("留言")) {
								details_shuo.setText(map.get(keyBiao[2]));
							}
						} else {
							details_shuo.setText("暂时还没有描述");
						}
					}
					

				} catch (JSONException e) {
					// Only the free-form fields are lost on a parse error; the Gson step below
					// still runs.
					e.printStackTrace();
				}

				dishesTodayKitchenBean = gson.fromJson(arg0.result, DishesTodayKitchenBean.class);
				// Integer 200 is compared by equals, so a status of another numeric type or value
				// skips all the fills below.
				if (dishesTodayKitchenBean.getStatus().equals(200)) {

					details_zongjia.setText(dishesTodayKitchenBean.getResult().getTotal());
					details_zdingdan_name.setText(dishesTodayKitchenBean.getResult().getOrdersNo());
					// Name and phone share one view, separated by four spaces.
					details_name.setText(dishesTodayKitchenBean.getResult().getBuyName() + "    " + dishesTodayKitchenBean.getResult().getBuyPhone());
					details_address.setText(dishesTodayKitchenBean.getResult().getOrdersAddress().getDetailsAddress());

					dishesJinriKitchenAdapter = new DishesJinriKitchenAdapter(MyMingrikitchenDetailsAty.this, dishesTodayKitchenBean.getResult().getOrdersItemList());
					details_listview.setAdapter(dishesJinriKitchenAdapter);
					// The divider is zeroed first, so the height computed next is just the sum of
					// the row heights. For example, rows of 80px and 120px give 200px.
					details_listview.setDividerHeight(0);
					Utility.setListViewHeightBasedOnChildren(details_listview);
				}

			}
		});

	}

	@Override
	protected void handleIntentData() {
		home_back.setOnClickListener(this);
		title_middle_tv.setText("我的厨房");

	}

	@Override
	public void onMyClick(View v) {

		// The back bar closes this activity, and any other id is ignored.
		switch (v.getId()) {
		case R.id.home_back:
			MyMingrikitchenDetailsAty.this.finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Sets a ListView's height to fit every row, so the list does not scroll inside a fixed
	 * height.
	 */
	public static class Utility {
		public static void setListViewHeightBasedOnChildren(ListView listView) {
			// 获取ListView对应的Adapter
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				return;
			}

			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
				// Each row is built without a recycled view and measured unconstrained (a zero
				// spec is UNSPECIFIED), so it reports its natural height.
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Adds one divider between each pair of rows. Here the divider height is 0, so this
			// term adds nothing.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}

}
