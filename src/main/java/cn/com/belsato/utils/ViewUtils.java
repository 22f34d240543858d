/*
 * Reads the width and height in pixels from the display metrics of the given context's resources.
 */
package cn.com.belsato.utils;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class ViewUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
