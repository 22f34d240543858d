/*
 * Holds one booking answer: the inherited status and message, plus a list of FoodYuding rows that
 * getResult returns as null until setResult stores one.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of doyudingcaipin: the dishes of one weekday.
 */
public class FoodYudingBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<FoodYuding> result;

	public ArrayList<FoodYuding> getResult() {
		return result;
	}

	public void setResult(ArrayList<FoodYuding> result) {
		this.result = result;
	}
}
