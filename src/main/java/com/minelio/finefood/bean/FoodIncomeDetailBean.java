/*
 * Adds to StatusBean a single FoodIncomeDetailResult as result; it stays null until set.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of incomeDetail: income in a date range.
 */
public class FoodIncomeDetailBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private FoodIncomeDetailResult result;

	public FoodIncomeDetailResult getResult() {
		return result;
	}

	public void setResult(FoodIncomeDetailResult result) {
		this.result = result;
	}
}
