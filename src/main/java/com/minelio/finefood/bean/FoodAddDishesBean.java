package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of docaitianjiazhanshi: one catalogue item to add.
 */
public class FoodAddDishesBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private FoodAddDishes result;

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

	public FoodAddDishes getResult() {
		return result;
	}

	public void setResult(FoodAddDishes result) {
		this.result = result;
	}
}
