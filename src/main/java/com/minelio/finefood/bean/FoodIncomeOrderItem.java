/*
 * Holds a dish name and its count, both as strings; the count stays text and is never checked to
 * be a number.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * One dish of an income order.
 */
public class FoodIncomeOrderItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String foodName;
	private String number;

	public String getFoodName() {
		return foodName;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
