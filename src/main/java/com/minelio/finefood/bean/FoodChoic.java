/*
 * Carries one dish entry as ten plain fields with getters, setters, a no-argument constructor, a
 * constructor that sets every field, and a toString listing them all. No method checks or
 * transforms a value, so nulls and out-of-range numbers pass straight through. The fixed
 * serialVersionUID lets Java serialization keep reading stored instances as long as field changes
 * stay compatible.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodChoic implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer cookId;
    private String description;
    private String dishName;
    private String foodPhoto;
    private String foodSku;
    /**
     * id is an Integer here but a String in FoodShowItem, and maxNums is an Integer here but a
     * String in FoodShowItem and FoodYuding, so copying values between these classes needs an
     * explicit conversion.
     */
    private Integer id;
    private Integer maxNums;
    private Integer mediaId;
    private String price;
    /**
     * salesStatus is a boxed Integer; comparing two such values with == compares references, which
     * works for small cached values such as 1 but not for values like 200, so use equals.
     */
    private Integer salesStatus;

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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMaxNums() {
        return maxNums;
    }

    public void setMaxNums(Integer maxNums) {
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
		return "FoodChoic [cookId=" + cookId + ", description=" + description
				+ ", dishName=" + dishName + ", foodPhoto=" + foodPhoto
				+ ", foodSku=" + foodSku + ", id=" + id + ", maxNums="
				+ maxNums + ", mediaId=" + mediaId + ", price=" + price
				+ ", salesStatus=" + salesStatus + "]";
	}

	public FoodChoic(Integer cookId, String description, String dishName,
			String foodPhoto, String foodSku, Integer id, Integer maxNums,
			Integer mediaId, String price, Integer salesStatus) {
		super();
		this.cookId = cookId;
		this.description = description;
		this.dishName = dishName;
		this.foodPhoto = foodPhoto;
		this.foodSku = foodSku;
		this.id = id;
		this.maxNums = maxNums;
		this.mediaId = mediaId;
		this.price = price;
		this.salesStatus = salesStatus;
	}

	public FoodChoic() {
		super();
	}
	
}
