package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of dozhudingdan: the home screen counters.
 */
public class OrderCountBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private OrderCount result;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public OrderCount getResult() {
		return result;
	}

	public void setResult(OrderCount result) {
		this.result = result;
	}
}
