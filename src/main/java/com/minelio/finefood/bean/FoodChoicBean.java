package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of doyudingxuanze: the dishes that may be added to a weekday.
 */
public class FoodChoicBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private ArrayList<FoodChoic> result;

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

	public ArrayList<FoodChoic> getResult() {
		return result;
	}

	public void setResult(ArrayList<FoodChoic> result) {
		this.result = result;
	}
}
