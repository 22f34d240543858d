package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of docaipinall: one page of the cook's dishes.
 */
public class FoodShowBean implements Serializable {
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
		private ArrayList<FoodShowItem> list;
		private Integer pageSize;

		public ArrayList<FoodShowItem> getList() {
			return list;
		}

		public void setList(ArrayList<FoodShowItem> list) {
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
