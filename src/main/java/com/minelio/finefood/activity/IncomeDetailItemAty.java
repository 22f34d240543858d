/*
 * Shows the income detail of one order. The order number and an optional time range come from the
 * intent, and the user id comes from the status_accounting preferences. A POST to the orderDetail
 * URL returns JSON, which is parsed into a FoodIncomeOrderBean. On status 200 the total money,
 * order number and date fill the header, and the order's items feed IncomeOrderAdapter, which
 * lists each food name with its count; any other status shows the server message as a toast. A
 * loading dialog opens before the request and is dismissed in both the failure and success
 * callbacks.
 */
package com.minelio.finefood.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.FoodIncomeOrderBean;
import com.minelio.finefood.bean.FoodIncomeOrderItem;
import com.minelio.finefood.utils.LoadingDialog;
import com.minelio.finefood.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 收入详情 
 */
public class IncomeDetailItemAty extends BaseActivity
{
	/**
	 * Name of the private preferences file that holds the stored mediaId and loginId.
	 */
	public static final String STATUS = "status_accounting";
	private LinearLayout image_back;
	private TextView title_name, title_edit, income_detail_price,
			income_detail_dingdanhao, income_detail_time;
	private LoadingDialog loadingDialog;
	private FoodIncomeOrderBean foodIncomeOrderBean;
	private MyListView income_detail_listview;
	private String mediaId, loginId;
	private String ordersNo;
	private IncomeOrderAdapter incomeOrderAdapter;

	/**
	 * Optional query range taken from the intent; it is sent only when both ends are present.
	 */
	private String startTime, endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContent()
	{
		return R.layout.income_detail;
	}

	@Override
	protected void init()
	{
		Intent intent = getIntent();
		// All three are plain string extras; a missing extra comes back as null.
		ordersNo = intent.getStringExtra("ordersNo");
		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		Log.i("TAG", "ordersNo" + ordersNo + "    startTime" + startTime
				+ "     endTime" + endTime);
		image_back = (LinearLayout) findViewById(R.id.image_back);
		title_name = (TextView) findViewById(R.id.title_name);
		title_edit = (TextView) findViewById(R.id.title_edit);

		income_detail_price = (TextView) findViewById(R.id.income_detail_price);// 总共多少钱
		income_detail_dingdanhao = (TextView) findViewById(R.id.income_detail_dingdanhao);// 订单号
		income_detail_time = (TextView) findViewById(R.id.income_detail_time);// 时间

		income_detail_listview = (MyListView) findViewById(R.id.income_detail_listview);

	}

	@Override
	protected void getIntentData()
	{
		// The dialog must exist before the request goes out, because both callbacks call
		// loadingDialog.dismiss().
		showWaitDialog();
		SharedPreferences shared = getSharedPreferences(STATUS, Context.MODE_PRIVATE);
		// Both ids default to an empty string when nothing has been stored; only loginId is sent,
		// as userId.
		mediaId = shared.getString("mediaId", "");
		loginId = shared.getString("loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId",loginId);
		params.addBodyParameter("ordersNo", ordersNo);
		// A range with only one end set is dropped entirely rather than sent half-filled.
		if (startTime != null && endTime != null)
		{
			
			params.addBodyParameter("startTime", startTime);
			params.addBodyParameter("endTime", endTime);
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.orderDetail),
				params, new RequestCallBack<String>()
				{

					@Override
					public void onFailure(HttpException arg0, String arg1)
					{
						Log.i("TAG", "IncomeDetailItemAty请求失败");
						// The failure path only logs and closes the dialog, so the screen keeps
						// the values from its layout.
						loadingDialog.dismiss();
					}

					@Override
					public void onSuccess(ResponseInfo<String> result)
					{
						Log.i("TAG", "IncomeDetailItemAty----" + result.result);
						foodIncomeOrderBean = gson.fromJson(result.result,
								FoodIncomeOrderBean.class);
						if (foodIncomeOrderBean.getStatus() == 200)
						{
							// The money field arrives as a string and is parsed to a double. It is
							// then formatted with at least one integer digit and exactly two
							// decimals, so "12.5" becomes "12.50" and ".456" becomes "0.46".
							Double number = Double.parseDouble(foodIncomeOrderBean
									.getResult().getMoney());
							// 设置只显示两位小数
							DecimalFormat df = new DecimalFormat("########0.00");
							String money = df.format(number);

							income_detail_price.setText("¥ "
									+ money);
							income_detail_dingdanhao
									.setText(foodIncomeOrderBean.getResult()
											.getOrdersNo());// 订单号
							income_detail_time.setText(foodIncomeOrderBean
									.getResult().getDate()); // 时间
							// A new adapter is built for each successful response and holds the
							// item list from the parsed result.
							incomeOrderAdapter = new IncomeOrderAdapter(
									IncomeDetailItemAty.this,
									foodIncomeOrderBean.getResult()
											.getOrdersItem());
							income_detail_listview
									.setAdapter(incomeOrderAdapter);
						}
						else
						{
							Toast.makeText(IncomeDetailItemAty.this,
									foodIncomeOrderBean.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
						// Runs after either branch, so the dialog closes whether or not the status
						// was 200.
						loadingDialog.dismiss();
					}
				});
	}

	@Override
	protected void handleIntentData()
	{
		// The activity itself is registered as the listener, and the back press is handled in
		// onMyClick.
		image_back.setOnClickListener(this);
		title_name.setText("收入详情");
		title_edit.setVisibility(View.GONE);
	}

	@Override
	public void onMyClick(View v)
	{
		switch (v.getId())
		{
		case R.id.image_back:// 返回
			IncomeDetailItemAty.this.finish();
			break;
		default:
			break;
		}
	}

	// 初始化加载对话框
	private void showWaitDialog()
	{
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	/**
	 * 收入详情ListView集合
	 */
	public class IncomeOrderAdapter extends BaseAdapter
	{
		private Context context;
		/**
		 * These hold the views of the most recently bound row; each getView call overwrites them.
		 */
		private TextView income_detail_name, income_detail_number;// 名称,数量
		/**
		 * The list from the response. getCount and getView read it directly, so it must be
		 * non-null once the adapter is set on the list view.
		 */
		private ArrayList<FoodIncomeOrderItem> foodIncomeOrderItem;

		public IncomeOrderAdapter(Context context,
				ArrayList<FoodIncomeOrderItem> foodIncomeOrderItem)
		{
			this.context = context;
			this.foodIncomeOrderItem = foodIncomeOrderItem;
		}

		@Override
		public int getCount()
		{
			return foodIncomeOrderItem.size();
		}

		@Override
		public Object getItem(int position)
		{
			return foodIncomeOrderItem.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Positions double as ids, so an id only matches its item while the list is unchanged.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A fresh row is inflated on every call and convertView is not reused, so each row's
			// views are looked up anew.
			View view = LayoutInflater.from(context).inflate(
					R.layout.income_detail_item, null);
			income_detail_name = (TextView) view
					.findViewById(R.id.income_detail_name);
			income_detail_number = (TextView) view
					.findViewById(R.id.income_detail_number);
			Log.v("TAG",foodIncomeOrderItem.get(position).getFoodName()+""+position);
			// The count is shown with an x prefix; for example, a number of 3 shows as "x3".
			income_detail_number
					.setText("x" + foodIncomeOrderItem.get(position).getNumber());
			income_detail_name.setText(foodIncomeOrderItem.get(position)
					.getFoodName());
			return view;
		}

	}

}
