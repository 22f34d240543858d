/*
 * Loads a bundled HTML page into a WebView under the title 免责声明 and closes when the back row is
 * tapped. BaseActivity runs init before getIntentData, so webView has been found before loadUrl
 * uses it.
 */
package com.minelio.finefood.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;

/**
 * The user agreement and disclaimer, from the asset page mianze.html.
 */
public class ShezhiMianzeAty extends BaseActivity {

	private LinearLayout home_back;
	private TextView title_middle_tv;
	private WebView webView;

	@Override
	protected int setContent() {
		return R.layout.mianzeshengming;
	}

	@Override
	protected void init() {
		home_back = (LinearLayout) findViewById(R.id.home_back);
		title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void getIntentData() {
		webView.loadUrl("file:///android_asset/mianze.html");
	}

	@Override
	protected void handleIntentData() {
		title_middle_tv.setText("免责声明");
		home_back.setOnClickListener(this);
	}

	@Override
	public void onMyClick(View v) {
		if (v.getId() == R.id.home_back) {
			finish();
		}
	}
}
