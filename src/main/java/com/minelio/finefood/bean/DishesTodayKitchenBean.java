package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of doquanbuxiangqing: one order's details.
 */
public class DishesTodayKitchenBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private DishesTodayKitchen result;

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

	public DishesTodayKitchen getResult() {
		return result;
	}

	public void setResult(DishesTodayKitchen result) {
		this.result = result;
	}
}
