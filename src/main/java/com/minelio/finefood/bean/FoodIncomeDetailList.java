/*
 * Holds an order number, the date string exeOkDateStr and the amount splitMoney, all as strings
 * kept as received. No date or money parsing happens here, so formatting is left to whoever shows
 * them.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * One completed order in the income list.
 */
public class FoodIncomeDetailList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ordersNo;
	private String exeOkDateStr;
	private String splitMoney;

	public String getOrdersNo() {
		return ordersNo;
	}

	public void setOrdersNo(String ordersNo) {
		this.ordersNo = ordersNo;
	}

	public String getExeOkDateStr() {
		return exeOkDateStr;
	}

	public void setExeOkDateStr(String exeOkDateStr) {
		this.exeOkDateStr = exeOkDateStr;
	}

	public String getSplitMoney() {
		return splitMoney;
	}

	public void setSplitMoney(String splitMoney) {
		this.splitMoney = splitMoney;
	}
}
