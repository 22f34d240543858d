/*
 * Holds a name and two lists: pictureList of FoodAddDishesProductShow and goodsArray of
 * FoodAddDishesProductItem. The setters store the given list itself rather than a copy, so later
 * changes the caller makes show here. Both lists are null until set.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The product of a catalogue item: name, pictures and attributes.
 */
public class FoodAddDishesProduct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private List<FoodAddDishesProductShow> pictureList;
	private List<FoodAddDishesProductItem> goodsArray;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<FoodAddDishesProductShow> getPictureList() {
		return pictureList;
	}

	public void setPictureList(List<FoodAddDishesProductShow> pictureList) {
		this.pictureList = pictureList;
	}

	public List<FoodAddDishesProductItem> getGoodsArray() {
		return goodsArray;
	}

	public void setGoodsArray(List<FoodAddDishesProductItem> goodsArray) {
		this.goodsArray = goodsArray;
	}
}
