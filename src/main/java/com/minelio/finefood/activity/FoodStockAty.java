/*
 * Shows per-dish stock counts for one weekday, lets the user raise or lower each count, and posts
 * the counts back to the server. getIntentData reads the login id from shared preferences and
 * works out today's weekday in GMT+8. It then sends two independent POSTs: one loads the stock
 * list, the other fills a strip of seven day cells. Tapping a cell reloads the list through
 * initData for that cell's label, and the +/- buttons edit foodStockBean in memory within 0 to
 * 999. Save serialises foodStockBean together with riqi and loginId, so those three fields must
 * describe the same list.
 */
package com.minelio.finefood.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.minelio.finefood.adapter.FoodStockAdapter;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.DishesDingdanBean;
import com.minelio.finefood.bean.FoodStockBean;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row taps come through onItemClick; button and day-cell clicks are dispatched by view id in
 * onMyClick.
 */
public class FoodStockAty extends BaseActivity implements AdapterView.OnItemClickListener {
    //用于存储当前登录信息
    public static final String STATUS = "status_accounting";
    private LinearLayout image_back;
    private TextView title_name;//主界面标题
    private ListView stockList;
    /**
     * The list last loaded from the server, null until the first stock response arrives. The +/-
     * buttons change its entries in place and save reads it back, so edits survive only until the
     * next load replaces it.
     */
    private FoodStockBean foodStockBean;
    private FoodStockAdapter stockAdapter;
    private HttpUtils httpUtils = new HttpUtils();
    private TextView title_edit;//保存按钮
    /**
     * Weekday label sent with every load and save. It starts as today's label and is replaced by
     * initData whenever a day cell is tapped.
     */
    private String riqi;
    /**
     * Empty string when no login id has been stored.
     */
    private String loginId;
    /**
     * Seven day cells: each xq_day layout is the tappable frame, day_rq shows a key from the
     * day-strip response and day_xq shows that key's value.
     */
    private LinearLayout xq_day1, xq_day2, xq_day3, xq_day4, xq_day5, xq_day6, xq_day7;
    private TextView day_rq1, day_rq2, day_rq3, day_rq4, day_rq5, day_rq6, day_rq7;
    private TextView day_xq1, day_xq2, day_xq3, day_xq4, day_xq5, day_xq6, day_xq7;
    /**
     * Calendar.DAY_OF_WEEK as text, from "1" for Sunday to "7" for Saturday.
     */
    private static String mWay;
    /**
     * Parsed reply of the last save request; onSuccess reads its status to decide whether to stay
     * on the screen.
     */
    private DishesDingdanBean dishesDingdanBean;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int setContent() {
        return R.layout.dishes_stock;
    }

    @Override
    protected void init() {
        // Every view used by the response callbacks in getIntentData is bound here, so these
        // lookups must already have run when those responses arrive.
        stockList = (ListView) findViewById(R.id.stockList);
        image_back = (LinearLayout) findViewById(R.id.image_back);
        title_name = (TextView) findViewById(R.id.title_name);
        title_edit = (TextView) findViewById(R.id.title_edit);
        day_xq1 = (TextView) findViewById(R.id.day_xq1);
        day_rq1 = (TextView) findViewById(R.id.day_rq1);
        day_xq2 = (TextView) findViewById(R.id.day_xq2);
        day_rq2 = (TextView) findViewById(R.id.day_rq2);
        day_xq3 = (TextView) findViewById(R.id.day_xq3);
        day_rq3 = (TextView) findViewById(R.id.day_rq3);
        day_xq4 = (TextView) findViewById(R.id.day_xq4);
        day_rq4 = (TextView) findViewById(R.id.day_rq4);
        day_xq5 = (TextView) findViewById(R.id.day_xq5);
        day_rq5 = (TextView) findViewById(R.id.day_rq5);
        day_xq6 = (TextView) findViewById(R.id.day_xq6);
        day_rq6 = (TextView) findViewById(R.id.day_rq6);
        day_xq7 = (TextView) findViewById(R.id.day_xq7);
        day_rq7 = (TextView) findViewById(R.id.day_rq7);

        xq_day1 = (LinearLayout) findViewById(R.id.xq_day1);
        xq_day2 = (LinearLayout) findViewById(R.id.xq_day2);
        xq_day3 = (LinearLayout) findViewById(R.id.xq_day3);
        xq_day4 = (LinearLayout) findViewById(R.id.xq_day4);
        xq_day5 = (LinearLayout) findViewById(R.id.xq_day5);
        xq_day6 = (LinearLayout) findViewById(R.id.xq_day6);
        xq_day7 = (LinearLayout) findViewById(R.id.xq_day7);


    }

    @Override
    protected void getIntentData() {
        // With no stored login id, the requests carry an empty loginId.
        SharedPreferences status_accoun = getSharedPreferences("status_accounting", Activity.MODE_PRIVATE);
        String ids = status_accoun.getString("loginId", "");
        loginId = ids;
        RequestParams paramsShow = new RequestParams();
        paramsShow.addBodyParameter("loginId", ids);
        //获取当前星期
        Calendar c = Calendar.getInstance();
        // Fixing the zone makes the weekday follow GMT+8 rather than the device zone. For example,
        // Saturday 23:30 UTC is Sunday 07:30 in GMT+8, so mWay becomes "1" and the week sent is
        // 周日.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // DAY_OF_WEEK is always 1 to 7, so exactly one branch below sets riqi and the week
        // parameter.
        mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            paramsShow.addBodyParameter("week", "周日");
            riqi = "周日";
        } else if ("2".equals(mWay)) {
            paramsShow.addBodyParameter("week", "周一");
            riqi = "周一";
        } else if ("3".equals(mWay)) {
            paramsShow.addBodyParameter("week", "周二");
            riqi = "周二";
        } else if ("4".equals(mWay)) {
            paramsShow.addBodyParameter("week", "周三");
            riqi = "周三";
        } else if ("5".equals(mWay)) {
            paramsShow.addBodyParameter("week", "周四");
            riqi = "周四";
        } else if ("6".equals(mWay)) {
            paramsShow.addBodyParameter("week", "周五");
            riqi = "周五";
        } else if ("7".equals(mWay)) {
            paramsShow.addBodyParameter("week", "周六");
            riqi = "周六";
        }

        // First stock load, for today. It and the day-strip request below run independently and
        // may complete in either order.
        httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.dokucun), paramsShow, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("库存日期请求", "失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // Each load builds a fresh adapter over the parsed rows. This activity is
                // registered as the add and subtract handler, and onMyClick expects the row
                // position as the tag of those buttons.
                foodStockBean = gson.fromJson(responseInfo.result, FoodStockBean.class);
                stockAdapter = new FoodStockAdapter(FoodStockAty.this, foodStockBean.getResult());
                stockList.setAdapter(stockAdapter);
                // R.id.tishi is shown in place of the list when the result has no rows.
                stockList.setEmptyView(findViewById(R.id.tishi));
                stockAdapter.setOnAddNum(FoodStockAty.this);
                stockAdapter.setOnSubNum(FoodStockAty.this);
                stockList.setOnItemClickListener(FoodStockAty.this);
                stockAdapter.notifyDataSetChanged();


            }
        });

        // Sent with no parameters; the reply only feeds the seven day cells.
        RequestParams paramsRiqi = new RequestParams();
        httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doriqi), paramsRiqi, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("TAG", "周请求失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // 获取根节点
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // The "result" object is read as flat key/value strings. Keys become the
                    // day_rq texts and values the day_xq texts.
                    JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                    Map<String, String> map = new HashMap<>();
                    Iterator<String> keys = jsonObject2.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = jsonObject2.getString(key);
                        map.put(key, value);
                    }
                    // Keys are sorted as strings, so "10" sorts before "9", and the first seven
                    // fill the cells in order. With fewer than seven keys the indexing below
                    // throws ArrayIndexOutOfBoundsException, which the JSONException handler does
                    // not catch.
                    Object[] keyxq = map.keySet().toArray();
                    Arrays.sort(keyxq);
                    // The body never uses e, so every pass writes the same seven texts and the
                    // outcome equals a single pass.
                    for (String e : map.keySet()) {
                        day_rq1.setText((String) keyxq[0]);
                        // This value is later passed to initData as the week parameter when the
                        // cell is tapped, so it is what the stock endpoint receives.
                        day_xq1.setText(map.get(keyxq[0]));
                        day_rq2.setText((String) keyxq[1]);
                        day_xq2.setText(map.get(keyxq[1]));
                        day_rq3.setText((String) keyxq[2]);
                        day_xq3.setText(map.get(keyxq[2]));
                        day_rq4.setText((String) keyxq[3]);
                        day_xq4.setText(map.get(keyxq[3]));
                        day_rq5.setText((String) keyxq[4]);
                        day_xq5.setText(map.get(keyxq[4]));
                        day_rq6.setText((String) keyxq[5]);
                        day_xq6.setText(map.get(keyxq[5]));
                        day_rq7.setText((String) keyxq[6]);
                        day_xq7.setText(map.get(keyxq[6]));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void handleIntentData() {
        // Every listener here is this activity, so all of these clicks land in onMyClick.
        image_back.setOnClickListener(this);
        title_edit.setOnClickListener(this);
        xq_day1.setOnClickListener(this);
        xq_day2.setOnClickListener(this);
        xq_day3.setOnClickListener(this);
        xq_day4.setOnClickListener(this);
        xq_day5.setOnClickListener(this);
        xq_day6.setOnClickListener(this);
        xq_day7.setOnClickListener(this);

        title_name.setText("菜品库存");
        title_edit.setText("保存");


    }

    @Override
    public void onMyClick(View v) {
        // Read once before the switch; only the add and subtract cases use it.
        Object tag = v.getTag();
        switch (v.getId()) {
            case R.id.xq_day1:
                // All seven cells are restyled as unselected first; doing it after the highlight
                // would erase the highlight.
                resetTextView();
                xq_day1.setBackgroundResource(R.drawable.riqi_kuang);
                day_rq1.setTextColor(getResources().getColor(R.color.riqitext));
                day_xq1.setTextColor(getResources().getColor(R.color.zhoutext));
                // Reloads the list for the label shown in this cell, replacing foodStockBean and
                // any unsaved edits.
                initData((String) day_xq1.getText());
                break;
            case R.id.xq_day2:
                resetTextView();
                xq_day2.setBackgroundResource(R.drawable.riqi_kuang);
                day_rq2.setTextColor(getResources().getColor(R.color.riqitext));
                day_xq2.setTextColor(getResources().getColor(R.color.zhoutext));
                initData((String) day_xq2.getText());
                break;
            case R.id.xq_day3:
                resetTextView();
                xq_day3.setBackgroundResource(R.drawable.riqi_kuang);
                day_rq3.setTextColor(getResources().getColor(R.color.riqitext));
                day_xq3.setTextColor(getResources().getColor(R.color.zhoutext));
                initData((String) day_xq3.getText());
                break;
            case R.id.xq_day4:
                resetTextView();
                xq_day4.setBackgroundResource(R.drawable.riqi_kuang);
                day_rq4.setTextColor(getResources().getColor(R.color.riqitext));
                day_xq4.setTextColor(getResources().getColor(R.color.zhoutext));
                initData((String) day_xq4.getText());
                break;
            case R.id.xq_day5:
                resetTextView();
                xq_day5.setBackgroundResource(R.drawable.riqi_kuang);
                day_rq5.setTextColor(getResources().getColor(R.color.riqitext));
                day_xq5.setTextColor(getResources().getColor(R.color.zhoutext));
                initData((String) day_xq5.getText());
                break;
            case R.id.xq_day6:
                resetTextView();
                xq_day6.setBackgroundResource(R.drawable.riqi_kuang);
                day_rq6.setTextColor(getResources().getColor(R.color.riqitext));
                day_xq6.setTextColor(getResources().getColor(R.color.zhoutext));
                initData((String) day_xq6.getText());
                break;
            case R.id.xq_day7:
                resetTextView();
                xq_day7.setBackgroundResource(R.drawable.riqi_kuang);
                day_rq7.setTextColor(getResources().getColor(R.color.riqitext));
                day_xq7.setTextColor(getResources().getColor(R.color.zhoutext));
                initData((String) day_xq7.getText());
                break;
            // The stock string is parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException. The floor is 0: a count of 1 becomes 0, and the next tap only
            // shows the toast.
            case R.id.dishes_jian:
                if (tag != null) {
                    if (tag instanceof Integer) {
                        int position = (int) tag;
                        int num = Integer.valueOf(foodStockBean.getResult().get(position).getFoodStock());
                        if (num > 0) {
                            num = num - 1;
                            // The count is stored back as a string, the same form the save request
                            // sends.
                            foodStockBean.getResult().get(position).setFoodStock(String.valueOf(num) );
                            stockAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(FoodStockAty.this, "库存数量不能小于0", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // The ceiling is 999: 998 becomes 999, and a further tap only shows the toast. As with
            // subtract, nothing reaches the server until save.
            case R.id.dishes_add:
                if (tag != null) {
                    if (tag instanceof Integer) {
                        int position = (int) tag;
                        int num = Integer.valueOf(foodStockBean.getResult().get(position).getFoodStock());
                        if (num < 999) {
                            num = num + 1;
                            foodStockBean.getResult().get(position).setFoodStock(String.valueOf(num) );
                            stockAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(FoodStockAty.this, "库存数量不能大于999", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.image_back:
                goIntent(FoodManagementAty.class);
                break;
            case R.id.title_edit:
                // Nothing is saved before the counts have loaded.
                if (foodStockBean == null || foodStockBean.getResult() == null) {
                    break;
                }
                // Builds one entry per row, mapping SKU to stock string; a repeated SKU keeps the
                // last row's value. For example, rows (A, "3") and (B, "0") give
                // {"A":"3","B":"0"}.
                JSONObject jsonObject = new JSONObject();
                for (int i = 0; i < foodStockBean.getResult().size(); i++) {
                    try {
                        jsonObject.put(foodStockBean.getResult().get(i).getFoodSku(), foodStockBean.getResult().get(i).getFoodStock());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                RequestParams paramsShow = new RequestParams();
                paramsShow.addBodyParameter("loginId", loginId);
                // riqi is set when a load starts, so it names the most recently requested day.
                paramsShow.addBodyParameter("week", riqi);
                paramsShow.addBodyParameter("jsonData", jsonObject.toString());
                Log.i("TAG", "数量:" + jsonObject.toString());

                httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.dokucunbaocun), paramsShow, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.i("TAG", "数量保存失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.i("TAG", responseInfo.result);
                        Gson gson = new Gson();
                        dishesDingdanBean = gson.fromJson(responseInfo.result, DishesDingdanBean.class);
                        // A status of 500 shows the server's message and keeps the screen open so
                        // the user can retry; any other status closes the activity.
                        if (dishesDingdanBean.getStatus().equals(500)) {
                            Toast.makeText(FoodStockAty.this, dishesDingdanBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            finish();
                        }
                    }
                });


                break;

        }


    }

    /**
     * Restores the unselected background and text colours on all seven cells; onMyClick calls this
     * before highlighting the tapped one.
     */
    private void resetTextView() {
        xq_day1.setBackgroundResource(R.drawable.riqi_kuangwu);
        day_rq1.setTextColor(getResources().getColor(R.color.blackqian));
        day_xq1.setTextColor(getResources().getColor(R.color.black));

        xq_day2.setBackgroundResource(R.drawable.riqi_kuangwu);
        day_rq2.setTextColor(getResources().getColor(R.color.blackqian));
        day_xq2.setTextColor(getResources().getColor(R.color.black));

        xq_day3.setBackgroundResource(R.drawable.riqi_kuangwu);
        day_rq3.setTextColor(getResources().getColor(R.color.blackqian));
        day_xq3.setTextColor(getResources().getColor(R.color.black));

        xq_day4.setBackgroundResource(R.drawable.riqi_kuangwu);
        day_rq4.setTextColor(getResources().getColor(R.color.blackqian));
        day_xq4.setTextColor(getResources().getColor(R.color.black));

        xq_day5.setBackgroundResource(R.drawable.riqi_kuangwu);
        day_rq5.setTextColor(getResources().getColor(R.color.blackqian));
        day_xq5.setTextColor(getResources().getColor(R.color.black));

        xq_day6.setBackgroundResource(R.drawable.riqi_kuangwu);
        day_rq6.setTextColor(getResources().getColor(R.color.blackqian));
        day_xq6.setTextColor(getResources().getColor(R.color.black));

        xq_day7.setBackgroundResource(R.drawable.riqi_kuangwu);
        day_rq7.setTextColor(getResources().getColor(R.color.blackqian));
        day_xq7.setTextColor(getResources().getColor(R.color.black));

    }

    /**
     * Sets riqi before the request is sent, so it changes even if the request then fails. On
     * success it handles the response the same way as the first load in getIntentData, rebuilding
     * the adapter and re-registering the handlers.
     */
    private void initData(final String week) {
        riqi = week;
        RequestParams paramsShow = new RequestParams();
        paramsShow.addBodyParameter("loginId", loginId);
        paramsShow.addBodyParameter("week", week);
        httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.dokucun), paramsShow, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("库存日期请求", "失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("请求数据+++++", "7");
                Gson gson = new Gson();
                foodStockBean = gson.fromJson(responseInfo.result, FoodStockBean.class);
                stockAdapter = new FoodStockAdapter(FoodStockAty.this, foodStockBean.getResult());
                stockList.setAdapter(stockAdapter);
                stockList.setEmptyView(findViewById(R.id.tishi));
                stockAdapter.setOnAddNum(FoodStockAty.this);
                stockAdapter.setOnSubNum(FoodStockAty.this);
                stockList.setOnItemClickListener(FoodStockAty.this);
                stockAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Row taps only show a toast; editing happens through the +/- buttons handled in
        // onMyClick.
        Toast.makeText(FoodStockAty.this, "点击了第个列表项", Toast.LENGTH_SHORT).show();
    }
}
