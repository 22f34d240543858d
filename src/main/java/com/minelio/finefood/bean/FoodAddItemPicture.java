/*
 * Holds a single url string; it is null until set, and its form is never checked.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * The picture of a catalogue item.
 */
public class FoodAddItemPicture implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
