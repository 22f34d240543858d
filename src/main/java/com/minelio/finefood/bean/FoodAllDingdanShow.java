/*
 * Holds a title, a number and a price as strings; DishesTodayKitchenList extends it, so the dish
 * lines of an order's details share these three fields.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * One dish line of an order.
 */
public class FoodAllDingdanShow implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String number;
	private String price;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
