/*
 * Extends StatusBean with a nested Result that holds the strings money, ordersNo and date, plus
 * ordersItem, a list of FoodIncomeOrderItem dishes. Readers reach the dishes through
 * getResult().getOrdersItem(), and either step may return null.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of orderDetail: one order of the income list.
 */
public class FoodIncomeOrderBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	/**
	 * Static nested, so it can be built and serialized with no outer FoodIncomeOrderBean.
	 */
	public static class Result implements Serializable {
		private static final long serialVersionUID = 1L;
		private String money;
		private String ordersNo;
		private String date;
		private ArrayList<FoodIncomeOrderItem> ordersItem;

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getOrdersNo() {
			return ordersNo;
		}

		public void setOrdersNo(String ordersNo) {
			this.ordersNo = ordersNo;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public ArrayList<FoodIncomeOrderItem> getOrdersItem() {
			return ordersItem;
		}

		public void setOrdersItem(ArrayList<FoodIncomeOrderItem> ordersItem) {
			this.ordersItem = ordersItem;
		}
	}
}
