package com.minelio.finefood.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.KitchenBean;

/**
 * Writes the kitchen story, starting from the one stored with the kitchen. Saving returns it as
 * the String extra "gushi"; back returns nothing.
 */
public class StoryKitchenAty extends BaseActivity {

	private LinearLayout image_back;
	private TextView title_name;
	private TextView title_edit;
	private EditText gushi;

	@Override
	protected int setContent() {
		return R.layout.chufang_gushi;
	}

	@Override
	protected void init() {
		image_back = (LinearLayout) findViewById(R.id.image_back);
		title_name = (TextView) findViewById(R.id.title_name);
		title_edit = (TextView) findViewById(R.id.title_edit);
		gushi = (EditText) findViewById(R.id.gushi);
	}

	/** Fills the box with the kitchen's stored story (cookManifesto), read as EditKitchenAty does. */
	@Override
	protected void getIntentData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginId", getSharedPreferences(EditKitchenAty.STATUS, Context.MODE_PRIVATE)
				.getString("loginId", ""));
		new HttpUtils().send(HttpRequest.HttpMethod.POST, getString(R.string.dozhutitle), params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String message) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						KitchenBean kitchenBean = new Gson().fromJson(response.result, KitchenBean.class);
						if (kitchenBean.getStatus().equals(200) && kitchenBean.getResult().getCookManifesto() != null) {
							gushi.setText(kitchenBean.getResult().getCookManifesto());
						}
					}
				});
	}

	@Override
	protected void handleIntentData() {
		title_name.setText("厨房故事");
		image_back.setOnClickListener(this);
		title_edit.setOnClickListener(this);
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.title_edit:
			setResult(RESULT_OK, new Intent().putExtra("gushi", gushi.getText().toString()));
			finish();
			break;
		case R.id.image_back:
			finish();
			break;
		default:
			break;
		}
	}
}
