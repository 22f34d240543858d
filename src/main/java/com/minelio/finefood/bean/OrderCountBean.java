/*
 * Wraps one OrderCount object together with the inherited status and message; the result stays
 * null until setResult is called.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of dozhudingdan: the home screen counters.
 */
public class OrderCountBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private OrderCount result;

	public OrderCount getResult() {
		return result;
	}

	public void setResult(OrderCount result) {
		this.result = result;
	}
}
