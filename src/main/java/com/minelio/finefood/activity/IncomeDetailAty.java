/*
 * Shows a user's income rows for a chosen date range: each page is a POST whose JSON Gson turns
 * into a FoodIncomeDetailBean, whose total fills the header and whose row list feeds an XListView
 * through the inner adapter. Pull-down reloads page 1, and pull-up asks for the next page and
 * appends its rows to the page-1 list, so pageNo and foodIncomeDetailBean are the state every load
 * shares. Start and end dates come from a popup of year, month and day wheels. onMyClick sets
 * start_end before opening it, so the scroll listener and confirm button write to the matching
 * side.
 */
package com.minelio.finefood.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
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
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.FoodIncomeDetailBean;
import com.minelio.finefood.bean.FoodIncomeDetailList;
import com.minelio.finefood.utils.LoadingDialog;
import com.minelio.finefood.wheelview.OnWheelScrollListener;
import com.minelio.finefood.wheelview.WheelView;
import com.minelio.finefood.wheelview.adapter.NumericWheelAdapter;
import com.minelio.finefood.xlistview.XListView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 收入明细
 * 
 */

public class IncomeDetailAty extends BaseActivity implements OnClickListener, XListView.IXListViewListener {
    /**
     * SharedPreferences file name; initData reads the saved loginId from it and sends it as
     * userId.
     */
    public static final String STATUS = "status_accounting";
    private TextView title_name, title_edit, income_total;
    private EditText income_start, income_end;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private View view = null;
    private PopupWindow window;
    private RelativeLayout income_popup_false, income_popup_true;
    private int start_year, start_month, start_day, start_end;// start_end: 1=start；2=end
    private int end_year, end_month, end_day;
    private String mediaId, loginId;
    /**
     * Last confirmed start (m...) and end (e...) dates. init fills them with today, and
     * initTimePopup turns them back into wheel positions, so reopening the picker starts from the
     * previous choice.
     */
    private int mYear, eYear;
    private int mMonth = 1, eMonth = 1;
    private int mDay = 1, eDay = 1;
    private LinearLayout income_search, image_back;
    private XListView income_listview;
    private IncomeDetailAdapter incomeDetailAdapter;
    /**
     * Page the next request asks for: 1 makes the reply replace the bean, and higher values append
     * to it.
     */
    private int pageNo=1;
    private LoadingDialog loadingDialog;
    /**
     * Holds the page-1 response. Later pages add their rows to its list, which both the adapter
     * and row clicks read.
     */
    private FoodIncomeDetailBean foodIncomeDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int setContent() {
        return R.layout.income_detail_listview;
    }

    @Override
    protected void init() {
        // Both ends of the range start at today, written as year-month-day with no zero padding,
        // so a single-digit month shows as one digit.
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        eYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        eMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DATE);
        eDay = c.get(Calendar.DATE);
        image_back = (LinearLayout) findViewById(R.id.image_back);
        title_name = (TextView) findViewById(R.id.title_name);
        title_edit = (TextView) findViewById(R.id.title_edit);
        income_start = (EditText) findViewById(R.id.income_start);
        // TYPE_NULL keeps the soft keyboard from opening, so these fields change only through the
        // wheel popup.
        income_start.setInputType(InputType.TYPE_NULL);
        income_end = (EditText) findViewById(R.id.income_end);
        income_end.setInputType(InputType.TYPE_NULL);
        income_total = (TextView) findViewById(R.id.income_total);
        income_search = (LinearLayout) findViewById(R.id.income_search);
        income_listview = (XListView) findViewById(R.id.income_listview);
        // Both pull gestures report to this activity's onRefresh and onLoadMore.
        income_listview.setPullLoadEnable(true);
        income_listview.setPullRefreshEnable(true);
        income_listview.setXListViewListener(this);
        income_start.setText(mYear + "-" + mMonth + "-" + mDay);
        income_end.setText(eYear + "-" + eMonth + "-" + eDay);
    }
    @Override
    protected void getIntentData() {
        // Loads with whatever range the two date fields hold at the time; onMyClick also comes
        // here after resetting pageNo to 1.
        initData(pageNo);
    }
    /**
     * The parameter shadows the field, so the callbacks see the page this request asked for even
     * if the field has moved on meanwhile.
     */
    private void initData(final int pageNo) {
        // A new dialog is created for each request, and every callback path dismisses it.
        showWaitDialog();
        // Only loginId goes into the request; mediaId is read into its field as well.
        SharedPreferences shared = getSharedPreferences(STATUS, MODE_PRIVATE);
        mediaId = shared.getString("mediaId", "");
        loginId = shared.getString("loginId", "");
        HttpUtils httpUtils = new HttpUtils();
        final Gson gson=new Gson();
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", loginId);
        params.addBodyParameter("pageNo", pageNo+"");
        // The range is sent only when both fields hold text; otherwise the server gets just userId
        // and pageNo.
        if (income_start.getText().toString().trim().length() == 0
                || income_end.getText().toString().trim().length() == 0) {
        } else {
            params.addBodyParameter("startTime", income_start.getText().toString().trim());
            params.addBodyParameter("endTime", income_end.getText().toString().trim());
        }

        // The URL comes from a string resource, and the callbacks run after this method has
        // returned.
        httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.incomeDetail), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error,String state) {
                        Log.i("TAG", "IncomeDetailAty请求失败");
                        loadingDialog.dismiss();
                        // The next pull asks for this page again.
                        IncomeDetailAty.this.pageNo = pageNo - 1;
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.i("TAG", "IncomeDetailAty----" + responseInfo.result);
                        // Page 1 replaces the whole bean. Later pages append their rows to the
                        // list inside the page-1 bean, so a page above 1 needs an earlier page-1
                        // success, which onLoadMore waits for; a page without a result adds no
                        // rows. The adapter keeps holding that same list.
                        if(pageNo==1){
                            foodIncomeDetailBean = gson.fromJson(responseInfo.result, FoodIncomeDetailBean.class);
                        }else{
                            FoodIncomeDetailBean more = gson.fromJson(responseInfo.result, FoodIncomeDetailBean.class);
                            if (more.getResult() == null || foodIncomeDetailBean.getResult() == null) {
                                loadingDialog.dismiss();
                                return;
                            }
                            foodIncomeDetailBean.getResult().getPagination().getList().addAll(more.getResult().getPagination().getList());
                            // totalPage arrives as a string, so with totalPage "3" a request for
                            // page 4 shows the no-more-data toast.
                            if(Integer.valueOf(foodIncomeDetailBean.getResult().getPagination().getTotalPage())<pageNo){
                                Toast.makeText(IncomeDetailAty.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The status is read from the page-1 bean, so for later pages the first
                        // page's status decides what is shown.
                        if(foodIncomeDetailBean.getStatus()==200){
                        // An empty list still gets an adapter so the empty view set below can
                        // appear, and the total is shown as zero.
                        if(foodIncomeDetailBean.getResult().getPagination().getList().size()==0){
                            incomeDetailAdapter = new IncomeDetailAdapter(IncomeDetailAty.this,
                                    foodIncomeDetailBean.getResult().getPagination().getList());
                            income_listview.setAdapter(incomeDetailAdapter);
                            income_total.setText("¥ 00.00");
                        }else{
                            // totalMoney is a string parsed to a double and printed with two
                            // decimals, so "7" shows as ¥ 7.00 and "1234.5" as ¥ 1234.50.
                            Double number=Double.parseDouble(foodIncomeDetailBean.getResult().getTotalMoney());
                            DecimalFormat df = new DecimalFormat("########0.00");
                            String df_number=df.format(number);
                            income_total.setText("¥ "+df_number);
                            // A new adapter over the same list is set for every page, so the
                            // selection below places the view afterwards.
                            incomeDetailAdapter = new IncomeDetailAdapter(IncomeDetailAty.this,
                                    foodIncomeDetailBean.getResult().getPagination().getList());
                            income_listview.setAdapter(incomeDetailAdapter);
                            // Scrolls to the first row of the newest page. With pageSize "10" and
                            // pageNo 3 the index is 3*10-10 = 20, the 21st row; page 1 gives index
                            // 0.
                            income_listview.setSelection(pageNo*10-Integer.valueOf(foodIncomeDetailBean.getResult().getPagination().getPageSize()));
                        }
                        // The list shows the tishi view whenever its adapter holds no rows.
                        income_listview.setEmptyView(findViewById(R.id.tishi));
                        }else{
                            // A non-200 status leaves the list as it was and shows the server's
                            // message.
                            Toast.makeText(IncomeDetailAty.this, foodIncomeDetailBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                     loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Clears the shared list in place, so the adapter, which holds the same list object, shows
        // no rows until page 1 arrives.
        if(foodIncomeDetailBean!=null && foodIncomeDetailBean.getResult()!=null){
        foodIncomeDetailBean.getResult().getPagination().getList().clear();
        if (incomeDetailAdapter != null) {
            incomeDetailAdapter.notifyDataSetChanged();
        }
        }
        pageNo=1;
         initData(pageNo);
         // stop runs right after the request is sent, not when it replies, so the pull header
         // closes at once while the loading dialog covers the wait.
         stop();  
    }
    @Override
    public void onLoadMore() {
        // Without a first page there is nothing to add to, so the pull asks for the first page.
        if (foodIncomeDetailBean == null || foodIncomeDetailBean.getResult() == null) {
            onRefresh();
            return;
        }
        // The page count moves ahead before the request goes out; a failed request sets it back.
        pageNo++;
        initData(pageNo);
        stop();  
    }
    private void stop(){
        income_listview.stopLoadMore();
        income_listview.stopRefresh();
        income_listview.setRefreshTime("刚刚");  
    }
    @SuppressWarnings("deprecation")
    @Override
    protected void handleIntentData() {
        // The back button, both date fields and the search button all use this activity as their
        // click listener.
        image_back.setOnClickListener(this);
        title_name.setText("收入明细");
        title_edit.setVisibility(View.GONE);
        income_start.setOnClickListener(this);
        income_end.setOnClickListener(this);
        income_search.setOnClickListener(this);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
        case R.id.income_start:
            // The field is set before the popup opens because the scroll listener reads this
            // field, not the popup's parameter.
            start_end = 1;
            initTimePopup(1);
            break;
        case R.id.income_end:
            start_end = 2;
            initTimePopup(2);
            break;
        case R.id.income_search:
            // The search runs only when both dates are present and start is not after end. Equal
            // dates pass, and each other case shows its own toast.
            if (income_start.getText().toString().trim().length() == 0
                    && income_end.getText().toString().trim().length() == 0) {
                Toast.makeText(IncomeDetailAty.this, "请选择开始和结束时间", Toast.LENGTH_SHORT).show();
            } else if (income_start.getText().toString().trim().length() == 0
                    && income_end.getText().toString().trim().length() != 0) {
                Toast.makeText(IncomeDetailAty.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            } else if (income_end.getText().toString().trim().length() == 0
                    && income_start.getText().toString().trim().length() != 0) {
                Toast.makeText(IncomeDetailAty.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // When parsing, the pattern's letter counts are not enforced between the dash
                    // separators, so the unpadded text the picker writes is read correctly.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    Date dt1 = df.parse(income_start.getText().toString().trim());
                    Date dt2 = df.parse(income_end.getText().toString().trim());
                    if (dt1.getTime() > dt2.getTime()) {
                        Toast.makeText(IncomeDetailAty.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        pageNo=1;
                        // Resetting to page 1 makes the reply replace the bean rather than append
                        // to it.
                        getIntentData();
                    }
                } catch (ParseException e) {
                    // A parse failure only prints the trace, and the list stays as it was.
                    e.printStackTrace();
                }
            }
            break;
        case R.id.image_back:
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * 收入明细适配器
     * 
     *
     */
    public class IncomeDetailAdapter extends BaseAdapter {
        /**
         * Keeps the list object it is given, so rows appended to or cleared from the page-1 list
         * show once notifyDataSetChanged runs or a new adapter is set.
         */
        private Context context;
        private ArrayList<FoodIncomeDetailList> foodIncomeDetailList;

        public IncomeDetailAdapter(Context context, ArrayList<FoodIncomeDetailList> foodIncomeDetailList) {
            this.context = context;
            this.foodIncomeDetailList = foodIncomeDetailList;
        }

        @Override
        public int getCount() {
            return foodIncomeDetailList.size();
        }

        @Override
        public Object getItem(int position) {
            return foodIncomeDetailList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is simply its position.
            return position;
        }

        @SuppressLint("InflateParams") @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the row view the list hands back, finding its children once and keeping them
            // in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.income_detail_listview_item, null);
                holder.income_dingdanhao = (TextView) convertView.findViewById(R.id.income_dingdanhao);
                holder.income_time = (TextView) convertView.findViewById(R.id.income_time);
                holder.income_price = (TextView) convertView.findViewById(R.id.income_price);
                holder.income_goitem = (RelativeLayout) convertView.findViewById(R.id.income_goitem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.income_dingdanhao.setText("订单号: "+foodIncomeDetailList.get(position).getOrdersNo());
            holder.income_time.setText(foodIncomeDetailList.get(position).getExeOkDateStr());
            // splitMoney is a string parsed to a double and shown with two decimals and a plus
            // sign, so "12.3" becomes +12.30.
            Double number=Double.parseDouble(foodIncomeDetailList.get(position).getSplitMoney());
            DecimalFormat df = new DecimalFormat("########0.00");
            String  splitMoney=df .format(number);
            holder.income_price.setText("+" + splitMoney);
            // A fresh listener is set on every bind, so a reused row opens the order at its
            // current position.
            holder.income_goitem.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IncomeDetailAty.this, IncomeDetailItemAty.class);
                    // The order number is read from the page-1 bean's list at the bound position,
                    // the same list this adapter shows.
                    intent.putExtra("ordersNo", foodIncomeDetailBean.getResult().getPagination().getList().get(position).getOrdersNo());
                    // As in initData, the range is passed on only when both fields hold text.
                    if (income_start.getText().toString().trim().length() == 0
                            || income_end.getText().toString().trim().length() == 0) {
                    } else {
                        intent.putExtra("startTime", income_start.getText().toString().trim());
                        intent.putExtra("endTime", income_end.getText().toString().trim());
                    }
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView income_dingdanhao, income_time, income_price;
            RelativeLayout income_goitem;
        }

        /**
         * One holder is shared by all getView calls; each call assigns it before using it.
         */
        private ViewHolder holder;
    }

    /**
     * 开始、结束时间选择popup
     * 
     * @param start_end
     */
    @SuppressLint("InflateParams") @SuppressWarnings("deprecation")
    private void initTimePopup(final int start_end) {
        // The current year is the last value on the year wheel.
        final int norYear = Calendar.getInstance().get(Calendar.YEAR);

        int curYear, curMonth, curDate;
        // The side being edited decides which saved date the wheels start from.
        if (start_end == 1) {
            curYear = mYear;
            curMonth = mMonth;
            curDate = mDay;
        } else {
            curYear = eYear;
            curMonth = eMonth;
            curDate = eDay;
        }
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup and its wheels are rebuilt on every open, and the view, year, month, day and
        // window fields then point at the new ones.
        view = inflater.inflate(R.layout.income_wheel_date_picker, null);
        income_popup_false = (RelativeLayout) view.findViewById(R.id.income_popup_false);
        income_popup_true = (RelativeLayout) view.findViewById(R.id.income_popup_true);
        income_popup_false.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup without touching the saved dates or the field text.
                window.dismiss();
            }
        });
        income_popup_true.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels are read as the scroll listener reads them, so the date shown is
                // taken even when no wheel was scrolled.
                scrollListener.onScrollingFinished(year);
                if (start_end == 1) {
                    // The day wheel starts at 1 and its index is 0-based, so the day of the month
                    // is index + 1.
                    income_start.setText(start_year + "-" + start_month + "-" + (start_day + 1));
                    mYear = start_year;
                    mMonth = start_month;
                    mDay = (start_day + 1);
                    window.dismiss();
                } else if (start_end == 2) {
                    // Same as the start side: the day index gets +1, and the chosen date is saved
                    // so the next open starts from it.
                    income_end.setText(end_year + "-" + end_month + "-" + (end_day + 1));
                    eYear = end_year;
                    eMonth = end_month;
                    eDay = (end_day + 1);
                    window.dismiss();
                }
            }
        });
        // 年月日滚轮
        year = (WheelView) view.findViewById(R.id.year);
        // Years run from 2010 to the current year, so wheel index 0 is 2010 and each later index
        // is one year more.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2010, norYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        // Cyclic wheels wrap, so scrolling past the last value returns to the first.
        year.setCyclic(true);// 循环滚动
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);// 循环滚动
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // The day count comes from the saved year and month: month 2 of a year divisible by 4
        // gives days 1 to 29.
        initRiqi(curYear, curMonth);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        year.setVisibleItems(7);// 可见的item数
        month.setVisibleItems(7);// 可见的item数
        day.setVisibleItems(7);// 可见的item数

        // Turns the saved date into wheel indices: year 2010, month 1 and day 1 are each index 0.
        year.setCurrentItem(curYear - 2010);// 设置默认当前项
        month.setCurrentItem(curMonth - 1);// 月份是从0开始，所以减1；
        day.setCurrentItem(curDate - 1);// 同上；

        window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input, such as the back key, away from the activity while it
        // is open.
        window.setFocusable(true);
        final ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The popup shows at the bottom of the window. The screen behind dims to half, and the
        // dismiss listener restores it however the popup closes.
        window.showAtLocation((View) findViewById(R.id.income_listview), Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        backgroundAlpha(0.5f);
        window.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    // 年月日滚动结束时获取现在的item
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Runs when any wheel stops and copies all three wheel positions into the start or end
            // set chosen by the start_end field. The day stays a 0-based index until confirm adds
            // 1.
            if (start_end == 1) {
                start_year = year.getCurrentItem() + 2010;
                start_month = month.getCurrentItem() + 1;
                start_day = day.getCurrentItem();
            } else {
                end_year = year.getCurrentItem() + 2010;
                end_month = month.getCurrentItem() + 1;
                end_day = day.getCurrentItem();
            }
        }
    };

    /**
     * 设置窗口背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's own window: 0.5 while the popup is open and 1 after
        // it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    private int getDay(int year, int month) {
        // Gives the days in a month for the day wheel: 31 for months 1, 3, 5, 7, 8, 10 and 12, and
        // 30 for the other months except 2. February gets 29 when year % 4 is 0, otherwise 28, so
        // 2023 gives 28.
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
        case 0:
            flag = true;
            break;
        default:
            flag = false;
            break;
        }
        switch (month) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            day = 31;
            break;
        case 2:
            day = flag ? 29 : 28;
            break;
        default:
            day = 30;
            break;
        }
        return day;
    }

    private void initRiqi(int mYear, int mMonth) {
        int sumDay = getDay(mYear, mMonth);
        // The day wheel counts from 1 to sumDay with two-digit labels such as 04.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, sumDay, "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }
    /**
     * 加载框
     */
    private void showWaitDialog() {
        // The field is replaced on each call, and the request callbacks dismiss whichever dialog
        // it holds when they run.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
         loadingDialog.show();
    }
}
