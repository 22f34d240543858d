/*
 * Adds to StatusBean a single FoodBianji as result, which stays null until set.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of docaibianji: one dish to edit.
 */
public class FoodBianjiBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private FoodBianji result;

	public FoodBianji getResult() {
		return result;
	}

	public void setResult(FoodBianji result) {
		this.result = result;
	}
}
