package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of doquanbushuliang: the order counts per tab.
 */
public class FoodAllDingdanShuliangBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private FoodAllDingdanShuliang result;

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

	public FoodAllDingdanShuliang getResult() {
		return result;
	}

	public void setResult(FoodAllDingdanShuliang result) {
		this.result = result;
	}
}
