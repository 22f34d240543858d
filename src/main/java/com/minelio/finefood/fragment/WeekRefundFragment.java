/*
 * Shows this week's refund orders for the logged-in user in a pull-to-refresh list and opens an
 * order's details on tap. onCreateView wires the list, then initData reads loginId from
 * preferences, computes the Monday-to-today date range and posts for page 1; its reply builds the
 * adapter. Pulling down repeats initData, while pulling up posts the next page with the same range
 * and appends the rows. The first load and later pages share loginId, the two dates, page and
 * foodAllDingdanBean, so initData must run before any loadMore.
 */
package com.minelio.finefood.fragment;

import android.content.Context;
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
import com.minelio.finefood.adapter.WeekRefundAdapter;
import com.minelio.finefood.bean.FoodAllDingdanBean;
import com.minelio.finefood.bean.FoodAllDingdanItem;
import com.minelio.finefood.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * * @文件描述:本周退款列表的Fragment
 */

public class WeekRefundFragment extends Fragment implements View.OnClickListener,XListView.IXListViewListener{
    private View view;
    private XListView weijiucanList;
    private WeekRefundAdapter weekRefundAdapter;
    private FoodAllDingdanBean foodAllDingdanBean;
    /**
     * Name of the private preferences file that holds loginId; a missing key gives an empty
     * loginId, which is still sent.
     */
    public static final String STATUS = "status_accounting";
    private String loginId;
    /**
     * Number of the last page requested; initData asks for page 1, and onRefresh sets this back to
     * 1.
     */
    private int page=1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With a null root, the layout's root parameters are not resolved against a parent; the
        // fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.listview, null);
        // init must come first because it finds weijiucanList, which the reply to initData writes
        // into.
        init();
        initData();
        return view;
    }
    /**
     * Start and end of the date range as yyyy-MM-dd strings, set by initData and reused by
     * loadMore so every page asks for the same week.
     */
    private String day_first;
    private String day_dangqian;
    /**
     * @方法介绍:初始化数据
     * @返回值:void
     */
    public void initData(){
        SharedPreferences preferences = getActivity().getSharedPreferences(STATUS,Context.MODE_PRIVATE);
        loginId = preferences.getString("loginId", "");
        final HttpUtils httpUtils=new HttpUtils();
        final Gson gson=new Gson();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        //获取本周的第一天
        // Weeks start on Monday whatever the locale, so a Sunday belongs to the week before.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Example: on a Sunday this gives the Monday six days earlier, so the range runs from that
        // Monday to today.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        day_first = df.format(cal.getTime());
        //获取当前时间
        Date dt = new Date();
        day_dangqian = df.format(dt);
        RequestParams paramsShow = new RequestParams();
        paramsShow.addBodyParameter("loginId", loginId);
        paramsShow.addBodyParameter("type", "2");
        paramsShow.addBodyParameter("startTime",day_first);
        paramsShow.addBodyParameter("endTime", day_dangqian);
        paramsShow.addBodyParameter("pageNo", "1");
        paramsShow.addBodyParameter("pageSize", "10");
        // The request is asynchronous, so both callbacks run later, after initData has returned.
        httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbu), paramsShow, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Log.i("WeekRefundFragment", "本周已退款失败");
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("WeekRefundFragment", "WeekRefundFragment"+responseInfo.result);
                foodAllDingdanBean=gson.fromJson(responseInfo.result,FoodAllDingdanBean.class);
                // Returning here keeps the old adapter on screen, but foodAllDingdanBean now holds
                // the reply with no result, so the next pull-up refreshes instead of paging.
                if (foodAllDingdanBean.getResult() == null) {
                    return;
                }
                // loadMore later appends to the list held by foodAllDingdanBean and then builds
                // another adapter over it.
                weekRefundAdapter=new WeekRefundAdapter(getActivity(), foodAllDingdanBean.getResult().getList());
                weijiucanList.setAdapter(weekRefundAdapter);
                weekRefundAdapter.notifyDataSetChanged();
                // The empty view is attached only after a reply that has a result.
                weijiucanList.setEmptyView(view.findViewById(R.id.tishi));

            }
        });
    }
    /**
     * @方法介绍:初始化
     * @返回值:void
     */
    public void init(){
        weijiucanList = (XListView) view.findViewById(R.id.listView1);
        weijiucanList.setPullLoadEnable(true);
        weijiucanList.setPullRefreshEnable(true);
        weijiucanList.setXListViewListener(this);
        weijiucanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                Intent intent=new Intent(getActivity(), MyJinrikitchenDetailsAty.class);
                // The clicked row's item is read through the AdapterView and cast to
                // FoodAllDingdanItem, and its order number goes to the details screen as
                // "orderCodeValue".
                intent.putExtra("orderCodeValue", ((FoodAllDingdanItem) arg0.getItemAtPosition(arg2)).getOrdersNo());
                // With CLEAR_TOP, if a details activity is already in the task, the activities
                // above it are closed and it receives this intent.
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
        // 刷新后从第一页重新分页
        page=1;
    	// stop runs right after the request is sent, so the refresh indicator is cleared before
    	// the reply arrives.
    	initData();
        stop();
    }
    
    @Override
    public void onLoadMore() {
        // Without a first page there is nothing to add to, so the pull asks for the first page.
        if (foodAllDingdanBean == null || foodAllDingdanBean.getResult() == null) {
            onRefresh();
            return;
        }
        // The page number goes up before the request; a failed request sets it back.
        page++;
        loadMore(page);
        stop();
    }
    /**
     * The parameter page shadows the field, so the callbacks see the page this call asked for, and
     * the failure handler must reach the field through WeekRefundFragment.this.
     */
    private void loadMore(final int page){
    	HttpUtils httpUtils=new HttpUtils();
        final Gson gson=new Gson();
        RequestParams paramsShow = new RequestParams();
        paramsShow.addBodyParameter("loginId", loginId);
        paramsShow.addBodyParameter("type", "2");
        // These are the same loginId and week range as the first page, taken from the fields that
        // initData set.
        paramsShow.addBodyParameter("startTime",day_first);
        paramsShow.addBodyParameter("endTime", day_dangqian);
        paramsShow.addBodyParameter("pageNo", page+"");
        paramsShow.addBodyParameter("pageSize", "10");
        httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doquanbu), paramsShow, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Log.i("WeekRefundFragment", "本周已退款失败");
                // The next pull asks for this page again.
                WeekRefundFragment.this.page = page - 1;
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("WeekRefundFragment", "WeekRefundFragment"+responseInfo.result);
                FoodAllDingdanBean moreBean=gson.fromJson(responseInfo.result, FoodAllDingdanBean.class);
                // A page without a result adds no rows.
                if (moreBean.getResult() == null || foodAllDingdanBean.getResult() == null) {
                    return;
                }
                // New rows go after those already loaded, so the list keeps growing until a
                // refresh replaces the bean.
                foodAllDingdanBean.getResult().getList().addAll(moreBean.getResult().getList());
                // Example: if the first reply reported 3 here, the notice shows for page 4 and for
                // every later page, and that reply's rows are still appended.
                if(foodAllDingdanBean.getResult().getPageSize()<page){
                	Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                // A new adapter is set over the merged list instead of notifying the old one.
                weekRefundAdapter=new WeekRefundAdapter(getActivity(), foodAllDingdanBean.getResult().getList());
                weijiucanList.setAdapter(weekRefundAdapter);
                weekRefundAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Ends both the pull-down and the pull-up indicators and labels the refresh time "刚刚" ("just
     * now").
     */
    private void stop(){
        weijiucanList.stopLoadMore();
        weijiucanList.stopRefresh();
        weijiucanList.setRefreshTime("刚刚");
    }
}
