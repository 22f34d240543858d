/*
 * Records a cook id, dish name, SKU, stock amount, id and media id as plain fields with accessors,
 * two constructors and a toString; nothing is validated or computed.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodStock implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer cookId;
    private String dishName;
    private String foodSku;
    /**
     * foodStock is a String here, while FoodYuding holds the same-named field as an Integer, so
     * moving a count between them needs parsing, and text such as "abc" fails in Integer.parseInt
     * with NumberFormatException.
     */
    private String foodStock;
    private String id;
    private Integer mediaId;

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

    public String getFoodSku() {
        return foodSku;
    }

    public void setFoodSku(String foodSku) {
        this.foodSku = foodSku;
    }

    public String getFoodStock() {
        return foodStock;
    }

    public void setFoodStock(String foodStock) {
        this.foodStock = foodStock;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getMediaId() {
        return mediaId;
    }

    public void setMediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

	@Override
	public String toString() {
		return "FoodStock [cookId=" + cookId + ", dishName=" + dishName
				+ ", foodSku=" + foodSku + ", foodStock=" + foodStock + ", id="
				+ id + ", mediaId=" + mediaId + "]";
	}

	/**
	 * Arguments run in field declaration order, and a null for any of them is stored as is.
	 */
	public FoodStock(Integer cookId, String dishName, String foodSku,
			String foodStock, String id, Integer mediaId) {
		super();
		this.cookId = cookId;
		this.dishName = dishName;
		this.foodSku = foodSku;
		this.foodStock = foodStock;
		this.id = id;
		this.mediaId = mediaId;
	}

	public FoodStock() {
		super();
	}
	
}
