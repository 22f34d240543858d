package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of dokucun: the stock of one weekday.
 */
public class FoodStockBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private ArrayList<FoodStock> result;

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

	public ArrayList<FoodStock> getResult() {
		return result;
	}

	public void setResult(ArrayList<FoodStock> result) {
		this.result = result;
	}
}
