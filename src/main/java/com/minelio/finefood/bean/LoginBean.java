/*
 * Holds the login answer: the inherited status and message, and a nested Result that carries the
 * user id and the careFirstOrderMedia number.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of dologin.
 */
public class LoginBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public static class Result implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Both fields are boxed, so a null value is kept as null, and unboxing it into a plain
		 * long or int would throw a NullPointerException.
		 */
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
