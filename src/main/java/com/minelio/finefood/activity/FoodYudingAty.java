/*
 * Shows the list of dishes booked for one weekday and lets the user switch days and send a tapped
 * row to a second endpoint. On creation the views are bound, the login id is read from shared
 * preferences, and today's weekday (in GMT+8) chooses the first list fetched from doyudingcaipin;
 * a separate doriqi request fills seven date and weekday tiles. Tapping a tile reloads the list
 * for that tile's weekday text through initData2, and the choose button opens FoodChoiceAty, whose
 * result code 1 to 7 picks the day that onActivityResult highlights and reloads. Each loader
 * installs an item listener that posts the row's cook id, media id and food SKU to doyudingdelete,
 * then reloads and raises a flag so the next reply scrolls back near that row. foodYudingBean,
 * biaoId, pos and the flags are shared by all these callbacks, so the latest reply decides what a
 * later click reads.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.minelio.finefood.R;
import com.minelio.finefood.adapter.FoodYudingAdapter;
import com.minelio.finefood.base.BaseFragment;
import com.minelio.finefood.bean.DishesDingdanBean;
import com.minelio.finefood.bean.FoodYudingBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The choose button and all seven day tiles register this fragment as their listener, so every
 * such click goes through onClick.
 */
public class FoodYudingAty extends BaseFragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout; the list reply callbacks look up the empty-list view tishi in
	 * it.
	 */
	private View view;
	private ImageView choicw_dishes;
	private LinearLayout xq_day1, xq_day2, xq_day3, xq_day4, xq_day5, xq_day6,
			xq_day7;
	private TextView day_xq1, day_rq1, day_xq2, day_rq2, day_xq3, day_rq3,
			day_xq4, day_rq4, day_xq5, day_rq5, day_xq6, day_rq6, day_xq7,
			day_rq7;
	/**
	 * Weekday name of the list last requested by initData or initData2; onClick sends it to
	 * FoodChoiceAty, and the onActivityResult row listener sends it as the week.
	 */
	private String dayRiqi;
	/**
	 * Set by initData from shared preferences, with an empty string when no id was stored.
	 */
	private String loginId;
	private ListView yudingListView;
	/**
	 * Shared by the list, date and result requests; the row listeners create their own local
	 * HttpUtils instead.
	 */
	private HttpUtils httpUtils = new HttpUtils();
	private FoodYudingAdapter yudingAdapter;
	private final Gson gson = new Gson();
	/**
	 * Ids of the rows in the last loaded list, as strings; rebuilt on each successful list reply
	 * and null until the first one arrives.
	 */
	private ArrayList<String> biaoId;
	/**
	 * Static, so it is shared by every instance of this fragment; holds today's
	 * Calendar.DAY_OF_WEEK as text, for example "4" on Wednesday.
	 */
	private static String mWay;
	/**
	 * Last parsed list reply; the row listeners read it at click time, so a tap uses whichever
	 * list was loaded most recently.
	 */
	private FoodYudingBean foodYudingBean;
	private DishesDingdanBean dishesDingdanBean;
	/**
	 * Position of the last tapped row, kept so the reload that follows can scroll back to it.
	 */
	private int pos;
	/**
	 * Raised after a row request from the initData2 or onActivityResult listener; only the
	 * initData2 reply reads and clears it.
	 */
	private boolean flag = false;
	/**
	 * Read and cleared only by the onActivityResult reply.
	 */
	private boolean flag1 = false;
	/**
	 * Raised after a row request from the initData listener; only the initData reply reads and
	 * clears it.
	 */
	private boolean flag2 = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// init must run before initData, because initData's callbacks use the list view and the
		// tile text views that init looks up.
		view = inflater.inflate(R.layout.dishes_guanli_listview_yuding, null);
		init();
		initData();
		return view;
	}

	/**
	 * Loads the list for the weekday name dady, which comes from a tile's text or from dayRiqi,
	 * and stores it as dayRiqi before sending.
	 */
	public void initData2(String dady) {
		dayRiqi = dady;
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginId", loginId);
		params.addBodyParameter("week", dady);
		httpUtils.send(HttpMethod.POST, getString(R.string.doyudingcaipin),
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "周一请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("TAG", "预定菜品请求数据点击---" + arg0.result);
						foodYudingBean = gson.fromJson(arg0.result,
								FoodYudingBean.class);
						yudingAdapter = new FoodYudingAdapter(getActivity(),
								foodYudingBean.getResult());
						yudingListView.setAdapter(yudingAdapter);
						yudingListView.setEmptyView(view
								.findViewById(R.id.tishi));
						// After a row request, scrolls to the row above the tapped one; for
						// example a tap on position 5 selects position 4 in the reloaded list.
						if (flag) {
							yudingListView.setSelection(pos - 1);
							flag = false;
						}
						// A fresh list replaces the old one, so ids from an earlier day never
						// remain in biaoId.
						biaoId = new ArrayList<String>();
						for (int i = 0; i < foodYudingBean.getResult().size(); i++) {
							biaoId.add("" + foodYudingBean.getResult().get(i).getId()); // 从新将每个id值存入集合，用做判断用
						}
						yudingAdapter
								.setClickListener(new FoodYudingAdapter.ItemclickListener() {

									@Override
									public void click(int position) {
										// Recorded before the request so the reload triggered on
										// success knows where to scroll.
										pos = position;
										HttpUtils httpUtils = new HttpUtils();
										final Gson gson = new Gson();
										RequestParams param = new RequestParams();
										// The row's cook id is sent under the loginId key, not the
										// stored loginId field.
										param.addBodyParameter("loginId",
												""
														+ foodYudingBean
																.getResult()
																.get(position)
																.getCookId());
										param.addBodyParameter("mediaId",
												""
														+ foodYudingBean
																.getResult()
																.get(position)
																.getMediaId());
										param.addBodyParameter("foodSku",
												foodYudingBean.getResult()
														.get(position)
														.getFoodSku());
										// A week is added only when dady is one of the seven day
										// names, and then with the same value; any other text
										// sends no week at all.
										if (dady.equals("周一")) {
											param.addBodyParameter("week", "周一");
										} else if (dady.equals("周二")) {
											param.addBodyParameter("week", "周二");
										} else if (dady.equals("周三")) {
											param.addBodyParameter("week", "周三");
										}
										else if (dady.equals("周四")) {
											param.addBodyParameter("week", "周四");
										} else if (dady.equals("周五")) {
											param.addBodyParameter("week", "周五");
										} else if (dady.equals("周六")) {
											param.addBodyParameter("week", "周六");
										} else if (dady.equals("周日")) {
											param.addBodyParameter("week", "周日");
										}
										httpUtils
												.send(HttpMethod.POST,
														getString(R.string.doyudingdelete),
														param,
														new RequestCallBack<String>() {
															@Override
															public void onFailure(
																	HttpException arg0,
																	String arg1) {
																Log.i("TAG",
																		"FoodYudingAdapter删除请求失败");
															}
															@Override
															public void onSuccess(
																	ResponseInfo<String> arg0) {
																dishesDingdanBean = gson
																		.fromJson(
																				arg0.result,
																				DishesDingdanBean.class);
																Log.i("FoodYudingAdapter",
																		dishesDingdanBean
																				.getMessage()
																				+ "------"
																				+ dishesDingdanBean
																						.getStatus());
																// The flag is raised after the reload call; the
																// reload's reply comes back through a later callback
																// and finds it set.
																initData2(dady);
																flag = true;
															}
														});
									}
								});
					}
				});
	}

	/**
	 * Reads the login id, loads today's list and fills the seven date tiles; it runs on creation
	 * and again after each row request from its own listener.
	 */
	public void initData() {
		// 获取本地登录id
		SharedPreferences sp = getActivity().getSharedPreferences(
				FoodYudingAty.STATUS, Context.MODE_PRIVATE);
		loginId = sp.getString("loginId", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginId", loginId);
		Calendar c= Calendar.getInstance();
		// The weekday is computed in GMT+8 whatever the device zone is; for example Sunday 23:30
		// UTC is Monday 07:30 here, so mWay is "2" and the week sent is 周一.
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// DAY_OF_WEEK 从周日(1)开始
		mWay=String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		// DAY_OF_WEEK is always 1 to 7, so exactly one branch matches and both the week parameter
		// and dayRiqi are always set.
		if ("1".equals(mWay)) {
			params.addBodyParameter("week", "周日");	
			dayRiqi="周日";
		} else if ("2".equals(mWay)) {
			params.addBodyParameter("week", "周一");
			dayRiqi="周一";
		} else if ("3".equals(mWay)) {
			params.addBodyParameter("week", "周二");
			dayRiqi="周二";
		}
		else if ("4".equals(mWay)) {
			params.addBodyParameter("week", "周三");
			dayRiqi="周三";
		} else if ("5".equals(mWay)) {
			params.addBodyParameter("week", "周四");
			dayRiqi="周四";
		} else if ("6".equals(mWay)) {
			params.addBodyParameter("week", "周五");
			dayRiqi="周五";
		} else if ("7".equals(mWay)) {
			params.addBodyParameter("week", "周六");
			dayRiqi="周六";
		}
		httpUtils.send(HttpMethod.POST, getString(R.string.doyudingcaipin),
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "周一请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						foodYudingBean = gson.fromJson(arg0.result, FoodYudingBean.class);
						
						yudingAdapter = new FoodYudingAdapter(
								getActivity(), foodYudingBean.getResult()); // 添加适配器
						yudingListView.setAdapter(yudingAdapter);
						// When the reply list is empty the ListView shows the tishi view in place
						// of rows.
						yudingListView.setEmptyView(view.findViewById(R.id.tishi));
						yudingAdapter.notifyDataSetChanged();
						if(flag2){
							// Unlike initData2, scrolls to the tapped position itself; a tap on
							// row 5 selects row 5, the row that moved up into its place.
							yudingListView.setSelection(pos);
							flag2=false;
						}
						biaoId=new ArrayList<String>();
						for(int i=0;i<foodYudingBean.getResult().size();i++){
							biaoId.add(""+foodYudingBean.getResult().get(i).getId());//从新将每个id值存入集合，用做判断用
						}
						yudingAdapter
								.setClickListener(new FoodYudingAdapter.ItemclickListener() {

									@Override
									public void click(int position) {
										pos = position;
										HttpUtils httpUtils = new HttpUtils();
										final Gson gson = new Gson();
										RequestParams param = new RequestParams();
										param.addBodyParameter("loginId", ""
												+ foodYudingBean.getResult()
														.get(position)
														.getCookId());
										param.addBodyParameter("mediaId", ""
												+ foodYudingBean.getResult()
														.get(position)
														.getMediaId());
										param.addBodyParameter("foodSku",
												foodYudingBean.getResult()
														.get(position)
														.getFoodSku());
										// This listener takes the week from mWay, which is today,
										// not from the day currently shown.
										if ("1".equals(mWay)) {
											param.addBodyParameter("week", "周日");
										} else if ("2".equals(mWay)) {
											param.addBodyParameter("week", "周一");
										} else if ("3".equals(mWay)) {
											param.addBodyParameter("week", "周二");
										}
										else if ("4".equals(mWay)) {
											param.addBodyParameter("week", "周三");
										} else if ("5".equals(mWay)) {
											param.addBodyParameter("week", "周四");
										}
										else if ("6".equals(mWay)) {
											param.addBodyParameter("week", "周五");
										}
										else if ("7".equals(mWay)) {
											param.addBodyParameter("week", "周六");
										}
										httpUtils
												.send(HttpMethod.POST,
														getString(R.string.doyudingdelete),
														param,
														new RequestCallBack<String>() {
															@Override
															public void onFailure(
																	HttpException arg0,
																	String arg1) {
																Log.i("TAG",
																		"FoodYudingAdapter删除请求失败");
															}

															@Override
															public void onSuccess(
																	ResponseInfo<String> arg0) {
																dishesDingdanBean = gson
																		.fromJson(
																				arg0.result,
																				DishesDingdanBean.class);
																Log.i("FoodYudingAdapter",
																		dishesDingdanBean
																				.getMessage()
																				+ "------"
																				+ dishesDingdanBean
																						.getStatus());
																// Rerunning initData also re-sends the date request
																// and resets dayRiqi to today, so after this path
																// the list returns to today's day.
																initData();
																flag2=true;
															}
														});
									}
								});
					}
				});
		
		// Sent with no parameters and independent of the list request above; the two replies may
		// arrive in either order.
		RequestParams parms=new RequestParams();
		httpUtils.send(HttpMethod.POST, getString(R.string.doriqi),parms,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Log.i("TAG", "周请求失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
					JSONObject jsonObject;
					try {
						// The reply must hold a JSON object under "result"; if it is missing or
						// the text is not JSON, JSONException is caught and the tiles keep their
						// old text.
						jsonObject = new JSONObject(arg0.result).getJSONObject("result");
						Map<String,String> map=new HashMap<String,String>();
						//取key的方法
						Iterator<String> keys =jsonObject.keys();
						while(keys.hasNext()){
							String key= keys.next();
							String value=jsonObject.getString(key);
							map.put(key, value);
						}
						// Keys are sorted as strings in ascending order, so tile 1 gets the
						// smallest key; for keys "c", "a", "b" the tiles get "a", "b", "c". At
						// least seven keys are needed and only the first seven are shown.
						Object[] keyxq=map.keySet().toArray();
						Arrays.sort(keyxq);
						Set<String> keySet = map.keySet();
						for(String str:keySet){
							// Each tile's rq view gets the key and its xq view gets the value;
							// onClick and xingqiSet later read the xq text as the weekday name.
							day_rq1.setText((CharSequence)keyxq[0]);
							day_xq1.setText(map.get(keyxq[0]));
							day_rq2.setText((CharSequence)keyxq[1]);
							day_xq2.setText(map.get(keyxq[1]));
							day_rq3.setText((CharSequence)keyxq[2]);
							day_xq3.setText(map.get(keyxq[2]));
							day_rq4.setText((CharSequence)keyxq[3]);
							day_xq4.setText(map.get(keyxq[3]));
							day_rq5.setText((CharSequence)keyxq[4]);
							day_xq5.setText(map.get(keyxq[4]));
							day_rq6.setText((CharSequence)keyxq[5]);
							day_xq6.setText(map.get(keyxq[5]));
							day_rq7.setText((CharSequence)keyxq[6]);
							day_xq7.setText(map.get(keyxq[6]));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
		});
	}

	/**
	 * Looks up the list, the choose button, the seven tiles and their text views in view, and
	 * attaches this fragment as the click listener.
	 */
	private void init() {
		yudingListView = (ListView) view.findViewById(R.id.yuding_listview);
		choicw_dishes = (ImageView) view.findViewById(R.id.choicw_dishes);
		xq_day1 = (LinearLayout) view.findViewById(R.id.xq_day1);
		xq_day2 = (LinearLayout) view.findViewById(R.id.xq_day2);
		xq_day3 = (LinearLayout) view.findViewById(R.id.xq_day3);
		xq_day4 = (LinearLayout) view.findViewById(R.id.xq_day4);
		xq_day5 = (LinearLayout) view.findViewById(R.id.xq_day5);
		xq_day6 = (LinearLayout) view.findViewById(R.id.xq_day6);
		xq_day7 = (LinearLayout) view.findViewById(R.id.xq_day7);
		day_xq1 = (TextView) view.findViewById(R.id.day_xq1);
		day_rq1 = (TextView) view.findViewById(R.id.day_rq1);
		day_xq2 = (TextView) view.findViewById(R.id.day_xq2);
		day_rq2 = (TextView) view.findViewById(R.id.day_rq2);
		day_xq3 = (TextView) view.findViewById(R.id.day_xq3);
		day_rq3 = (TextView) view.findViewById(R.id.day_rq3);
		day_xq4 = (TextView) view.findViewById(R.id.day_xq4);
		day_rq4 = (TextView) view.findViewById(R.id.day_rq4);
		day_xq5 = (TextView) view.findViewById(R.id.day_xq5);
		day_rq5 = (TextView) view.findViewById(R.id.day_rq5);
		day_xq6 = (TextView) view.findViewById(R.id.day_xq6);
		day_rq6 = (TextView) view.findViewById(R.id.day_rq6);
		day_xq7 = (TextView) view.findViewById(R.id.day_xq7);
		day_rq7 = (TextView) view.findViewById(R.id.day_rq7);
		choicw_dishes.setOnClickListener(this);
		choicw_dishes.setOnClickListener(this);
		xq_day1.setOnClickListener(this);
		xq_day2.setOnClickListener(this);
		xq_day3.setOnClickListener(this);
		xq_day4.setOnClickListener(this);
		xq_day5.setOnClickListener(this);
		xq_day6.setOnClickListener(this);
		xq_day7.setOnClickListener(this);
	}

	/**
	 * @return void
	 * @Description: 日期更换
	 */
	@Override
	public void onClick(View v) {
		// Every click first returns all tiles to the unselected look, including the choose button,
		// so no tile is highlighted while FoodChoiceAty is open.
		resetTextView();
		switch (v.getId()) {
		case R.id.choicw_dishes:
			Intent choiceDishes = new Intent(getActivity(),
					FoodChoiceAty.class);
			// biaoId is null if no list reply has arrived yet.
			choiceDishes.putExtra("biaoId", biaoId);
			choiceDishes.putExtra("week", dayRiqi);
			// Request code 10; onActivityResult does not check it and acts only on the result
			// code.
			startActivityForResult(choiceDishes, 10);
			break;
		case R.id.xq_day1:
			xq_day1.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq1.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq1.setTextColor(getResources().getColor(R.color.zhoutext));
			// The tile's weekday text becomes the week parameter, so it must match the names the
			// list endpoint expects.
			initData2((String) day_xq1.getText());
			break;
		case R.id.xq_day2:
			xq_day2.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq2.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq2.setTextColor(getResources().getColor(R.color.zhoutext));
			initData2((String) day_xq2.getText());
			break;
		case R.id.xq_day3:
			xq_day3.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq3.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq3.setTextColor(getResources().getColor(R.color.zhoutext));
			initData2((String) day_xq3.getText());
			break;
		case R.id.xq_day4:
			xq_day4.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq4.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq4.setTextColor(getResources().getColor(R.color.zhoutext));
			initData2((String) day_xq4.getText());
			break;
		case R.id.xq_day5:
			xq_day5.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq5.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq5.setTextColor(getResources().getColor(R.color.zhoutext));
			initData2((String) day_xq5.getText());
			break;
		case R.id.xq_day6:
			xq_day6.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq6.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq6.setTextColor(getResources().getColor(R.color.zhoutext));
			initData2((String) day_xq6.getText());
			break;
		case R.id.xq_day7:
			xq_day7.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq7.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq7.setTextColor(getResources().getColor(R.color.zhoutext));
			initData2((String) day_xq7.getText());
			break;
		default:
			break;
		}
	}

	/**
	 * Sets all seven tiles to the unselected drawable and colours; only onClick calls it, always
	 * before any highlight is applied.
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
	 * @return void
	 * @Description: 接收从选择菜品返回来的星期，并进行判断
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Highlights and reloads the day chosen in FoodChoiceAty; loginId comes from the field
		// that initData set earlier.
		RequestParams params = new RequestParams();
		String week=null;
		params.addBodyParameter("loginId", loginId);
		// resultCode 1 is Monday through 7 for Sunday, unlike Calendar, where 1 is Sunday. Any
		// other code brings back no day, and the shown day stays. requestCode is not checked.
		switch (resultCode) {
		case 1:
			 week = "周一";
			// xingqiSet clears no tile, and relies on onClick having reset all of them before
			// FoodChoiceAty was started.
			xingqiSet(week);
			break;
		case 2:
			 week = "周二";
			xingqiSet(week);
			break;
		case 3:
			 week = "周三";
			xingqiSet(week);
			break;
		case 4:
			 week = "周四";
			xingqiSet(week);
			break;
		case 5:
			 week = "周五";
			xingqiSet(week);
			break;
		case 6:
			 week = "周六";
			xingqiSet(week);
			break;
		case 7:
			 week = "周日";
			xingqiSet(week);
			break;
		default:
			return;
		}
		// Reached only for result codes 1 to 7, so week is never null here.
		params.addBodyParameter("week", week);
		httpUtils.send(HttpMethod.POST, getString(R.string.doyudingcaipin),
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "周一请求失败");
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						foodYudingBean = gson.fromJson(arg0.result,FoodYudingBean.class);
						yudingAdapter = new FoodYudingAdapter(getActivity(),foodYudingBean.getResult());
						yudingListView.setAdapter(yudingAdapter);

						yudingAdapter.notifyDataSetChanged();
						if(flag1){
							yudingListView.setSelection(pos);
							flag1=false;
						}
						biaoId=new ArrayList<String>();
						for(int i=0;i<foodYudingBean.getResult().size();i++){
							biaoId.add(""+foodYudingBean.getResult().get(i).getId());//从新将每个id值存入集合，用做判断用
						}
						// Like the other loaders, each reply installs a new listener on its new
						// adapter, so only the latest listener is active.
						yudingAdapter.setClickListener(new FoodYudingAdapter.ItemclickListener() {
									@Override
									public void click(int position) {
										pos = position;
										HttpUtils httpUtils = new HttpUtils();
										final Gson gson = new Gson();
										RequestParams param = new RequestParams();
										param.addBodyParameter("loginId",
												""
														+ foodYudingBean
																.getResult()
																.get(position)
																.getCookId());
										param.addBodyParameter("mediaId",
												""
														+ foodYudingBean
																.getResult()
																.get(position)
																.getMediaId());
										param.addBodyParameter("foodSku",
												foodYudingBean.getResult()
														.get(position)
														.getFoodSku());
										// The week for this row request comes from dayRiqi, the
										// day last loaded by initData or initData2, not from the
										// week chosen above.
										if (dayRiqi.equals("周一")) {
											param.addBodyParameter("week", "周一");
										} else if (dayRiqi.equals("周二")) {
											param.addBodyParameter("week", "周二");
										} else if (dayRiqi.equals("周三")) {
											param.addBodyParameter("week", "周三");
										}
										else if (dayRiqi.equals("周四")) {
											param.addBodyParameter("week", "周四");
										} else if (dayRiqi.equals("周五")) {
											param.addBodyParameter("week", "周五");
										} else if (dayRiqi.equals("周六")) {
											param.addBodyParameter("week", "周六");
										} else if (dayRiqi.equals("周日")) {
											param.addBodyParameter("week", "周日");
										}
										httpUtils
												.send(HttpMethod.POST,
														getString(R.string.doyudingdelete),
														param,
														new RequestCallBack<String>() {
															@Override
															public void onFailure(
																	HttpException arg0,
																	String arg1) {
																Log.i("TAG",
																		"FoodYudingAdapter删除请求失败");
															}
															@Override
															public void onSuccess(
																	ResponseInfo<String> arg0) {
																dishesDingdanBean = gson
																		.fromJson(
																				arg0.result,
																				DishesDingdanBean.class);
																Log.i("FoodYudingAdapter",
																		dishesDingdanBean
																				.getMessage()
																				+ "------"
																				+ dishesDingdanBean
																						.getStatus());
																// initData2 scrolls back when flag is set.
																initData2(dayRiqi);
																flag=true;
															}
														});
									}
								});
					}
				});
		
	}
	
	/**
	 * Highlights the first tile whose weekday text equals week and leaves the rest as they are; if
	 * no tile matches, nothing is highlighted.
	 */
	private void xingqiSet(String week){
		if (day_xq1.getText().equals(week)) {
			xq_day1.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq1.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq1.setTextColor(getResources().getColor(R.color.zhoutext));
		} else if (day_xq2.getText().equals(week)) {
			xq_day2.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq2.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq2.setTextColor(getResources().getColor(R.color.zhoutext));
		} else if (day_xq3.getText().equals(week)) {
			xq_day3.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq3.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq3.setTextColor(getResources().getColor(R.color.zhoutext));
		} else if (day_xq4.getText().equals(week)) {
			xq_day4.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq4.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq4.setTextColor(getResources().getColor(R.color.zhoutext));
		} else if (day_xq5.getText().equals(week)) {
			xq_day5.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq5.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq5.setTextColor(getResources().getColor(R.color.zhoutext));
		} else if (day_xq6.getText().equals(week)) {
			xq_day6.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq6.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq6.setTextColor(getResources().getColor(R.color.zhoutext));
		} else if (day_xq7.getText().equals(week)) {
			xq_day7.setBackgroundResource(R.drawable.riqi_kuang);
			day_rq7.setTextColor(getResources().getColor(R.color.riqitext));
			day_xq7.setTextColor(getResources().getColor(R.color.zhoutext));
		}
	}
	
	/**
	 * Name of the shared preferences file from which initData reads loginId.
	 */
	public static final String STATUS = "status_accounting";
}
