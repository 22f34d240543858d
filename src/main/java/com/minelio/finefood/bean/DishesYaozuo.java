/*
 * Holds one dish entry (cookId, dishName, foodPhoto, foodSku, id, maxNums, price). It is set
 * through the seven-argument constructor or setters and read back unchanged.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class DishesYaozuo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * cookId and id are Integer, not int, so they may be null; unboxing a null one into an int
	 * throws NullPointerException.
	 */
	private Integer cookId;
	private String dishName;
	private String foodPhoto;
	private String foodSku;
	private Integer id;
	/**
	 * maxNums and price are text even though their values may look numeric. Callers must parse
	 * them, and this class never checks that they parse.
	 */
	private String maxNums;
	private String price ;
	
	public Integer getCookId() {
		return cookId;
	}
	public void setCookId(Integer cookId) {
		this.cookId = cookId;
	}
	public String getDishName() {
		return dishName;
	}
	public void setDishName(String dishName) {
		this.dishName = dishName;
	}
	public String getFoodPhoto() {
		return foodPhoto;
	}
	public void setFoodPhoto(String foodPhoto) {
		this.foodPhoto = foodPhoto;
	}
	public String getFoodSku() {
		return foodSku;
	}
	public void setFoodSku(String foodSku) {
		this.foodSku = foodSku;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getMaxNums() {
		return maxNums;
	}
	public void setMaxNums(String maxNums) {
		this.maxNums = maxNums;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	@Override
	public String toString() {
		return "DishesYaozuo [cookId=" + cookId + ", dishName=" + dishName
				+ ", foodPhoto=" + foodPhoto + ", foodSku=" + foodSku + ", id="
				+ id + ", maxNums=" + maxNums + ", price=" + price + "]";
	}
	/**
	 * Arguments follow field order. cookId and id are the only Integer parameters, so those two
	 * cannot be swapped with the text fields by mistake.
	 */
	public DishesYaozuo(Integer cookId, String dishName, String foodPhoto,
			String foodSku, Integer id, String maxNums, String price) {
		super();
		this.cookId = cookId;
		this.dishName = dishName;
		this.foodPhoto = foodPhoto;
		this.foodSku = foodSku;
		this.id = id;
		this.maxNums = maxNums;
		this.price = price;
	}
	public DishesYaozuo() {
		super();
	}



	
	
	
}
