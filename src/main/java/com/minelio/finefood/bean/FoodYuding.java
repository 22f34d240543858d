/*
 * Holds one dish entry with its stock, price and sales status as plain fields, offering getters,
 * setters, a no-argument constructor, a constructor that sets all ten fields, and a toString.
 * Values are stored exactly as given: no method checks that stock is non-negative or that price
 * parses as a number.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodYuding implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer cookId;
    private String dishName;
    private String foodPhoto;
    private String foodSku;
    /**
     * foodStock is a boxed Integer, so it may be null, as it is after the no-argument constructor;
     * code that unboxes it, for example to compare against an order quantity, then throws
     * NullPointerException.
     */
    private Integer foodStock;
    private Integer id;
    /**
     * maxNums is text while foodStock is numeric, so comparing the two requires parsing maxNums
     * first.
     */
    private String maxNums;
    private Integer mediaId;
    private String price;
    private Integer salesStatus;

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

    public Integer getFoodStock() {
        return foodStock;
    }

    public void setFoodStock(Integer foodStock) {
        this.foodStock = foodStock;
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

    public Integer getMediaId() {
        return mediaId;
    }

    public void setMediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(Integer salesStatus) {
        this.salesStatus = salesStatus;
    }

	@Override
	public String toString() {
		return "FoodYuding [cookId=" + cookId + ", dishName=" + dishName
				+ ", foodPhoto=" + foodPhoto + ", foodSku=" + foodSku
				+ ", foodStock=" + foodStock + ", id=" + id + ", maxNums="
				+ maxNums + ", mediaId=" + mediaId + ", price=" + price
				+ ", salesStatus=" + salesStatus + "]";
	}

	public FoodYuding() {
		super();
	}

	/**
	 * Parameter order matches field order, and five Integer and five String parameters interleave,
	 * so swapping two of the same type, such as cookId and id, compiles silently.
	 */
	public FoodYuding(Integer cookId, String dishName, String foodPhoto,
			String foodSku, Integer foodStock, Integer id, String maxNums,
			Integer mediaId, String price, Integer salesStatus) {
		super();
		this.cookId = cookId;
		this.dishName = dishName;
		this.foodPhoto = foodPhoto;
		this.foodSku = foodSku;
		this.foodStock = foodStock;
		this.id = id;
		this.maxNums = maxNums;
		this.mediaId = mediaId;
		this.price = price;
		this.salesStatus = salesStatus;
	}

	
}
