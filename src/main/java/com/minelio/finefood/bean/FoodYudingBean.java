package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of doyudingcaipin: the dishes of one weekday.
 */
public class FoodYudingBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private ArrayList<FoodYuding> result;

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

	public ArrayList<FoodYuding> getResult() {
		return result;
	}

	public void setResult(ArrayList<FoodYuding> result) {
		this.result = result;
	}
}
