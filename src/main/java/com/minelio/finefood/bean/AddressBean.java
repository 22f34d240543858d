/*
 * Plain serializable holder of three strings, name, code and parentcode, filled through setters
 * and read through getters; nothing is checked or defaulted, so any field left unset stays null.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * One region of the assets/dizhi list.
 */
public class AddressBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String code;
	private String parentcode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getParentcode() {
		return parentcode;
	}

	public void setParentcode(String parentcode) {
		this.parentcode = parentcode;
	}
}
