/*
 * Adds to StatusBean a plain ArrayList of DishesYaozuo as result, with no page wrapper, unlike the
 * PageResult used by the order-list answers.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of doyaocai: the dishes to cook.
 */
public class DishesYaozuoBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<DishesYaozuo> result;

	public ArrayList<DishesYaozuo> getResult() {
		return result;
	}

	public void setResult(ArrayList<DishesYaozuo> result) {
		this.result = result;
	}
}
