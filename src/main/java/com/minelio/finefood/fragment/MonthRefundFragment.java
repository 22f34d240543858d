/*
 * Shows a pull-to-refresh list of the user's orders from the first day of the current month up to
 * today, requested with type "2" from the endpoint in R.string.doquanbu, ten per page.
 * onCreateView calls init to find the list, then initData, which reads loginId from shared
 * preferences, works out the two dates and loads page 1 into foodAllDingdanBean. onRefresh repeats
 * initData. onLoadMore raises page and calls loadMore, which reuses the stored loginId and dates
 * and appends the reply to the list held by foodAllDingdanBean. Tapping a row opens the order
 * details screen.
 */
package com.minelio.finefood.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.minelio.finefood.R;
import com.minelio.finefood.activity.MyJinrikitchenDetailsAty;
import com.minelio.finefood.adapter.MonthRefundAdapter;
import com.minelio.finefood.bean.FoodAllDingdanBean;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.xlistview.XListView;
import com.minelio.finefood.xlistview.XListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("ValidFragment")
public class MonthRefundFragment extends Fragment implements OnClickListener, IXListViewListener {
	public MonthRefundFragment() {
		
	}
	/**
	 * Name of the shared preferences file that holds loginId; OrderTodayFragment reads the same
	 * name.
	 */
	public static final String STATUS = "status_accounting";
	private View view;
	private XListView  weijiucanList;
	private MonthRefundAdapter monthRefundAdapter;
	private String loginId;
	/**
	 * Latest page-1 reply; loadMore appends later pages into its result list, and onLoadMore
	 * treats a null bean or a null result as having no first page yet.
	 */
	private FoodAllDingdanBean foodAllDingdanBean;
	/**
	 * Last page asked for; initData always sends page "1" literally, so this only counts pages
	 * added by loadMore.
	 */
	private int page=1;
	/**
	 * Both dates are set only in initData, in yyyy-MM-dd form, so loadMore keeps the range of the
	 * last full reload.
	 */
	private String day_first;
	private String day_dangqian;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 view = inflater.inflate(R.layout.listview,null);
		 // init must run first, because it assigns weijiucanList, which the response handler uses.
		 init();
		 initData();
		return view;
	}
	/**
	 * 数据
	 */
	public void initData() {
		
		SharedPreferences share = getActivity().getSharedPreferences(STATUS, Context.MODE_PRIVATE);
		loginId = share.getString("loginId", "");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance(); 

		//取当前日期：
		Date theDate = cal.getTime(); 
		//取得系统当前时间所在月第一天时间对象
       GregorianCalendar gcLast = (GregorianCalendar) Calendar.getInstance(); 
       gcLast.setTime(theDate); 
       // Moving to day 1 keeps the year and month, so on the 17th of a month startTime is that
       // month's 1st and endTime, taken from the new Date below, is the 17th.
       gcLast.set(Calendar.DAY_OF_MONTH, 1); 
       day_first = sf.format(gcLast.getTime()); 
   	   Date dt = new Date();
   	    day_dangqian = sf.format(dt);
		
		RequestParams paramsShow=new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", "2");
		paramsShow.addBodyParameter("startTime",day_first);
		paramsShow.addBodyParameter("endTime",day_dangqian);
		paramsShow.addBodyParameter("pageNo","1");
		paramsShow.addBodyParameter("pageSize","10");
		httpUtils.send(HttpMethod.POST, getString(R.string.doquanbu), paramsShow,new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String b) {
				Log.i("MonthRefundFragment", "本月已退款失败");
			}
			@Override
			public void onSuccess(ResponseInfo<String> result) {
                Log.i("MonthRefundFragment","MonthRefundFragment"+ result.result);
               foodAllDingdanBean = gson.fromJson(result.result, FoodAllDingdanBean.class);
               // A reply with no result leaves the list and empty view untouched, but the bean is
               // still stored, so a later load-more pull restarts from page 1.
               if (foodAllDingdanBean.getResult() == null) {
                   return;
               }
               monthRefundAdapter=new MonthRefundAdapter(getActivity(),foodAllDingdanBean.getResult().getList());
               //设置适配器  
       		 weijiucanList.setAdapter(monthRefundAdapter);
       		 monthRefundAdapter.notifyDataSetChanged();
       		// The empty view is attached only once a result has arrived.
       		weijiucanList.setEmptyView(view.findViewById(R.id.tishi));
			}
		});
	}
	/**
	 * 初始化
	 */
	public void init() {
		
		 weijiucanList= (XListView) view.findViewById(R.id.listView1);
		 weijiucanList.setPullLoadEnable(true);
		 weijiucanList.setPullRefreshEnable(true);
		 weijiucanList.setXListViewListener(this);
		weijiucanList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(
						getActivity(), MyJinrikitchenDetailsAty.class);
				// The row's object is read back as a FoodAllDingdanItem, the element type of the
				// adapter's list, and its order number goes out as orderCodeValue.
				intent.putExtra("orderCodeValue", ((FoodAllDingdanItem) arg0.getItemAtPosition(arg2)).getOrdersNo());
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
		page=1;
		initData();
		// stop ends the pull indicators as soon as the request is queued, not when its reply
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
		// The page number is raised before the request is sent; loadMore's failure handler lowers
		// it back.
		page++;
		loadMore(page);
		stop();
	}
	
	/**
	 * Sends the same query as initData but with the given page number, and merges the reply into
	 * foodAllDingdanBean.
	 */
	private void loadMore(final int page) {
		
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShow=new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		paramsShow.addBodyParameter("type", "2");
		paramsShow.addBodyParameter("startTime",day_first);
		paramsShow.addBodyParameter("endTime",day_dangqian);
		paramsShow.addBodyParameter("pageNo", page+"");
		paramsShow.addBodyParameter("pageSize","10");
		httpUtils.send(HttpMethod.POST, getString(R.string.doquanbu), paramsShow,new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String b) {
				Log.i("MonthRefundFragment", "本月已退款失败");
				// The next pull asks for this page again.
				MonthRefundFragment.this.page = page - 1;
			}
			@Override
			public void onSuccess(ResponseInfo<String> result) {
                    Log.i("MonthRefundFragment","MonthRefundFragment"+ result.result);
                    FoodAllDingdanBean foodAllDingdanBean1 = gson.fromJson(result.result, FoodAllDingdanBean.class);
                    // A page without a result adds no rows.
                    if (foodAllDingdanBean1.getResult() == null || foodAllDingdanBean.getResult() == null) {
                    	return;
                    }
                    foodAllDingdanBean.getResult().getList().addAll(foodAllDingdanBean1.getResult().getList());
                    // The toast appears when the result's pageSize value is below the page just
                    // asked for, e.g. page 3 with pageSize 2; the rows are appended either way.
                    if(foodAllDingdanBean.getResult().getPageSize()<page){
						  
						  Toast.makeText(getActivity(), "没有更多数据了",Toast.LENGTH_SHORT).show();
					  }
                    // A new adapter is built over the same, now longer, list each time a page
                    // arrives.
                    monthRefundAdapter=new MonthRefundAdapter(getActivity(),foodAllDingdanBean.getResult().getList());
                    weijiucanList.setAdapter(monthRefundAdapter);
                    monthRefundAdapter.notifyDataSetChanged();
			}
		});
		
	}
	private void stop(){
		weijiucanList.stopLoadMore();
		weijiucanList.stopRefresh();
		weijiucanList.setRefreshTime("刚刚");
	}

}
