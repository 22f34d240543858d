/*
 * Logs a user in and picks the next screen from their kitchen's state. A tap on the confirm button
 * posts the typed name and password. On status 200 the user id and name go into the preferences
 * file that the list fragments read, and a second request asks for the kitchen entry with that id.
 * That answer leads to the main screen, the application screen with its status, or the register
 * screen on status 501. Both callbacks return early once the fragment is detached, and the
 * forgot-password link only shows a toast.
 */
package com.minelio.finefood.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.minelio.finefood.activity.MainLoginRegisterAty;
import com.minelio.finefood.base.BaseFragment;
import com.minelio.finefood.bean.KitchenBean;
import com.minelio.finefood.bean.LoginBean;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
	public final static String STATUS = "status_accounting";

	private View view;
	/**
	 * Parsed login answer; its result's user id becomes the stored loginId.
	 */
	private LoginBean loginBean;
	/**
	 * Parsed answer of the kitchen request, read only inside its callback.
	 */
	private KitchenBean kitchenBean;

	/**
	 * 忘记密码
	 */
	private TextView wangji_password;
	/**
	 * 用户名
	 */
	private EditText login_userName;
	/**
	 * 用户密码
	 */
	private EditText login_userPassWord;
	/**
	 * 确定按钮
	 */
	private Button login_sure;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.aty_login, null);
		init();
		return view;
	}

	private void init() {
		wangji_password = (TextView) view.findViewById(R.id.wangji_password);
		login_userName = (EditText) view.findViewById(R.id.login_userName);
		login_userPassWord = (EditText) view
				.findViewById(R.id.login_userPassWord);
		login_sure = (Button) view.findViewById(R.id.login_sure);

		login_sure.setOnClickListener(this);
		wangji_password.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 登录
		case R.id.login_sure:
			// Each tap builds its own HttpUtils and Gson, so repeated taps send separate requests
			// with separate callbacks.
			HttpUtils httpUtils = new HttpUtils();
			final Gson gson = new Gson();
			RequestParams paramsShow = new RequestParams();
			// Both fields are posted as typed, empty ones included.
			paramsShow.addBodyParameter("loginName", login_userName.getText()
					.toString());
			paramsShow.addBodyParameter("password", login_userPassWord.getText()
					.toString());
			httpUtils.send(HttpRequest.HttpMethod.POST,
					getString(R.string.dologin), paramsShow,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException exception,
								String msg) {
							Log.i("TAG", "Login请求失败");
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// A screen left before the answer has nothing to show it on.
							if (!isAdded()) {
								return;
							}
							loginBean = gson.fromJson(responseInfo.result,
									LoginBean.class);
							// Any status other than 200 skips storage and the kitchen request and
							// shows the wrong-name-or-password toast instead.
							if (loginBean.getStatus().equals(200)) {
								SharedPreferences mySharedPreferences = getActivity()
										.getSharedPreferences(STATUS, Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = mySharedPreferences
										.edit();
								// Example: a user id of 42 is stored as the string "42", which the
								// list fragments later read back as loginId.
								editor.putString("loginId", ""
										+ loginBean.getResult().getUserId());
								editor.putString("username", login_userName.getText().toString());
								// The password is never kept on the device.
								editor.remove("password");
								// commit writes synchronously, so loginId is in the file before
								// any next screen reads it.
								editor.commit();
								HttpUtils http = new HttpUtils();
								RequestParams paramszhu = new RequestParams();
								paramszhu.addBodyParameter(
										"loginId",
										""
												+ loginBean.getResult()
														.getUserId());
								// The kitchen request is sent only after a successful login, with
								// the id just stored.
								http.send(HttpRequest.HttpMethod.POST,
										getString(R.string.dozhutitle),
										paramszhu,
										new RequestCallBack<String>() {

											@Override
											public void onFailure(
													HttpException exception,
													String msg) {
												Log.i("TAG", "首页头像请求失败");
											}

											@Override
											public void onSuccess(
													ResponseInfo<String> responseInfo) {
												// A screen left before the answer has nothing to show it on.
												if (!isAdded()) {
													return;
												}
												kitchenBean = gson
														.fromJson(
																responseInfo.result,
																KitchenBean.class);

												// Status 200 with a null result starts no screen and
												// leaves the login form in place.
												if (kitchenBean.getStatus()
														.equals(200)) {
													if (kitchenBean.getResult() != null) {
														Log.i("请求数据+++++",
																"status判断----"
																		+ kitchenBean
																				.getResult()
																				.getStatus());

														// Kitchen status 1 opens the main screen. Every
														// other status opens the application screen, which
														// gets the status as text, e.g. 2 becomes "2".
														if (kitchenBean
																.getResult()
																.getStatus()
																.equals(1)) {

															Intent intent = new Intent(
																	getActivity(),
																	MainAty.class);
															startActivity(intent);
															// Finishing the host activity takes the login screen
															// off the back stack.
															getActivity()
																	.finish();
														} else {
															Intent intent = new Intent(
																	getActivity(),
																	KitchenApplicationAty.class);
															intent.putExtra(
																	"status",
																	""
																			+ kitchenBean
																					.getResult()
																					.getStatus());
															startActivity(intent);
															getActivity()
																	.finish();
														}

													}

												} else if (kitchenBean
														.getStatus().equals(501)) {
													// Status 501 opens the register screen at page 2
													// without finishing this activity, so going back
													// returns to the login form.
													Toast.makeText(
															getActivity(),
															"快去申请厨师吧!!!",
															Toast.LENGTH_SHORT)
															.show();
													Intent intent = new Intent(
															getActivity(),
															MainLoginRegisterAty.class);
													intent.putExtra("page", 2);
													startActivity(intent);
												}
											}

										});

							} else {
								Toast.makeText(getActivity(), "您输入的用户名或密码有误",
										Toast.LENGTH_SHORT).show();
							}
						}

					});
			break;
		// 忘记密码
		case R.id.wangji_password:
			// No request is made; the link only shows this message.
			Toast.makeText(getActivity(), "baby 请在PC端找回密码",
					Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}
}
