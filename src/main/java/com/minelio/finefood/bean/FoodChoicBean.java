package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of doyudingxuanze: the dishes that may be added to a weekday.
 */
public class FoodChoicBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<FoodChoic> result;

	public ArrayList<FoodChoic> getResult() {
		return result;
	}

	public void setResult(ArrayList<FoodChoic> result) {
		this.result = result;
	}
}
