/*
 * Extends StatusBean with a result field typed as a PageResult of DishesMingriItem; result stays
 * null until it is set.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of doyuding: one page of tomorrow's orders.
 */
public class DishesMingriBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private PageResult<DishesMingriItem> result;

	public PageResult<DishesMingriItem> getResult() {
		return result;
	}

	public void setResult(PageResult<DishesMingriItem> result) {
		this.result = result;
	}
}
