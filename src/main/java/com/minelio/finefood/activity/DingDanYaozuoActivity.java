/*
 * Shows the orders for one dish as a list of ten-order pages, with pull-to-refresh and
 * pull-to-load-more. initData sends the login id from shared preferences, the dish's foodSku from
 * the intent, the page number and a fixed page size of 10 as a POST. Its callback either replaces
 * dishesJinriBean (page 1) or appends to its list, then rebuilds the row adapter and scrolls.
 * onRefresh and onLoadMore move the shared page field before each request, and the failure
 * callback rolls it back. Each row shows buyer, phone, total and a nested list of that order's
 * foods, stretched to full height by Utility; tapping a row opens the order's details.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.minelio.finefood.adapter.DishesJinriShowAdapter;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.DishesJinriBean;
import com.minelio.finefood.bean.DishesJinriItem;
import com.minelio.finefood.xlistview.XListView;

import java.util.ArrayList;

public class DingDanYaozuoActivity extends BaseActivity implements XListView.IXListViewListener{
	
	public static final String STATUS = "status_accounting";
	private XListView jinriList;
	private DishesJinriBean dishesJinriBean;
	/**
	 * Number of the page last asked for: onRefresh sets it to 1, onLoadMore adds one before
	 * sending, and a failed request takes one off again.
	 */
	private int page = 1;
	private DishesJinriAdapter jinriAdapter;
	private String loginId;
	private LinearLayout home_back;
	private TextView title_middle_tv;
	private TextView dis_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads page 1 as soon as the screen is created.
		initData(page);
	}

	@Override
	protected int setContent() {
		return R.layout.listview_yaozuo;
	}

	
	/**
	 * The parameter shadows the field, so each callback works with the page number its own request
	 * was sent for, not whatever the field holds when the answer arrives.
	 */
	private void initData(final int page) {
		SharedPreferences sharedPreferences = getSharedPreferences(STATUS, Context.MODE_PRIVATE);
		loginId = sharedPreferences.getString("loginId", "");
		
		String foodSku = this.getIntent().getStringExtra("foodSku");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("foodSku", foodSku);
		paramsShow.addBodyParameter("pageNo", page+"");
		paramsShow.addBodyParameter("pageSize", "10");
		// The send is asynchronous, so callers carry on at once and all list changes happen in
		// this callback.
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doyaocaixiangxi), paramsShow, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Log.i("Tag", "要做的菜详细页面失败");
				// The next pull asks for this page again.
				DingDanYaozuoActivity.this.page = page - 1;
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("Tag", "要做的菜详细页面----"+responseInfo.result);
				// A page-1 answer replaces the whole bean, dropping any rows appended from later
				// pages.
				if (page == 1) {
					dishesJinriBean = gson
							.fromJson(responseInfo.result,
									DishesJinriBean.class);
				}else{
					// Appending relies on dishesJinriBean already holding a page-1 result, which
					// onLoadMore waits for; a page without a result adds no rows.
					DishesJinriBean more = gson.fromJson(responseInfo.result, DishesJinriBean.class);
					if (more.getResult() == null || dishesJinriBean.getResult() == null) {
						return;
					}
					dishesJinriBean.getResult().getList().addAll(more.getResult().getList());
					// Treats the result's getPageSize() as a page count: with getPageSize() 3, an
					// answer to page 4 still appends its rows and then shows the no-more-data
					// toast.
					if (dishesJinriBean.getResult().getPageSize() < page) {
						Toast.makeText(DingDanYaozuoActivity.this, "没有更多数据了",
								Toast.LENGTH_SHORT).show();
					}
				}
				if (dishesJinriBean.getResult() != null) {
					// A new adapter is built on every success over the bean's own list object, so
					// clearing that list in onRefresh also empties what this adapter shows.
					jinriAdapter = new DishesJinriAdapter(
							DingDanYaozuoActivity.this, dishesJinriBean
									.getResult().getList());
					jinriList.setAdapter(jinriAdapter);
					// Worked example: page 2 with getPageSize() 3 selects row 2*10-3 = 17; page 1
					// with getPageSize() 1 selects row 9.
					jinriList.setSelection(page * 10
							- dishesJinriBean.getResult().getPageSize());
				}
			}
		});
	}

	@Override
	protected void init() {
		
		String dishName = this.getIntent().getStringExtra("dishName");
		jinriList = (XListView) findViewById(R.id.listView1);
		title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		dis_name = (TextView) findViewById(R.id.dis_name);
		home_back = (LinearLayout) findViewById(R.id.home_back);
		title_middle_tv.setText("我的厨房");
		dis_name.setText(dishName+"订单明细");
		home_back.setOnClickListener(this);
		// Both pulls are on; the list calls back onRefresh and onLoadMore through the listener set
		// on the next lines.
		jinriList.setPullLoadEnable(true);
		jinriList.setPullRefreshEnable(true);
		jinriList.setXListViewListener(this);
		// A whole-row click opens the details screen of that row's order, as the order_item click
		// below does.
		jinriList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(DingDanYaozuoActivity.this, MyJinrikitchenDetailsAty.class);
				intent.putExtra("orderCodeValue", ((DishesJinriItem) arg0.getItemAtPosition(arg2)).getOrderCode());
				// CLEAR_TOP makes an existing details screen in the task come to the front, with
				// the screens above it closed, instead of stacking a second copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void getIntentData() {

	}

	@Override
	protected void handleIntentData() {

	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.home_back:
			// Goes back to the kitchen screen with a page extra of 1, then finishes this screen so
			// it is not left under it.
			Intent intent = new Intent(this , MykitchenAty.class);
			intent.putExtra("page", 1);
			startActivity(intent);
			finish();
			break;
		}

	}
	/**
	 * 订单适配器
	 */
	public class DishesJinriAdapter extends BaseAdapter {
		/**
		 * The same list object that onSuccess passes in, owned by dishesJinriBean; changes to one
		 * show in the other.
		 */
		private ArrayList<DishesJinriItem> dishesJinriList;
		private Context context;
		/**
		 * Reassigned on every getView call, so it only describes the row being bound in that call.
		 */
		private ViewHolder holder;

		class ViewHolder {
			TextView adapter_order_name;
			TextView adapter_order_tel;
			TextView adapter_order_total;
			RelativeLayout order_item;
			Button adapter_order_yes;
			TextView adapter_order_yes_text;
			ListView lView;
			DishesJinriShowAdapter jinriShowAdapter;
		}

		public DishesJinriAdapter(Context context,
				ArrayList<DishesJinriItem> dishesJinriList) {
			this.context = context;
			this.dishesJinriList = dishesJinriList;
		}

		@Override
		public int getCount() {
			return dishesJinriList.size();
		}

		@Override
		public Object getItem(int position) {
			return dishesJinriList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row keeps its holder in the view tag, so findViewById runs only when the
			// row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_listview_order_today, null);
				holder.adapter_order_name = (TextView) convertView
						.findViewById(R.id.adapter_order_name);
				holder.adapter_order_tel = (TextView) convertView
						.findViewById(R.id.adapter_order_tel);
				holder.adapter_order_total = (TextView) convertView
						.findViewById(R.id.adapter_order_total);
				holder.order_item = (RelativeLayout) convertView
						.findViewById(R.id.order_item);
				holder.adapter_order_yes = (Button) convertView
						.findViewById(R.id.adapter_order_yes);
				holder.adapter_order_yes_text = (TextView) (convertView
						.findViewById(R.id.adapter_order_yes_text));
				holder.lView = (ListView) convertView
						.findViewById(R.id.show_listview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A fresh inner adapter is built on every bind over this order's food items, so a
			// recycled row never shows an earlier order's foods.
			holder.jinriShowAdapter = new DishesJinriShowAdapter(context,
					dishesJinriList.get(position).getOrderFoodItem());
			holder.adapter_order_name.setText(dishesJinriList.get(position)
					.getBuyername());

			holder.adapter_order_tel.setText(dishesJinriList.get(position)
					.getPhone() + "");
			
			holder.adapter_order_total.setText(dishesJinriList.get(
					position).getTotalPrice());

			// The confirm button and its label stay hidden on this screen for every row.
			holder.adapter_order_yes_text.setVisibility(View.GONE);
			holder.adapter_order_yes.setVisibility(View.GONE);
			final int pos = position;
			// This inner click starts the details screen through the adapter's context and without
			// the CLEAR_TOP flag that the whole-row click sets.
			holder.order_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("orderCodeValue",
							dishesJinriList.get(pos).getOrderCode());
					intent.setClass(context, MyJinrikitchenDetailsAty.class);
					context.startActivity(intent);
				}
			});
			// The divider height is set to 0 before measuring, so the height Utility computes is
			// the plain sum of the row heights.
			holder.lView.setAdapter(holder.jinriShowAdapter);
			holder.lView.setDividerHeight(0);
			Utility.setListViewHeightBasedOnChildren(holder.lView);
			return convertView;
		}

	}
	/**
	 * Sizes a ListView that sits inside another scrolling view so it shows all its rows without
	 * scrolling itself.
	 */
	public static class Utility {

		  /**
		   * 将listview里面的子ListView展开，一实现ScrollView嵌套ListView
		   * 
		   * @param listView  要展开的ListView 
		   */
		  public static void setListViewHeightBasedOnChildren(ListView listView) {
		    ListAdapter listAdapter = listView.getAdapter();
		    // A list without an adapter keeps its height as it is.
		    if (listAdapter == null) {
		      return;
		    }
		    int totalHeight = 0;
		    int len = listAdapter.getCount();
		    for (int i = 0; i < len; i++) {
		      // Each row is built fresh with no recycled view and measured with unspecified specs,
		      // so it reports its natural height.
		      View listItem = listAdapter.getView(i, null, listView);
		      listItem.measure(0, 0);
		      totalHeight += listItem.getMeasuredHeight();
		    }
		    ViewGroup.LayoutParams params = listView.getLayoutParams();
		    // Example: three rows of 40 px with a 2 px divider give 120 + 2*2 = 124; with the 0
		    // divider set in getView, an empty list gives 0.
		    params.height = totalHeight
		        + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		    // ListView.getDividerHeight()获取子项间分隔符占用的高度
		    // params.height最后得到整个ListView完整显示需要的高度
		    listView.setLayoutParams(params);
		  
		  }
		}
	@Override
	public void onRefresh() {
		// The guard covers a refresh that comes before any result has arrived, when there is no
		// list or adapter to clear.
		if (dishesJinriBean != null && dishesJinriBean.getResult()!=null) {
			dishesJinriBean.getResult().getList().clear();
			jinriAdapter.notifyDataSetChanged();
		}
		page = 1;
		initData(page);
		// Runs right after the request is sent, so the pull indicator stops before the answer
		// comes back.
		stop();
	}

	@Override
	public void onLoadMore() {
			// Without a first page there is nothing to add to, so the pull asks for the first page.
			if (dishesJinriBean == null || dishesJinriBean.getResult() == null) {
				onRefresh();
				return;
			}
			// The page moves forward before the request, and the failure callback moves it back if
			// the request fails.
			page = page + 1;
			initData(page);
			stop();
	}

	/**
	 * 停止加载刷的状态
	 */
	private void stop() {
		// Ends both pull states and sets the time label, whichever pull started the request.
		jinriList.stopLoadMore();
		jinriList.stopRefresh();
		jinriList.setRefreshTime("刚刚");
	}
}
