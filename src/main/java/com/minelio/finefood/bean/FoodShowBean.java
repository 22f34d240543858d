package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of docaipinall: one page of the cook's dishes.
 */
public class FoodShowBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private PageResult<FoodShowItem> result;

	public PageResult<FoodShowItem> getResult() {
		return result;
	}

	public void setResult(PageResult<FoodShowItem> result) {
		this.result = result;
	}
}
