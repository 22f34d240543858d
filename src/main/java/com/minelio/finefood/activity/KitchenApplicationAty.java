/*
 * Shows the state of a kitchen application based on a status string in the launching intent: "0"
 * shows a pending-review message and "2" shows a rejection message. The back area reopens
 * MainLoginRegisterAty on its first tab and closes this screen. The confirm button closes this
 * screen and calls goIntent with MainLoginRegisterAty.
 */
package com.minelio.finefood.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;

public class KitchenApplicationAty extends BaseActivity
{

	private LinearLayout ll_back;

	private TextView tv_title, tv_show;// 标题/展示文字

	private Button login_sure;// 确定

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContent()
	{
		return R.layout.aty_kitchenapplication;
	}

	@Override
	protected void init()
	{
		ll_back = (LinearLayout) findViewById(R.id.home_back);

		tv_title = (TextView) findViewById(R.id.title_middle_tv);
		tv_show = (TextView) findViewById(R.id.tv_show);

		login_sure = (Button) findViewById(R.id.login_sure);
	}

	@Override
	protected void getIntentData()
	{
		Intent intent = getIntent();
		// status must be a decimal integer string, because Integer.valueOf throws on null or
		// non-numeric text. Values other than 0 and 2 leave tv_show with its layout text.
		String status = intent.getStringExtra("status");
		Log.i("TAG", "传递后" + status);
		if (Integer.valueOf(status).equals(0))
		{
			tv_show.setText("您的申请已提交，请等待工作人员审核......");
		}
		else if (Integer.valueOf(status).equals(2))
		{
			tv_show.setText("您的审核未通过，请联系客服......");
		}

	}

	@Override
	protected void handleIntentData()
	{
		ll_back.setOnClickListener(this);
		login_sure.setOnClickListener(this);

		tv_title.setText("厨房申请");

	}

	@Override
	public void onMyClick(View v)
	{
		switch (v.getId())
		{
		case R.id.home_back:
			Intent intent = new Intent(KitchenApplicationAty.this,
					MainLoginRegisterAty.class);
			// A page value of 1 makes MainLoginRegisterAty open on its first tab, at index 0.
			intent.putExtra("page", 1);
			startActivity(intent);
			finish();
			break;
		case R.id.login_sure:
			// finish() only marks the activity to close, so goIntent still runs after it.
			finish();
			goIntent(MainLoginRegisterAty.class);
			break;
		default:
			break;
		}
	}

}
