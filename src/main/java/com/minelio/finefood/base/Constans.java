/*
 * Constants: the SharedPreferences file name and the type codes for sharing an icon or a QR code.
 */
package com.minelio.finefood.base;

/**
 * 常量的类
 */
public class Constans {
	
	//保存的shareprefreence的文件名
	public static final String SHAREDPREFERENCE_CONFIG = "sino_sp_config";
	
	//分享icon的类型值
	public static final String SHARE_ICON = "1";
	public static final String SHARE_QR_CODE = "2";
}
