/*
 * Describes one attribute entry as a name, value type, values, widget and a numeric mode, with
 * plain accessors, two constructors and a toString. It is the element type of FoodShowItem's
 * goodsArray.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodShowGoods implements Serializable {
	private static final long serialVersionUID = 1L;
	private String attrName;
	private String attrValueType;
	/**
	 * attrValues is one String, not a collection; any splitting into separate values is left to
	 * whoever reads it.
	 */
	private String attrValues;
	private Integer modeType;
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
	public Integer getModeType() {
		return modeType;
	}
	public void setModeType(Integer modeType) {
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
		return "FoodShowGoods [attrName=" + attrName + ", attrValueType="
				+ attrValueType + ", attrValues=" + attrValues + ", modeType="
				+ modeType + ", widget=" + widget + "]";
	}
	/**
	 * Arguments run in field declaration order, and four of the five are Strings, so a transposed
	 * pair compiles without complaint.
	 */
	public FoodShowGoods(String attrName, String attrValueType,
			String attrValues, Integer modeType, String widget) {
		super();
		this.attrName = attrName;
		this.attrValueType = attrValueType;
		this.attrValues = attrValues;
		this.modeType = modeType;
		this.widget = widget;
	}
	public FoodShowGoods() {
		super();
	}
	
	
}
