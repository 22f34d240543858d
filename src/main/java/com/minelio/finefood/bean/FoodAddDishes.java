/*
 * Pairs a FoodAddDishesGoods and a FoodAddDishesProduct in one serializable object. The two are
 * set together by the two-argument constructor or separately by setters.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodAddDishes implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private FoodAddDishesGoods goodsInfo;
	private FoodAddDishesProduct productInfo;
	
	public FoodAddDishesGoods getGoodsInfo() {
		return goodsInfo;
	}
	public void setGoodsInfo(FoodAddDishesGoods goodsInfo) {
		this.goodsInfo = goodsInfo;
	}
	public FoodAddDishesProduct getProductInfo() {
		return productInfo;
	}
	public void setProductInfo(FoodAddDishesProduct productInfo) {
		this.productInfo = productInfo;
	}
	@Override
	public String toString() {
		return "FoodAddDishes [goodsInfo=" + goodsInfo + ", productInfo="
				+ productInfo + "]";
	}
	/**
	 * Stores both references as given; either may be null, and toString then prints null for it.
	 */
	public FoodAddDishes(FoodAddDishesGoods goodsInfo,
			FoodAddDishesProduct productInfo) {
		super();
		this.goodsInfo = goodsInfo;
		this.productInfo = productInfo;
	}
	public FoodAddDishes() {
		super();
	}
	
	
	
}
