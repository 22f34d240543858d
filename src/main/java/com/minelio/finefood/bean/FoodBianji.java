/*
 * Bundles a file name with three nested parts, a FoodBianjiFood, a FoodBianjiGoodsInfo and a
 * FoodBianjiProductInfo, into one serializable bean. The parts are held by reference, so changing
 * a part obtained through a getter alters this bundle too. toString prints each part through its
 * own toString, and prints null for any part never set.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodBianji implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	private String fileName;
	private FoodBianjiFood food;
	private FoodBianjiGoodsInfo goodsInfo;
	private FoodBianjiProductInfo productInfo;
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public FoodBianjiFood getFood() {
		return food;
	}
	public void setFood(FoodBianjiFood food) {
		this.food = food;
	}
	public FoodBianjiGoodsInfo getGoodsInfo() {
		return goodsInfo;
	}
	public void setGoodsInfo(FoodBianjiGoodsInfo goodsInfo) {
		this.goodsInfo = goodsInfo;
	}
	public FoodBianjiProductInfo getProductInfo() {
		return productInfo;
	}
	public void setProductInfo(FoodBianjiProductInfo productInfo) {
		this.productInfo = productInfo;
	}
	@Override
	public String toString() {
		return "FoodBianji [fileName=" + fileName + ", food=" + food
				+ ", goodsInfo=" + goodsInfo + ", productInfo=" + productInfo
				+ "]";
	}
	public FoodBianji(String fileName, FoodBianjiFood food,
			FoodBianjiGoodsInfo goodsInfo, FoodBianjiProductInfo productInfo) {
		this.fileName = fileName;
		this.food = food;
		this.goodsInfo = goodsInfo;
		this.productInfo = productInfo;
	}
	/**
	 * Leaves all four fields null, so callers must check each part before reading into it.
	 */
	public FoodBianji() {
	}
	
	
}
