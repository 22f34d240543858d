/*
 * Writes info messages under the tag "zh", but only while the public isShow flag is true; the flag
 * starts as false.
 */
package com.minelio.finefood.utils;

import android.util.Log;

public class LogTools {
	public static boolean isShow = false;
	public static void logZh(String str){
		if(isShow){
			Log.i("zh", str);
		}
	}
}
