package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of doquanbu and of the confirm and cancel calls: one page of orders.
 */
public class FoodAllDingdanBean implements Serializable {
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
		private ArrayList<FoodAllDingdanItem> list;
		private Integer pageSize;

		public ArrayList<FoodAllDingdanItem> getList() {
			return list;
		}

		public void setList(ArrayList<FoodAllDingdanItem> list) {
			this.list = list;
		}

		public Integer getPageSize() {
			return pageSize;
		}

		public void setPageSize(Integer pageSize) {
			this.pageSize = pageSize;
		}
	}
}
