package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of incomeDetail: income in a date range.
 */
public class FoodIncomeDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private FoodIncomeDetailResult result;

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

	public FoodIncomeDetailResult getResult() {
		return result;
	}

	public void setResult(FoodIncomeDetailResult result) {
		this.result = result;
	}
}
