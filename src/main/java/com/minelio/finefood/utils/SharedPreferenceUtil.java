/*
 * Every method opens the same private preferences file, named by Constans.SHAREDPREFERENCE_CONFIG.
 * get picks its typed getter from the class of the default, and put picks its putter from the
 * class of the value. A read must therefore pass a default of the same type that was stored.
 */
package com.minelio.finefood.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.minelio.finefood.base.Constans;

/**
 * Values kept in the app's preferences file, typed by the default or the value given.
 */
public class SharedPreferenceUtil {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(Constans.SHAREDPREFERENCE_CONFIG, Context.MODE_PRIVATE);
	}

	public static boolean contains(Context context, String key) {
		return prefs(context).contains(key);
	}

	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = prefs(context);
		if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		// Any other default, including null or a Double, reads as a string; for example, 5.0 as a
		// Double reads with the default "5.0". SharedPreferences throws ClassCastException if the
		// key holds another type.
		return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// Other types, such as Double, are stored as their toString text; a null value is
			// passed to putString, which SharedPreferences treats as removing the key.
			editor.putString(key, value == null ? null : value.toString());
		}
		// apply writes to disk in the background, while a get that follows sees the new value at
		// once.
		editor.apply();
	}

	/**
	 * Removes every key in this file, not only the ones written through put.
	 */
	public static void clear(Context context) {
		prefs(context).edit().clear().apply();
	}
}
