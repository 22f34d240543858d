package com.minelio.finefood.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of every screen: sets the layout, then runs init, getIntentData and handleIntentData in
 * that order, and sends every click to onMyClick.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(setContent());
		init();
		getIntentData();
		handleIntentData();
	}

	/** The layout of the screen. */
	protected abstract int setContent();

	/** Finds the views and reads the stored values. */
	protected abstract void init();

	protected abstract void getIntentData();

	/** Sets the listeners and titles. */
	protected abstract void handleIntentData();

	public abstract void onMyClick(View v);

	@Override
	public void onClick(View v) {
		onMyClick(v);
	}

	protected void goIntent(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}
}
