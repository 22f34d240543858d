/*
 * Holds one dish record for serialization: two Integer identifiers, cookId and mediaId, plus ten
 * string fields such as price, maxNums, salesStatus and week. Values pass unchanged through the
 * setters or the eleven-argument constructor. That constructor does not take week, so week is set
 * only through setWeek.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodBianjiFood implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * An Integer rather than an int, so an unset value is null, and unboxing it into an int throws
	 * NullPointerException. mediaId behaves the same way.
	 */
	private Integer cookId;
	private String cooking;
	private String description;
	private String dishName;
	private String foodPhoto;
	private String foodSku;
	private String id;
	/**
	 * Kept as a string even though the name suggests a quantity. Comparing it with a number needs
	 * Integer.parseInt in the caller, which throws on null or non-digit text.
	 */
	private String maxNums;
	private Integer mediaId;
	/**
	 * Text, so turning it into money is up to the caller. For example, new BigDecimal("12.50")
	 * gives 12.50 exactly, while a null price throws.
	 */
	private String price;
	private String salesStatus;
	private String week;
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public Integer getCookId() {
		return cookId;
	}
	public void setCookId(Integer cookId) {
		this.cookId = cookId;
	}
	public String getCooking() {
		return cooking;
	}
	public void setCooking(String cooking) {
		this.cooking = cooking;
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
	public String getSalesStatus() {
		return salesStatus;
	}
	public void setSalesStatus(String salesStatus) {
		this.salesStatus = salesStatus;
	}
	/**
	 * Prints eleven fields in declaration order, with null values shown as the word null.
	 */
	@Override
	public String toString() {
		return "FoodBianjiFood [cookId=" + cookId + ", cooking=" + cooking
				+ ", description=" + description + ", dishName=" + dishName
				+ ", foodPhoto=" + foodPhoto + ", foodSku=" + foodSku + ", id="
				+ id + ", maxNums=" + maxNums + ", mediaId=" + mediaId
				+ ", price=" + price + ", salesStatus=" + salesStatus + "]";
	}
	/**
	 * Takes every field except week, in declaration order. After this constructor, week stays null
	 * until setWeek is called.
	 */
	public FoodBianjiFood(Integer cookId, String cooking, String description,
			String dishName, String foodPhoto, String foodSku, String id,
			String maxNums, Integer mediaId, String price, String salesStatus) {
		this.cookId = cookId;
		this.cooking = cooking;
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
	/**
	 * Leaves every field null, including the two Integer identifiers.
	 */
	public FoodBianjiFood() {
	}
	
}
