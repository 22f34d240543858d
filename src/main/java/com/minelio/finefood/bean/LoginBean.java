package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of dologin.
 */
public class LoginBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private Result result;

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

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public static class Result implements Serializable {
		private static final long serialVersionUID = 1L;
		private Long userId;
		private Integer careFirstOrderMedia;

		public Long getUserId() {
			return userId;
		}

		public void setUserId(Long userId) {
			this.userId = userId;
		}

		public Integer getCareFirstOrderMedia() {
			return careFirstOrderMedia;
		}

		public void setCareFirstOrderMedia(Integer careFirstOrderMedia) {
			this.careFirstOrderMedia = careFirstOrderMedia;
		}
	}
}
