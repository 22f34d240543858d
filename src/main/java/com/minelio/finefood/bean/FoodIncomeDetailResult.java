/*
 * Groups a cook identifier and a total money value, both kept as Strings, with a
 * FoodIncomeDetailPagination object, offering plain accessors, two constructors and a toString.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodIncomeDetailResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cookId;
	/**
	 * Serializing this object also serializes a non-null pagination, so that type must itself be
	 * Serializable or writing fails with NotSerializableException; toString likewise calls its
	 * toString.
	 */
	private FoodIncomeDetailPagination pagination;
	private String totalMoney;
	public String getCookId() {
		return cookId;
	}
	public void setCookId(String cookId) {
		this.cookId = cookId;
	}
	public FoodIncomeDetailPagination getPagination() {
		return pagination;
	}
	public void setPagination(FoodIncomeDetailPagination pagination) {
		this.pagination = pagination;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	@Override
	public String toString() {
		return "FoodIncomeDetailResult [cookId=" + cookId + ", pagination="
				+ pagination + ", totalMoney=" + totalMoney + "]";
	}
	public FoodIncomeDetailResult(String cookId,
			FoodIncomeDetailPagination pagination, String totalMoney) {
		super();
		this.cookId = cookId;
		this.pagination = pagination;
		this.totalMoney = totalMoney;
	}
	public FoodIncomeDetailResult() {
		super();
	}
	
	

	

}
