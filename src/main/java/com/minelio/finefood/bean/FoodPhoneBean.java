/*
 * Unlike the answer beans, it extends nothing: status is its own String field, with imgUrl and
 * imgPath beside it. Because status is text, not a boolean, testing it for "true" needs equals.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of the dophone upload: status "true" and the stored path.
 */
public class FoodPhoneBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String status;
	private String imgUrl;
	private String imgPath;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
}
