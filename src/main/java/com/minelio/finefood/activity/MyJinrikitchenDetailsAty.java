/*
 * Shows the details of one order. It reads an order code from the launching intent, posts it to a
 * detail endpoint, and fills the header text views and the item list from the reply. init binds
 * the views and getIntentData sends the request. The reply callback then writes into those views,
 * so they must be bound before the reply arrives. The reply is read twice: org.json pulls the
 * free-form entries out of result.ordersAddress.other, and Gson parses the fixed fields into
 * DishesTodayKitchenBean. After the adapter is set, Utility stretches the list to the height of
 * all its rows.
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

public class MyJinrikitchenDetailsAty extends BaseActivity {
	private TextView details_address, details_jiucan, details_name, details_phone, details_times, details_zdingdan_name, title_middle_tv, details_zongjia, details_shuo;
	private ListView details_listview;
	private DishesTodayKitchenBean dishesTodayKitchenBean;
	private DishesJinriKitchenAdapter dishesJinriKitchenAdapter;
	LinearLayout home_back;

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
		home_back = (LinearLayout) findViewById(R.id.home_back);
		title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);

		details_zongjia = (TextView) findViewById(R.id.details_zongjia);
		details_zdingdan_name = (TextView) findViewById(R.id.details_zdingdan_name);
		details_times = (TextView) findViewById(R.id.details_times);
		details_name = (TextView) findViewById(R.id.details_name);
		details_phone = (TextView) findViewById(R.id.details_phone);
		details_jiucan = (TextView) findViewById(R.id.details_jiucan);
		details_address = (TextView) findViewById(R.id.details_address);
		details_shuo = (TextView) findViewById(R.id.details_shuo);

	}

	@Override
	protected void getIntentData() {
		Intent intent = getIntent();
		String orderCodeValue = intent.getStringExtra("orderCodeValue");

		final HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams params_show = new RequestParams();
		params_show.addBodyParameter("orderCode", orderCodeValue);
		// Sends orderCode as a POST body field to the URL held in the doquanbuxiangqing string
		// resource. On failure only a log line is written, so the views keep the text from the
		// layout.
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbuxiangqing), params_show, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Log.i("TAG", "FoodAllAty请求失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.i("MyJinrikitchenDetailsAty请求数据+++++", arg0.result);

				try {

					JSONObject jsonObject = new JSONObject(arg0.result).getJSONObject("result");
					JSONObject jsonObject_ordersAddress = jsonObject.getJSONObject("ordersAddress");
					JSONObject json = jsonObject_ordersAddress.getJSONObject("other");

					// Copies every key of the other object into a map as strings. Android's
					// getString turns non-string values into their text form.
					Map<String, String> map = new HashMap<String, String>();
					for (Iterator<String> iter = json.keys(); iter.hasNext();) {
						String key = iter.next();
						String value = json.getString(key);
						map.put(key, value);
					}

					// The keys are sorted in natural String order, and only the first three sorted
					// keys are checked for each label, so a matching key at sorted position four
					// or later is never shown. For the time and requirement fields, the first of
					// those positions whose key contains 时间 or 要求 wins.
					Object[] keyBiao = map.keySet().toArray();
					Arrays.sort(keyBiao);
					for (String key : map.keySet()) {
						// The length guards on indices 1 and 2 keep small maps in range. For
						// example, with two keys only keyBiao[0] and keyBiao[1] are tested, and
						// the third branch is skipped.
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

						// Three or more entries guarantee that indices 0 to 2 exist, so this block
						// needs no length guards. With two or fewer entries the message field gets
						// the placeholder text, even if one of those keys contains 留言.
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
					// A parse failure here only skips the free-form fields, because the Gson pass
					// below still runs.
					e.printStackTrace();
				}

				// Gson parses the whole reply again, and the resulting bean stays in a field after
				// the request.
				dishesTodayKitchenBean = gson.fromJson(arg0.result, DishesTodayKitchenBean.class);
				// 200 is boxed to an Integer, so the fields are filled only when getStatus returns
				// an Integer equal to 200. Any other status leaves every view unchanged.
				if (dishesTodayKitchenBean.getStatus().equals(200)) {
					details_zongjia.setText(dishesTodayKitchenBean.getResult().getGoodsTotalStr());
					details_zdingdan_name.setText(dishesTodayKitchenBean.getResult().getOrdersNo());
					details_name.setText(dishesTodayKitchenBean.getResult().getOrdersAddress().getOtherName());
					details_phone.setText(dishesTodayKitchenBean.getResult().getBuyPhone());
					details_address.setText(dishesTodayKitchenBean.getResult().getOrdersAddress().getDetailsAddress());

					// Utility reads the adapter back from the list, so the height fix must come
					// after setAdapter.
					dishesJinriKitchenAdapter = new DishesJinriKitchenAdapter(MyJinrikitchenDetailsAty.this, dishesTodayKitchenBean.getResult().getOrdersItemList());
					details_listview.setAdapter(dishesJinriKitchenAdapter);
					dishesJinriKitchenAdapter.notifyDataSetChanged();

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
		// Only the back bar id is handled, and it closes this activity. Any other id does nothing.
		switch (v.getId()) {
		case R.id.home_back:
			MyJinrikitchenDetailsAty.this.finish();
			break;
		}
	}

	/**
	 * Sizes a ListView to the sum of its rows, so all rows are laid out at full height instead of
	 * scrolling inside a fixed height.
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
				// Each row is built fresh with no recycled view. It is measured with a zero spec,
				// which is MeasureSpec UNSPECIFIED with size 0, so each row reports its natural
				// height.
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit only between rows, hence count minus one. For example, three rows of
			// 100px with a 2px divider give 300 + 2 × 2 = 304px.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}

}
