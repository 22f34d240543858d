/*
 * Holds one attribute entry as five plain strings in a serializable bean. It is filled by the
 * five-argument constructor or the setters, and toString prints every field.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodAddShow implements Serializable {
	/**
	 * A fixed UID keeps earlier serialized forms readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	//	attrName	宝贝属性名称	
	private String attrName;
	//	attrValueType	属性值类型
	private String attrValueType;
	//	attrValues	属性值
	private String attrValues;
	//	modeType	表单类型
	private String modeType;
	//	widget	是否必填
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
	/**
	 * Returns the stored string unchanged, or null until it is set. The value is text, not a
	 * boolean, so callers compare its content instead of testing it as true or false.
	 */
	public String isWidget() {
		return widget;
	}
	public void setWidget(String widget) {
		this.widget = widget;
	}
	@Override
	public String toString() {
		return "FoodAddShow [attrName=" + attrName + ", attrValueType="
				+ attrValueType + ", attrValues=" + attrValues + ", modeType="
				+ modeType + ", widget=" + widget + "]";
	}
	/**
	 * Arguments follow the order in which the fields are declared. Because all five are Strings,
	 * swapping two of them still compiles.
	 */
	public FoodAddShow(String attrName, String attrValueType,
			String attrValues, String modeType, String widget) {
		this.attrName = attrName;
		this.attrValueType = attrValueType;
		this.attrValues = attrValues;
		this.modeType = modeType;
		this.widget = widget;
	}
	/**
	 * Leaves every field null until the setters run.
	 */
	public FoodAddShow() {
	}
	
	
}
