package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * The buyer and address of an order.
 */
public class FoodAllDingdanAddress implements Serializable {
	private static final long serialVersionUID = 1L;
	private String otherName;
	private String otherPhone;
	private String detailsAddress;

	public String getOtherName() {
		return otherName;
	}

	public void setOtherName(String otherName) {
		this.otherName = otherName;
	}

	public String getOtherPhone() {
		return otherPhone;
	}

	public void setOtherPhone(String otherPhone) {
		this.otherPhone = otherPhone;
	}

	public String getDetailsAddress() {
		return detailsAddress;
	}

	public void setDetailsAddress(String detailsAddress) {
		this.detailsAddress = detailsAddress;
	}
}
