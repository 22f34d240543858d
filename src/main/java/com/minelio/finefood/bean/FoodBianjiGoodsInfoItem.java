/*
 * Holds one attribute entry in a serializable bean: four string fields plus a primitive boolean
 * widget flag. It is filled by the five-argument constructor or the setters, and toString prints
 * all five fields.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodBianjiGoodsInfoItem implements Serializable {
	
	/**
	 * A fixed UID keeps stored instances readable while the fields stay compatible.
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
	private boolean widget;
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
	 * Uses the is-prefix that the JavaBeans convention gives boolean getters.
	 */
	public boolean isWidget() {
		return widget;
	}
	public void setWidget(boolean widget) {
		this.widget = widget;
	}
	@Override
	public String toString() {
		return "FoodBianjiGoodsInfoItem [attrName=" + attrName
				+ ", attrValueType=" + attrValueType + ", attrValues="
				+ attrValues + ", modeType=" + modeType + ", widget=" + widget
				+ "]";
	}
	public FoodBianjiGoodsInfoItem(String attrName, String attrValueType,
			String attrValues, String modeType, boolean widget) {
		this.attrName = attrName;
		this.attrValueType = attrValueType;
		this.attrValues = attrValues;
		this.modeType = modeType;
		this.widget = widget;
	}
	/**
	 * Leaves the four strings null and widget false.
	 */
	public FoodBianjiGoodsInfoItem() {
	}
	
	
}
