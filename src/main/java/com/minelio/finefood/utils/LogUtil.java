/*
 * Wraps android.util.Log so that the verbose, debug, info, warn and error helpers all log under
 * TAG. A null message is replaced by a notice that names the tag and is logged at the same level,
 * while LogErrorMsg logs at info level under ERROR_TAG.
 */
package com.minelio.finefood.utils;

import android.util.Log;

public class LogUtil {
	public static final String TAG = "9Ytianxia";//实际工程中可以用包名作为日志标签
	public static final String ERROR_TAG = "errorTag";
	public static final boolean DEBUG = true;

	/**
	 * 用于显示执行错误
	 * 
	 * @param msg
	 */
	public static void LogErrorMsg(String msg) {
		Log.i(ERROR_TAG, msg);
	}

	public static void i(Object msg) {
		if (msg == null) {
			// The recursive call receives a non-null string, so it logs once and stops.
			i("标签" + TAG + "的打印内容为空！");
		} else {
			Log.i(TAG, msg.toString());
		}
	}

	public static void d(Object msg) {
		if (msg == null) {
			d("标签" + TAG + "的打印内容为空！");
		} else {
			Log.d(TAG, msg.toString());
		}
	}

	public static void e(Object msg) {
		if (msg == null) {
			e("标签" + TAG + "的打印内容为空！");
		} else {
			Log.e(TAG, msg.toString());
		}
	}

	public static void v(Object msg) {
		if (msg == null) {
			v("标签" + TAG + "的打印内容为空！");
		} else {
			Log.v(TAG, msg.toString());
		}
	}

	public static void w(Object msg) {
		if (msg == null) {
			w("标签" + TAG + "的打印内容为空！");
		} else {
			Log.w(TAG, msg.toString());
		}
	}

	public static void e(Object msg, Throwable e) {
		// For a null message only the notice is logged, and the throwable is not passed on.
		if (msg == null) {
			e("标签" + TAG + "的打印内容为空！");
		} else {
			Log.e(TAG, msg.toString(), e);
		}
	}

}
