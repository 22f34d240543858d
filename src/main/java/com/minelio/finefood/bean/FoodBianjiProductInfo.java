/*
 * Holds one product record as plain fields with paired getters and setters, a no-argument
 * constructor, a constructor that fills every field, and a toString that prints them all. Nothing
 * is validated or derived: setters store whatever they receive, null included, and getters hand it
 * back unchanged.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodBianjiProductInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String idType;
	/**
	 * Both price fields are kept as text, so nothing here checks that they are numeric; a caller
	 * doing arithmetic has to parse them and handle a parse failure itself.
	 */
	private String markePrice;
	private String price;
	private String productPk;
	private String productType;
	private String score;
	/**
	 * skuID is the only non-String field, and as a boxed Integer it can be null; unboxing a null
	 * value into an int throws NullPointerException.
	 */
	private Integer skuID;
	private String title;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getIdType() {
		return idType;
	}
	public void setIdType(String idType) {
		this.idType = idType;
	}
	public String getMarkePrice() {
		return markePrice;
	}
	public void setMarkePrice(String markePrice) {
		this.markePrice = markePrice;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getProductPk() {
		return productPk;
	}
	public void setProductPk(String productPk) {
		this.productPk = productPk;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public Integer getSkuID() {
		return skuID;
	}
	public void setSkuID(Integer skuID) {
		this.skuID = skuID;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		return "FoodBianjiProductInfo [code=" + code + ", idType=" + idType
				+ ", markePrice=" + markePrice + ", price=" + price
				+ ", productPk=" + productPk + ", productType=" + productType
				+ ", score=" + score + ", skuID=" + skuID + ", title=" + title
				+ "]";
	}
	/**
	 * Parameters follow the field declaration order, and eight of the nine are Strings, so
	 * swapping two of them still compiles and silently stores the values in the wrong fields.
	 */
	public FoodBianjiProductInfo(String code, String idType, String markePrice,
			String price, String productPk, String productType, String score,
			Integer skuID, String title) {
		super();
		this.code = code;
		this.idType = idType;
		this.markePrice = markePrice;
		this.price = price;
		this.productPk = productPk;
		this.productType = productType;
		this.score = score;
		this.skuID = skuID;
		this.title = title;
	}
	public FoodBianjiProductInfo() {
		super();
	}
	
}
