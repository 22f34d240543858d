package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of dokaiguan (open or close the kitchen).
 */
public class KaiGuanBean implements Serializable {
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
