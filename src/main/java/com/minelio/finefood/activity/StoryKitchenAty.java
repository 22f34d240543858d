package com.minelio.finefood.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;

/**
 * Writes the kitchen story, starting from the one handed in as the String extra "gushi". Saving
 * returns it under the same extra; back returns nothing.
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

	/** Fills the box with the story handed in as the String extra "gushi", if any. */
	@Override
	protected void getIntentData() {
		gushi.setText(getIntent().getStringExtra("gushi"));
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
