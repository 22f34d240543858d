/*
 * Server address constants; UPDATE_STATUS appends the operating-status path to the IP base.
 */
package com.minelio.finefood.constants;

/**
 * 常量类
 */
public class Constants {
	public static final String IP="http://kitchen-api.example";
	public static final String UPDATE_STATUS = IP+"/chef/updateOperateStatus.vhtml";//更新营业状态
}
