package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of docaitianjiazhanshi: one catalogue item to add.
 */
public class FoodAddDishesBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private FoodAddDishes result;

	public FoodAddDishes getResult() {
		return result;
	}

	public void setResult(FoodAddDishes result) {
		this.result = result;
	}
}
