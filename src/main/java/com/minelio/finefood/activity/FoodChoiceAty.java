/*
 * Loads the dishes the logged-in account can choose from by POSTing its loginId, then shows them
 * in a grid with their checkboxes set. Dishes whose ids appear in the "biaoId" extra start out
 * checked. Each checkbox change updates a CheckBoxBean flag list that stays index-aligned with the
 * result, and rebuilds foodSkus from the foodSku values of every checked dish. The add button
 * posts loginId, the mediaId at pos, foodSkus and week to a second endpoint, and closes the screen
 * on status 200. The back area, a successful add and the hardware back key all set a result code
 * from the week name before finishing.
 */
package com.minelio.finefood.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.minelio.finefood.adapter.FoodChoiceAdapter;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.CheckBoxBean;
import com.minelio.finefood.bean.FoodChoicBean;
import com.minelio.finefood.bean.FoodChoiceAddBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择菜品
 */
public class FoodChoiceAty extends BaseActivity {
	// 返回
	private LinearLayout image_back;
	// 标题
	private TextView title_name;
	// 编辑
	private TextView title_edit;
	// gridview控件
	private GridView gv_show;
	// gridview适配器
	private FoodChoiceAdapter choiceAdapter;
	// 存放每条数据是否被选择
	private List<CheckBoxBean> list;
	// bean对象
	private CheckBoxBean checkBoxBean;
	// 菜品选择bean
	private FoodChoicBean foodChoicBean;
	// 选中菜品的foodSku，逗号分隔
	private String foodSkus;
	// 登录状态的SharedPreferences名
	public static final String STATUS = "status_accounting";
	// 登录id
	private String loginId;
	// 判断哪条数据被选择
	private int pos;

	private String week;

	private FoodChoiceAddBean foodChoiceAddBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContent() {
		return R.layout.dishes_choice;
	}

	/**
	 * Returns the "biaoId" extra, the ids of dishes already chosen, or null when the intent does
	 * not carry it.
	 */
	public ArrayList<String> initId() {
		// 实例化intent
		Intent intent = getIntent();
		ArrayList<String> biaoId = intent.getStringArrayListExtra("biaoId");
		return biaoId;
	}

	@Override
	protected void init() {
		gv_show = (GridView) findViewById(R.id.gv_show);
		image_back = (LinearLayout) findViewById(R.id.image_back);
		title_name = (TextView) findViewById(R.id.title_name);
		title_edit = (TextView) findViewById(R.id.title_edit);
	}

	@Override
	protected void getIntentData() {
		// 获取第一档传递的是否登录的值
		SharedPreferences sharedata = getSharedPreferences(STATUS,
				Context.MODE_PRIVATE);
		// With nothing stored, loginId is the empty string and the list request is still sent with
		// it.
		loginId = sharedata.getString("loginId", "");
		// week comes from the "week" extra. The back and add paths read it, so it is read before
		// the list has loaded.
		week = getIntent().getStringExtra("week");

		// xutils
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		// Index i of list holds the checked flag for item i of foodChoicBean.getResult();
		// onSuccess fills it, and the click listener and foodSkus rebuild depend on that
		// alignment.
		list = new ArrayList<CheckBoxBean>();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", loginId);
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.doyudingxuanze),
				paramsShow, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error,
						        	String msg) {
						Log.i("TAG", "FoodChoiceAty请求失败");
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> result) {
						Log.i("请求数据+++++", result.result);
						// 解析json
						foodChoicBean = gson.fromJson(result.result,
								FoodChoicBean.class);
						Log.i("请求数据+++++", foodChoicBean.getResult().toString());
						// An empty result hides the add button, and the grid then falls back to
						// the tishi empty view set below.
						if (foodChoicBean.getResult().size() == 0) {
							Log.i("请求数据+++++", "aaaaaaaaaaaaa");
							title_edit.setVisibility(View.GONE);
						}
						// 实例化intent
						Intent intent = getIntent();
						ArrayList<String> biaoId = intent
								.getStringArrayListExtra("biaoId");

						int pos1;
						ArrayList<String> choicBiaoId = new ArrayList<String>();
						// Adds one unchecked flag per dish while collecting its id as a string, so
						// list, choicBiaoId and the result share indexes.
						for (pos1 = 0; pos1 < foodChoicBean.getResult().size(); pos1++) {
							choicBiaoId.add(foodChoicBean.getResult()
									.get(pos1).getId() + "");

							checkBoxBean = new CheckBoxBean();
							checkBoxBean.setCheckBox(false);
							list.add(checkBoxBean);
						}
						// 菜品表中的id
						int j;
						// Compares every preselected id against every dish id and checks each
						// match. For example, biaoId ["3","7"] with dish ids 3, 5, 7 gives flags
						// true, false, true; a repeated id only sets true again.
						for (String id : biaoId) {
							// 选择类型的id
							for (j = 0; j < choicBiaoId.size(); j++) {
								String str_final = choicBiaoId.get(j);
								if (id.equals(str_final)) {
									list.get(j).setCheckBox(true);
								}
							}
						}

						choiceAdapter = new FoodChoiceAdapter(list,
								FoodChoiceAty.this, foodChoicBean.getResult());
						gv_show.setAdapter(choiceAdapter);
						gv_show.setEmptyView(findViewById(R.id.tishi));
						// 获取选择的数据的选中状态
						choiceAdapter
								.setClickListener(new FoodChoiceAdapter.ItemclickListener() {

									@Override
									public void click(int position,
											boolean isChecked) {
										// pos remembers the last clicked position, and the add
										// button takes its mediaId from there; it stays 0 until
										// the first click.
										pos = position;
										if (isChecked) {
											list.get(
													pos)
													.setCheckBox(true);
										} else {
											list.get(
													pos)
													.setCheckBox(false);
										}
										// 拼接选中菜品的foodSku
										StringBuffer sb = new StringBuffer();
										// 查询多选按钮的状态
										for (int i = 0; i < list.size(); i++) {
											if (list.get(i)
													.isCheckBox()) {
												sb.append(foodChoicBean
														.getResult()
														.get(i)
														.getFoodSku()
														+ ",");
											}
										}
										foodSkus = sb.toString();
										// Drops the trailing comma, so checked skus A and C give
										// "A,C," and then "A,C"; with nothing checked foodSkus
										// stays "".
										if (!foodSkus.equals("")) {
											foodSkus = foodSkus
													.substring(
															0,
															foodSkus.length() - 1);
											Log.i("TAG",
													"标签foodSkus---"
															+ foodSkus
																	.toString());
										}

									}
								});
					}
				});

	}

	@Override
	protected void handleIntentData() {
		image_back.setOnClickListener(this);
		title_edit.setOnClickListener(this);
		title_name.setText("选择菜品");
		title_edit.setText("添加");

	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			// Maps the week name to a result code, from 周一 → 1 through 周日 → 7; any other value
			// finishes without setting a result.
			if (week.equals("周一")) {
				setResult(1);
			} else if (week.equals("周二")) {
				setResult(2);
			} else if (week.equals("周三")) {
				setResult(3);
			} else if (week.equals("周四")) {
				setResult(4);
			} else if (week.equals("周五")) {
				setResult(5);
			} else if (week.equals("周六")) {
				setResult(6);
			} else if (week.equals("周日")) {
				setResult(7);
			}

			finish();
			break;
		case R.id.title_edit:
			// Nothing can be added before the list has loaded.
			if (foodChoicBean == null) {
				break;
			}
			// xUtils
			HttpUtils httpUtils_add = new HttpUtils();
			final Gson gson_add = new Gson();
			RequestParams paramsAdd = new RequestParams();
			paramsAdd.addBodyParameter("loginId", loginId);
			Log.i("TAG", "MediaId2---"
					+ foodChoicBean.getResult().get(pos).getMediaId());

			// mediaId comes from the item at pos, which is the first item when nothing has been
			// clicked yet.
			paramsAdd.addBodyParameter("mediaId", foodChoicBean.getResult()
					.get(pos).getMediaId()
					+ "");
			// An empty or unset selection still sends the request with foodSkus "", and only adds
			// a toast telling the user nothing was chosen.
			if (foodSkus != null && !foodSkus.equals("")) {
				paramsAdd.addBodyParameter("foodSkus", foodSkus);
			} else {
				paramsAdd.addBodyParameter("foodSkus", "");
				Toast.makeText(FoodChoiceAty.this, "您没有选择菜品",
						Toast.LENGTH_SHORT).show();
			}
			paramsAdd.addBodyParameter("week", week);

			httpUtils_add.send(HttpRequest.HttpMethod.POST,
					getString(R.string.doyudingxuanzetianjia), paramsAdd,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error,
								String msg) {
							Log.i("TAG", "FoodChoiceAty添加选择失败请求失败");
						}

						@Override
						public void onSuccess(ResponseInfo<String> result) {
							Log.i("TAG", "FoodChoiceAty----" + result.result);
							foodChoiceAddBean = gson_add.fromJson(result.result,
									FoodChoiceAddBean.class);

							// Only status 200 sets the week result and closes the screen; any
							// other status leaves it open with the current selection.
							if (foodChoiceAddBean.getStatus().equals(200)) {
								Log.i("TAG",
										"FoodChoiceAty2----"
												+ foodChoiceAddBean
														.getMessage());

								if (week.equals("周一")) {
									setResult(1);
								} else if (week.equals("周二")) {
									setResult(2);
								} else if (week.equals("周三")) {
									setResult(3);
								} else if (week.equals("周四")) {
									setResult(4);
								} else if (week.equals("周五")) {
									setResult(5);
								} else if (week.equals("周六")) {
									setResult(6);
								} else if (week.equals("周日")) {
									setResult(7);
								}

								finish();
							}
						}
					});
			break;

		default:
			break;
		}

	}

	/**
	 * Every back-key event is consumed. Only the first ACTION_DOWN (repeat count 0) sets the week
	 * result and finishes, so holding the key does not finish repeatedly. Returning true for the
	 * up event keeps the default back handling from also running.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (event.getRepeatCount() == 0) {
					if (week.equals("周一")) {
						setResult(1);
					} else if (week.equals("周二")) {
						setResult(2);
					} else if (week.equals("周三")) {
						setResult(3);
					} else if (week.equals("周四")) {
						setResult(4);
					} else if (week.equals("周五")) {
						setResult(5);
					} else if (week.equals("周六")) {
						setResult(6);
					} else if (week.equals("周日")) {
						setResult(7);
					}
					finish();
				}
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

}
