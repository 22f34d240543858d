/*
 * Holds one item's data as a serializable bean: an Integer categoryId, a list of FoodAddShow
 * entries, a FoodAddItemPicture and four string fields. Instances are filled either all at once by
 * the seven-argument constructor or field by field after the no-argument constructor, then read
 * back through the getters. No value is checked, converted or defaulted on the way in or out.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodAddItem implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after a rebuild, as long as
	 * field changes stay serialization-compatible.
	 */
	private static final long serialVersionUID = 1L;
	private Integer categoryId;
	/**
	 * The constructor and setter store the caller's list itself, not a copy. Changes made through
	 * getGoodsArray or by the caller therefore show up in this item.
	 */
	private ArrayList<FoodAddShow> goodsArray;
	private String id;
	private String name;
	private FoodAddItemPicture picture;
	private String sgoodsPk;
	/**
	 * Kept as text, so any arithmetic needs the caller to parse it, and parsing throws on null or
	 * non-numeric input.
	 */
	private String sgoodsSellerPrice;
	public Integer getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}
	public ArrayList<FoodAddShow> getGoodsArray() {
		return goodsArray;
	}
	public void setGoodsArray(ArrayList<FoodAddShow> goodsArray) {
		this.goodsArray = goodsArray;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public FoodAddItemPicture getPicture() {
		return picture;
	}
	public void setPicture(FoodAddItemPicture picture) {
		this.picture = picture;
	}
	public String getSgoodsPk() {
		return sgoodsPk;
	}
	public void setSgoodsPk(String sgoodsPk) {
		this.sgoodsPk = sgoodsPk;
	}
	public String getSgoodsSellerPrice() {
		return sgoodsSellerPrice;
	}
	public void setSgoodsSellerPrice(String sgoodsSellerPrice) {
		this.sgoodsSellerPrice = sgoodsSellerPrice;
	}
	@Override
	public String toString() {
		return "FoodAddItem [categoryId=" + categoryId + ", goodsArray="
				+ goodsArray + ", id=" + id + ", name=" + name + ", picture="
				+ picture + ", sgoodsPk=" + sgoodsPk + ", sgoodsSellerPrice="
				+ sgoodsSellerPrice + "]";
	}
	public FoodAddItem(Integer categoryId, ArrayList<FoodAddShow> goodsArray,
			String id, String name, FoodAddItemPicture picture,
			String sgoodsPk, String sgoodsSellerPrice) {
		this.categoryId = categoryId;
		this.goodsArray = goodsArray;
		this.id = id;
		this.name = name;
		this.picture = picture;
		this.sgoodsPk = sgoodsPk;
		this.sgoodsSellerPrice = sgoodsSellerPrice;
	}
	public FoodAddItem() {
	}
	
	
	
}
