/*
 * Holds the address part of an order, the type used for DishesTodayKitchen.ordersAddress. It
 * carries buyer account, nickname and phone, a detailed address string, an express type string, an
 * order number that DishesTodayKitchen also carries, a second name and phone, and a nested
 * DishesTodayKitchenOther. Fields are filled by the eleven-argument constructor or by setters
 * after the no-argument one, and are read back unchanged through getters.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class DishesTodayKitchenAddress implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String buyAccount;
	private String buyNickname;
	private String buyPhone;
	private String createDate;
	private String detailsAddress;
	private String expressOtherType;
	private String id;
	private String ordersNo;
	/**
	 * DishesTodayKitchenOther overrides no toString, so toString below prints this field in the
	 * default class-name@hash form, or null when unset.
	 */
	private DishesTodayKitchenOther other;
	private String otherName;
	private String otherPhone;
	
	
	public String getBuyAccount() {
		return buyAccount;
	}
	public void setBuyAccount(String buyAccount) {
		this.buyAccount = buyAccount;
	}
	public String getBuyNickname() {
		return buyNickname;
	}
	public void setBuyNickname(String buyNickname) {
		this.buyNickname = buyNickname;
	}
	public String getBuyPhone() {
		return buyPhone;
	}
	public void setBuyPhone(String buyPhone) {
		this.buyPhone = buyPhone;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getDetailsAddress() {
		return detailsAddress;
	}
	public void setDetailsAddress(String detailsAddress) {
		this.detailsAddress = detailsAddress;
	}
	public String getExpressOtherType() {
		return expressOtherType;
	}
	public void setExpressOtherType(String expressOtherType) {
		this.expressOtherType = expressOtherType;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrdersNo() {
		return ordersNo;
	}
	public void setOrdersNo(String ordersNo) {
		this.ordersNo = ordersNo;
	}
	public DishesTodayKitchenOther getOther() {
		return other;
	}
	public void setOther(DishesTodayKitchenOther other) {
		this.other = other;
	}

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
	@Override
	public String toString() {
		// Concatenates all eleven fields in declaration order; fields that are null print as null.
		return "DishesTodayKitchenAddress [buyAccount=" + buyAccount
				+ ", buyNickname=" + buyNickname + ", buyPhone=" + buyPhone
				+ ", createDate=" + createDate + ", detailsAddress="
				+ detailsAddress + ", expressOtherType=" + expressOtherType
				+ ", id=" + id + ", ordersNo=" + ordersNo + ", other=" + other
				+ ", otherName=" + otherName + ", otherPhone=" + otherPhone
				+ "]";
	}
	/**
	 * Parameters bind by position in field order. Ten of them are String, so mixing up buyPhone
	 * and otherPhone, for example, compiles without warning.
	 */
	public DishesTodayKitchenAddress(String buyAccount, String buyNickname,
			String buyPhone, String createDate, String detailsAddress,
			String expressOtherType, String id, String ordersNo,
			DishesTodayKitchenOther other, String otherName, String otherPhone) {
		super();
		this.buyAccount = buyAccount;
		this.buyNickname = buyNickname;
		this.buyPhone = buyPhone;
		this.createDate = createDate;
		this.detailsAddress = detailsAddress;
		this.expressOtherType = expressOtherType;
		this.id = id;
		this.ordersNo = ordersNo;
		this.other = other;
		this.otherName = otherName;
		this.otherPhone = otherPhone;
	}
	/**
	 * Leaves all fields null, including other.
	 */
	public DishesTodayKitchenAddress() {
		super();
	}
	
	
	
}
