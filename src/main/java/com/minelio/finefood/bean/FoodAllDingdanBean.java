package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of doquanbu and of the confirm and cancel calls: one page of orders.
 */
public class FoodAllDingdanBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private PageResult<FoodAllDingdanItem> result;

	public PageResult<FoodAllDingdanItem> getResult() {
		return result;
	}

	public void setResult(PageResult<FoodAllDingdanItem> result) {
		this.result = result;
	}
}
