package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * One dish line of tomorrow's order.
 */
public class DishesMingriShow implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String numbers;
	private String price;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumbers() {
		return numbers;
	}

	public void setNumbers(String numbers) {
		this.numbers = numbers;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
