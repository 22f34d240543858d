/*
 * Holds one stock answer: the status and message inherited from StatusBean, plus a list of
 * FoodStock rows that stays null until setResult is called.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of dokucun: the stock of one weekday.
 */
public class FoodStockBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<FoodStock> result;

	public ArrayList<FoodStock> getResult() {
		return result;
	}

	public void setResult(ArrayList<FoodStock> result) {
		this.result = result;
	}
}
