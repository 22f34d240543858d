/*
 * Holds the goods part of FoodAddDishes: an attribute string, a nested FoodAddDishesGoodsData and
 * a product type string, each stored and returned unchanged.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodAddDishesGoods implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String attrString;
	/**
	 * Despite its name, this is a single FoodAddDishesGoodsData object, not a java.util.Map. It is
	 * kept by reference, so edits made through getDataMap() affect this bean.
	 */
	private FoodAddDishesGoodsData dataMap;
	private String productType;
	
	public String getAttrString() {
		return attrString;
	}
	public void setAttrString(String attrString) {
		this.attrString = attrString;
	}
	public FoodAddDishesGoodsData getDataMap() {
		return dataMap;
	}
	public void setDataMap(FoodAddDishesGoodsData dataMap) {
		this.dataMap = dataMap;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	@Override
	public String toString() {
		return "FoodAddDishesGoods [attrString=" + attrString + ", dataMap="
				+ dataMap + ", productType=" + productType + "]";
	}
	public FoodAddDishesGoods(String attrString,
			FoodAddDishesGoodsData dataMap, String productType) {
		super();
		this.attrString = attrString;
		this.dataMap = dataMap;
		this.productType = productType;
	}
	public FoodAddDishesGoods() {
		super();
	}
	
	
	
	
	
	
}
