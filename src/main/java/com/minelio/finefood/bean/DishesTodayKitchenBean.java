/*
 * Adds to StatusBean a single DishesTodayKitchen as result, rather than a page or a list; it stays
 * null until set.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of doquanbuxiangqing: one order's details.
 */
public class DishesTodayKitchenBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private DishesTodayKitchen result;

	public DishesTodayKitchen getResult() {
		return result;
	}

	public void setResult(DishesTodayKitchen result) {
		this.result = result;
	}
}
