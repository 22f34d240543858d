/*
 * Runs a sign-in followed by a chef-application check as a chain of three nested POST requests,
 * each started only from the success callback of the one before. It signs in with the typed name
 * and password, saves the returned user id under loginId in the shared status_accounting
 * preferences, then asks the register endpoint for the account's state. That status decides the
 * next step: show the server's message, look up the kitchen record to route to the main screen or
 * the kitchen application, or open the personal-details screen. The same preferences file supplies
 * a saved name and password to pre-fill the form, and onDestroy clears them.
 */
package com.minelio.finefood.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelio.finefood.MainAty;
import com.minelio.finefood.R;
import com.minelio.finefood.activity.KitchenApplicationAty;
import com.minelio.finefood.activity.RegisterIndividualAty;
import com.minelio.finefood.activity.ShezhiMianzeAty;
import com.minelio.finefood.base.BaseFragment;
import com.minelio.finefood.bean.KitchenBean;
import com.minelio.finefood.bean.LoginBean;
import com.minelio.finefood.bean.RegisterBean;

/**
 * @ClassName: RegisterFragment
 * @Description: 注册的界面
 */
public class RegisterFragment extends BaseFragment implements
		View.OnClickListener {
	private View view;
	private EditText login_userName;
	private EditText login_userPassWord;
	private Button bt_sure;
	private CheckBox cb_xuanze;
	private TextView zhucexieyi;
	/**
	 * Set from the sign-in response and read again inside the nested callbacks for the user id and
	 * careFirstOrderMedia, so it must be assigned before the register request starts.
	 */
	private LoginBean loginBean;// 登录bean
	private KitchenBean kitchenBean;// 首页头像bean
	private RegisterBean registerBean;// 申请厨师状态的bean
	/**
	 * Preferences file name shared with WeekFinishFragment, which reads back the loginId this
	 * class writes into it.
	 */
	public static final String STATUS = "status_accounting";

	/**
	 * 当碎片销毁，就移除用户名，密码的流
	 */
	@Override
	public void onDestroy() {
		// Only username and password are removed; the loginId written after a successful sign-in
		// stays in the file for other screens.
		SharedPreferences mySharedPreferences = this.getActivity()
				.getSharedPreferences(STATUS, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.remove("username");
		editor.remove("password");
		editor.commit();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout parameters from the container are not applied.
		view = inflater.inflate(R.layout.aty_register, null);
		init();
		return view;
	}

	private void init() {
		zhucexieyi = (TextView) view.findViewById(R.id.zhucexieyi);
		zhucexieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 字体加下划线
		zhucexieyi.getPaint().setAntiAlias(true);// 去掉锯齿效果
		login_userName = (EditText) view.findViewById(R.id.login_userName);
		login_userPassWord = (EditText) view
				.findViewById(R.id.login_userPassWord);
		bt_sure = (Button) view.findViewById(R.id.login_sure);
		cb_xuanze = (CheckBox) view.findViewById(R.id.cb_xuanze);
		// Both the confirm button and the agreement link route to onClick, which tells them apart
		// by view id.
		bt_sure.setOnClickListener(this);
		zhucexieyi.setOnClickListener(this);
		// 获取usernames和password
		SharedPreferences shared = getActivity().getSharedPreferences(
				STATUS, Context.MODE_PRIVATE);
		// Missing keys fall back to empty strings, so a first visit shows blank fields rather than
		// null text.
		if (shared != null) {
			String username = shared.getString("username", "");
			String password = shared.getString("password", "");
			login_userName.setText(username);
			login_userPassWord.setText(password);
		}
	}

	/**
	 * 注册界面执行登陆，注册，注册协议设置
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_sure:
			// The agreement box gates every network call; while it is unchecked, only a toast is
			// shown and nothing is sent.
			if (!cb_xuanze.isChecked()) {
				Toast.makeText(this.getActivity(), "您还没有同意用户注册协议", Toast.LENGTH_SHORT).show();
			} else {
				// Each tap builds fresh HttpUtils and Gson instances; the Gson is final so the
				// nested callbacks can reuse it for all three responses.
				HttpUtils httpUtils = new HttpUtils();
				final Gson gson = new Gson();
				RequestParams paramsShow = new RequestParams();
				paramsShow.addBodyParameter("loginName", login_userName
						.getText().toString());
				paramsShow.addBodyParameter("password", login_userPassWord
						.getText().toString());
				Log.i("TAG", getString(R.string.dologin));
				// The endpoint URL comes from a string resource; the response arrives as raw text
				// and is parsed into a bean in onSuccess.
				httpUtils.send(HttpRequest.HttpMethod.POST,
						getString(R.string.dologin), paramsShow,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0,
									String arg1) {
								// A failed sign-in request is only logged, so the user sees no
								// message.
								Log.i("TAG", "Login请求失败");
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> arg0) {
								// A screen left before the answer has nothing to show it on.
								if (!isAdded()) {
									return;
								}
								// 登陆，返回用户信息
								Log.i("TAG1", "Login----"
										+ arg0.result);
								loginBean = gson.fromJson(
										arg0.result,
										LoginBean.class);
								// The status is compared with equals rather than ==, so only a
								// value equal to 200 counts as success; anything else falls to the
								// wrong-credentials toast.
								if (loginBean.getStatus()
										.equals(200)) {
									SharedPreferences mySharedPreferences = RegisterFragment.this
											.getActivity()
											.getSharedPreferences(
													STATUS,
													getActivity().MODE_PRIVATE);
									SharedPreferences.Editor editor = mySharedPreferences
											.edit();
									// The user id is stored as a string by joining it to an empty
									// string, the form WeekFinishFragment later reads with
									// getString.
									editor.putString(
											"loginId",
											""
													+ loginBean.getResult()
															.getUserId());
									editor.commit();

									HttpUtils http = new HttpUtils();
									RequestParams paramszhuce = new RequestParams();
									paramszhuce.addBodyParameter(
											"loginId",
											""
													+ loginBean.getResult()
															.getUserId());
									Log.i("TAG",
											"getUserIdgetUserId"
													+ loginBean.getResult()
															.getUserId());
									// The register request starts only after the id is saved and
									// carries only that id; its status decides the next screen.
									http.send(HttpRequest.HttpMethod.POST,
											getString(R.string.doregister),
											paramszhuce,
											new RequestCallBack<String>() {

												@Override
												public void onFailure(
														HttpException arg0,
														String arg1) {
													Log.i("TAG", "申请厨师注册失败");
												}

												@Override
												public void onSuccess(
														ResponseInfo<String> arg0) {
													// A screen left before the answer has nothing to show it on.
													if (!isAdded()) {
														return;
													}
													// 注册信息判断是否申请厨师
													Log.i("TAG", "申请厨师注册信息"
															+ arg0.result);
													registerBean = gson
															.fromJson(
																	arg0.result,
																	RegisterBean.class);
													// Three statuses are handled: 500 shows the server's
													// message, 300 checks whether the user already has a
													// kitchen, 200 opens the personal-details form; any
													// other status does nothing.
													if (registerBean
															.getStatus() == 500) {
														Toast.makeText(
																RegisterFragment.this
																		.getActivity(),
																registerBean
																		.getMessage(),
																0).show();
													} else if (registerBean
															.getStatus() == 300) {
														// Status 300 leads to a third request for the
														// kitchen record, again keyed by the user id from
														// the sign-in response.
														HttpUtils http = new HttpUtils();
														RequestParams paramszhu = new RequestParams();
														paramszhu
																.addBodyParameter(
																		"loginId",
																		""
																				+ loginBean
																						.getResult()
																						.getUserId());
														http.send(
																HttpRequest.HttpMethod.POST,
																getString(R.string.dozhutitle),
																paramszhu,
																new RequestCallBack<String>() {
																	@Override
																	public void onFailure(
																			HttpException arg0,
																			String arg1) {
																		Log.i("TAG",
																				"首页头像请求失败");
																	}

																	@Override
																	public void onSuccess(
																			ResponseInfo<String> arg0) {
																		// A screen left before the answer has nothing to show it on.
																		if (!isAdded()) {
																			return;
																		}
																		// 判断是否已经是厨师
																		Log.i("请求数据+++++",
																				"厨师信息+++" + arg0.result);
																		kitchenBean = gson
																				.fromJson(
																						arg0.result,
																						KitchenBean.class);
																		// Both a 200 status and a non-null result are
																		// required; otherwise the response is ignored and
																		// the user stays on this screen.
																		if (kitchenBean
																				.getStatus()
																				.equals(200)
																				&& kitchenBean
																						.getResult() != null) {
																			// 判断状态码
																			// 1
																			// 已经是厨师，其余进入申请界面
																			Log.i("请求数据+++++",
																					"status判断----"
																							+ kitchenBean
																									.getResult()
																									.getStatus());
																			// Any result status other than 1 is forwarded as
																			// text; for example a status of 2 reaches
																			// KitchenApplicationAty as the extra "2".
																			if (kitchenBean
																					.getResult()
																					.getStatus()
																					.equals(1)) {
																				Toast.makeText(
																						RegisterFragment.this
																								.getActivity(),
																						"您已经是厨师,不用继续申请",
																						0).show();
																				Intent intent = new Intent(
																						RegisterFragment.this
																								.getActivity(),
																						MainAty.class);
																				startActivity(intent);
																				// Finishing the host activity removes this screen
																				// from the back stack, so Back does not return here.
																				RegisterFragment.this
																						.getActivity()
																						.finish();
																			} else {
																				Intent intent = new Intent(
																						RegisterFragment.this
																								.getActivity(),
																						KitchenApplicationAty.class);
																				intent.putExtra(
																						"status",
																						kitchenBean
																								.getResult()
																								.getStatus()
																								+ "");
																				startActivity(intent);
																				RegisterFragment.this
																						.getActivity()
																						.finish();
																			}
																		}
																	}
																});
													}
													// 跳到个人信息界面
													else if (registerBean
															.getStatus() == 200) {
														// Unlike the other branches, this one does not
														// finish the host activity, so Back returns to this
														// form.
														Toast.makeText(
																RegisterFragment.this
																		.getActivity(),
																"申请个人信息", 0)
																.show();
														Intent intent = new Intent(
																RegisterFragment.this
																		.getActivity(),
																RegisterIndividualAty.class);
														intent.putExtra(
																"username",
																login_userName
																		.getText()
																		.toString());
														// The value is joined to an empty string, so a null
														// is sent as the text "null".
														intent.putExtra(
																"careFirstOrderMedia",
																loginBean
																		.getResult()
																		.getCareFirstOrderMedia()
																		+ "");
														startActivity(intent);
													}
												}
											});
								}
								// 提示登陆错误
								else {
									// Reached for any sign-in status other than 200.
									Toast.makeText(
											RegisterFragment.this
													.getActivity(),
											"您输入的用户名或密码有误", 0)
											.show();
								}

							}
						});
			}
			break;
		case R.id.zhucexieyi:
			// The underlined agreement link opens ShezhiMianzeAty without any network call.
			startActivity(new Intent(getActivity(), ShezhiMianzeAty.class));
			break;
		}

	}

}
