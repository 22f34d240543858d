/*
 * Shows the settings screen with a back row, a row that opens ShezhiMianzeAty and a logout row,
 * all routed to onMyClick by BaseActivity's click handler. Logout clears the stored login from the
 * preference file STATUS and starts MainLoginRegisterAty in a fresh task.
 */
package com.minelio.finefood.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;

/**
 * 设置: the disclaimer, and log out.
 */
public class ShezhiAllAty extends BaseActivity {

	/**
	 * The preference file that logout edits; a different name here would clear some other file and
	 * leave the stored login in place.
	 */
	private static final String STATUS = "status_accounting";
	private LinearLayout home_back;
	private TextView title_middle_tv;
	private LinearLayout mianzeshengming;
	private LinearLayout tuichudenglu;

	@Override
	protected int setContent() {
		return R.layout.shezhi_all;
	}

	@Override
	protected void init() {
		home_back = (LinearLayout) findViewById(R.id.home_back);
		title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		mianzeshengming = (LinearLayout) findViewById(R.id.mianzeshengming);
		tuichudenglu = (LinearLayout) findViewById(R.id.tuichudenglu);
	}

	@Override
	protected void getIntentData() {
	}

	@Override
	protected void handleIntentData() {
		title_middle_tv.setText("设置");
		home_back.setOnClickListener(this);
		mianzeshengming.setOnClickListener(this);
		tuichudenglu.setOnClickListener(this);
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.home_back:
			finish();
			break;
		case R.id.mianzeshengming:
			goIntent(ShezhiMianzeAty.class);
			break;
		case R.id.tuichudenglu:
			// The stored login goes, and the login screen replaces every open screen.
			getSharedPreferences(STATUS, MODE_PRIVATE).edit().remove("loginId").remove("username").remove("password")
					.remove("mediaId").remove("id").commit();
			// commit() writes synchronously, so the keys are already gone when the login screen
			// starts.
			Intent intent = new Intent(this, MainLoginRegisterAty.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
