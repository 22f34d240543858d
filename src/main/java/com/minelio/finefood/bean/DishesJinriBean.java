package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of dojinri and doyaocaixiangxi: one page of today's orders.
 */
public class DishesJinriBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private PageResult<DishesJinriItem> result;

	public PageResult<DishesJinriItem> getResult() {
		return result;
	}

	public void setResult(PageResult<DishesJinriItem> result) {
		this.result = result;
	}
}
