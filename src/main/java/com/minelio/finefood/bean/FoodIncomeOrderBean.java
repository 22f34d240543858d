package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of orderDetail: one order of the income list.
 */
public class FoodIncomeOrderBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private Result result;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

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
