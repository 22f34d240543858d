package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * One entry of a dictionary: the kitchen styles or the dish tags.
 */
public class DictItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
