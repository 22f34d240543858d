/*
 * Describes one attribute with five text fields (attrName, attrValueType, attrValues, modeType,
 * widget). It is set through the five-argument constructor or setters and read back unchanged.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodAddDishesProductItem implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String attrName;
	private String attrValueType;
	/**
	 * attrValues is a single String, not a collection. If it holds several values, splitting them
	 * is left to the caller, because this class does no parsing.
	 */
	private String attrValues;
	private String modeType;
	private String widget;
	public String getAttrName() {
		return attrName;
	}
	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}
	public String getAttrValueType() {
		return attrValueType;
	}
	public void setAttrValueType(String attrValueType) {
		this.attrValueType = attrValueType;
	}
	public String getAttrValues() {
		return attrValues;
	}
	public void setAttrValues(String attrValues) {
		this.attrValues = attrValues;
	}
	public String getModeType() {
		return modeType;
	}
	public void setModeType(String modeType) {
		this.modeType = modeType;
	}
	public String getWidget() {
		return widget;
	}
	public void setWidget(String widget) {
		this.widget = widget;
	}
	@Override
	public String toString() {
		return "FoodAddDishesProductItem [attrName=" + attrName
				+ ", attrValueType=" + attrValueType + ", attrValues="
				+ attrValues + ", modeType=" + modeType + ", widget=" + widget
				+ "]";
	}
	/**
	 * All five arguments are String and bind by position in field order, so swapping attrValueType
	 * and attrValues compiles silently.
	 */
	public FoodAddDishesProductItem(String attrName, String attrValueType,
			String attrValues, String modeType, String widget) {
		super();
		this.attrName = attrName;
		this.attrValueType = attrValueType;
		this.attrValues = attrValues;
		this.modeType = modeType;
		this.widget = widget;
	}
	public FoodAddDishesProductItem() {
		super();
	}
	
	
	
}
