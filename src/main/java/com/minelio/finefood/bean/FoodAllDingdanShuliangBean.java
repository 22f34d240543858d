/*
 * Adds to StatusBean a single FoodAllDingdanShuliang as result; the counts live in that class, and
 * result is null until set.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of doquanbushuliang: the order counts per tab.
 */
public class FoodAllDingdanShuliangBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private FoodAllDingdanShuliang result;

	public FoodAllDingdanShuliang getResult() {
		return result;
	}

	public void setResult(FoodAllDingdanShuliang result) {
		this.result = result;
	}
}
