package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of docaibianji: one dish to edit.
 */
public class FoodBianjiBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private FoodBianji result;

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

	public FoodBianji getResult() {
		return result;
	}

	public void setResult(FoodBianji result) {
		this.result = result;
	}
}
