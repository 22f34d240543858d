/*
 * Process-wide mutable statics: a shared key-value map used as a global store, plus switches for
 * logging, global exception catching and push.
 */
package com.minelio.finefood.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 用来自定义一些配置工具类，包括Map全局变量来任意保存对象的class或Interface
 * 
 * 
 */
public class Config {

	// 全局变量sMap自定义类型的Object来保存全局变量
	public static Map<String, Object> sMap = new HashMap<String, Object>();

	// 用来设置Log的开关
	public static boolean sLogSwitch = true;

	// 设置全局印迹LOG的TAG
	public static String sLogTag = "SINO_FOOT_MODULE";

	// 设置是否需要启用全局异常捕获的KEY
	public static boolean sCatchExceptionSwitch = false; // 默认全局异常捕获都是关闭设置为false

	/**
	 * 设置是否需要启用PUSH推送的KEY
	 */
	public static boolean sUMSwitch = false; // 默认PUSH推送都是关闭设置为false

	public static Map<String, Object> getMap() {
		return sMap;
	}

	/**
	 * Replaces only the reference; ValueManager keeps the map it read when its class loaded.
	 */
	public static void setMap(Map<String, Object> map) {
		sMap = map;
	}

}
