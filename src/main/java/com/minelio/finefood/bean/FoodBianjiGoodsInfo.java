/*
 * Holds goodsArray, a list of FoodBianjiGoodsInfoItem, and pictureList, a list of
 * FoodBianjiGoodsInfoShow. These are the same two list fields as in FoodAddDishesProduct, but with
 * no name. The setters keep the caller's list, not a copy.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The attributes and pictures of a dish being edited.
 */
public class FoodBianjiGoodsInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<FoodBianjiGoodsInfoItem> goodsArray;
	private List<FoodBianjiGoodsInfoShow> pictureList;

	public List<FoodBianjiGoodsInfoItem> getGoodsArray() {
		return goodsArray;
	}

	public void setGoodsArray(List<FoodBianjiGoodsInfoItem> goodsArray) {
		this.goodsArray = goodsArray;
	}

	public List<FoodBianjiGoodsInfoShow> getPictureList() {
		return pictureList;
	}

	public void setPictureList(List<FoodBianjiGoodsInfoShow> pictureList) {
		this.pictureList = pictureList;
	}
}
