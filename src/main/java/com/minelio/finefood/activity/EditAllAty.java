/*
 * Menu screen with entries for editing the personal profile and the kitchen, plus a back button to
 * the main screen. init finds the views, and handleIntentData uses those fields to attach click
 * listeners and hide the title's edit text, so it must run after init. Clicks go to onMyClick,
 * which chooses a screen by view id and opens it through goIntent.
 */
package com.minelio.finefood.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minelio.finefood.MainAty;
import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;

public class EditAllAty extends BaseActivity {

	private LinearLayout bianji_geren;
	private LinearLayout bianji_chufang;
	private LinearLayout image_back;
	private TextView title_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContent() {
		return R.layout.bianji_all;
	}

	@Override
	protected void init() {

		bianji_geren = (LinearLayout) findViewById(R.id.bianji_geren);
		bianji_chufang = (LinearLayout) findViewById(R.id.bianji_chufang);
		image_back = (LinearLayout) findViewById(R.id.image_back);
		title_edit = (TextView) findViewById(R.id.title_edit);

	}

	@Override
	protected void getIntentData() {

	}

	@Override
	protected void handleIntentData() {
		bianji_geren.setOnClickListener(this);
		bianji_chufang.setOnClickListener(this);
		image_back.setOnClickListener(this);
		title_edit.setVisibility(View.GONE);
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.bianji_geren:
			goIntent(EditIndividualAty.class);
			break;
		case R.id.bianji_chufang:
			goIntent(EditKitchenAty.class);
			break;
		case R.id.image_back:
			// Back goes to the main screen and finishes this one so it is not left under it.
			goIntent(MainAty.class);
			finish();
			break;
		}
	}

}
