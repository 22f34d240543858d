package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Whether one dish of the choice list is ticked.
 */
public class CheckBoxBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean checkBox;

	public boolean isCheckBox() {
		return checkBox;
	}

	public void setCheckBox(boolean checkBox) {
		this.checkBox = checkBox;
	}
}
