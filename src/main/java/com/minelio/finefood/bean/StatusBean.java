package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * The status and message that every answer of the server carries.
 */
public class StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;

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
}
