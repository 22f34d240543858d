package com.minelio.finefood.base;

import android.content.Context;

import com.minelio.finefood.utils.SharedPreferenceUtil;

import java.util.Map;

/**
 * Two-level store: process memory first, then SharedPreferences.
 */
public class ValueManager {
	
	/**
	 * Read once when the class loads. A later Config.setMap does not change this reference.
	 */
	private static Map<String, Object> sMap = Config.getMap();

	/**
	 * 编写GetValue通用性的方法( 非得多态性的使用，编写泛型);
	 * 
	 * @param key
	 *            键值
	 * @param defaultObject
	 *            默认传递对象
	 * 
	 * @return 返回一个Object的对象
	 */

	public static Object getValue(Context context, String key,
			Object defaultObject) {
		if (key == null) {
			return null;
		}
		// Memory wins. A key put without saving hides its persisted value for the life of the
		// process. A key mapped to null in memory returns null, not the default.
		if (sMap.containsKey(key)) {
			return sMap.get(key);
		} else if (SharedPreferenceUtil.contains(context, key)) {
			return SharedPreferenceUtil.get(context, key, defaultObject);
		} else {
			return defaultObject;
		}
	}

	/**
	 * 
	 * 这个是将对象保存起来的PutValue
	 * 
	 * @param context
	 *            上下文传递一个Context对象
	 * @param key
	 *            当前对象的Key
	 * @param value
	 *            当前对象的value
	 * @param save_SharedPreference
	 *            是否将改变传递到全局变量的option属性
	 */
	public static void putValue(Context context, String key, Object value,
			boolean save_SharedPreference) {
		// Memory is always updated. SharedPreferences is written only when the flag is true.
		sMap.put(key, value);
		if (save_SharedPreference) {
			SharedPreferenceUtil.put(context, key, value);
		}
	}

	/**
	 * 该方法用来解决保存数据后需要清空
	 * 
	 * 
	 * 
	 * @param context
	 *            用来传递上下文的环境的Context
	 * @param option
	 *            该方法来设置是否将该方法缓存或者SharedPreference进行缓存
	 */
	public static void clearValue(Context context, boolean option) {
		// With option false only memory is cleared, so getValue falls back to the persisted values
		// afterwards.
		sMap.clear();
		if (option) {
			SharedPreferenceUtil.clear(context);
		}
	}
}
