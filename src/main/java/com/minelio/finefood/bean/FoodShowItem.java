/*
 * Holds one dish listing together with its attribute entries: twelve scalar fields plus
 * goodsArray, a list of FoodShowGoods. The accessors only store and return values, and the full
 * constructor sets all thirteen fields. toString prints them all, showing each FoodShowGoods
 * through the list's own toString. Serializing an instance also serializes the list and every
 * element in it.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodShowItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer cookId;
    private String description;
    private String dishName;
    private String foodPhoto;
    private String foodSku;
    private String goodsPK;
    /**
     * id and maxNums are Strings here, although FoodChoic types them as Integer, so values copied
     * between the two classes must be converted.
     */
    private String id;
    private String maxNums;
    private Integer mediaId;
    private String price;
    /**
     * goodsPK and productPK hold identifiers as text; nothing here ties them to goodsArray or
     * checks that they match.
     */
    private String productPK;
    private Integer salesStatus;
    
    /**
     * Declared as the concrete ArrayList, so callers must supply that class rather than any List;
     * it is null after the no-argument constructor, so check it before iterating.
     */
    private ArrayList<FoodShowGoods> goodsArray;

    public Integer getCookId() {
        return cookId;
    }

    public void setCookId(Integer cookId) {
        this.cookId = cookId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getGoodsPK() {
        return goodsPK;
    }

    public void setGoodsPK(String goodsPK) {
        this.goodsPK = goodsPK;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getProductPK() {
        return productPK;
    }

    public void setProductPK(String productPK) {
        this.productPK = productPK;
    }

    public Integer getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(Integer salesStatus) {
        this.salesStatus = salesStatus;
    }

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this object.
	 */
	public ArrayList<FoodShowGoods> getGoodsArray() {
		return goodsArray;
	}

	public void setGoodsArray(ArrayList<FoodShowGoods> goodsArray) {
		this.goodsArray = goodsArray;
	}

	@Override
	public String toString() {
		return "FoodShowItem [cookId=" + cookId + ", description="
				+ description + ", dishName=" + dishName + ", foodPhoto="
				+ foodPhoto + ", foodSku=" + foodSku + ", goodsPK=" + goodsPK
				+ ", id=" + id + ", maxNums=" + maxNums + ", mediaId="
				+ mediaId + ", price=" + price + ", productPK=" + productPK
				+ ", salesStatus=" + salesStatus + ", goodsArray=" + goodsArray
				+ "]";
	}

	/**
	 * Parameters follow the field order with goodsArray last, and nine of them are Strings, so a
	 * swapped pair compiles unnoticed.
	 */
	public FoodShowItem(Integer cookId, String description, String dishName,
			String foodPhoto, String foodSku, String goodsPK, String id,
			String maxNums, Integer mediaId, String price, String productPK,
			Integer salesStatus, ArrayList<FoodShowGoods> goodsArray) {
		super();
		this.cookId = cookId;
		this.description = description;
		this.dishName = dishName;
		this.foodPhoto = foodPhoto;
		this.foodSku = foodSku;
		this.goodsPK = goodsPK;
		this.id = id;
		this.maxNums = maxNums;
		this.mediaId = mediaId;
		this.price = price;
		this.productPK = productPK;
		this.salesStatus = salesStatus;
		this.goodsArray = goodsArray;
	}

	public FoodShowItem() {
		super();
	}

	
}
