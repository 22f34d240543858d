package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of dozhutitle: the cook's kitchen record, or status 501 when there is none.
 */
public class KitchenBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private KitchenCook result;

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

	public KitchenCook getResult() {
		return result;
	}

	public void setResult(KitchenCook result) {
		this.result = result;
	}
}
