package com.minelio.finefood.utils;

import android.app.Dialog;
import android.content.Context;

import com.minelio.finefood.R;

/**
 * The wait dialog shown while an upload or a request runs.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.Dialog);
		setContentView(R.layout.layout_loadingwait);
	}
}
