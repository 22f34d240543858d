/*
 * A serializable holder for one cook's dashboard figures, keyed by cookId: the number of foods on
 * sale, instant and reserved order counts, today's and total income, and total orders of every
 * status. All six figures are kept as Strings, so no parsing or arithmetic happens here. An
 * instance is filled either by the full constructor or by the no-argument constructor followed by
 * setters, and toString lists all seven fields.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * 订单统计实体类
 */
public class OrderCount implements Serializable {

	/**
	 * Fixed stream id; Java serialization refuses to read a stream whose id differs from this
	 * value.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * An Integer rather than an int, so it stays null when the no-argument constructor is used.
	 */
	private Integer cookId;
	
    private String foodCount;//在售商品数量
    
    private String orderCount;//即时订单数
    
    private String reserveOrderCount;//预约订单数
    
    private String todayIncome;//今日收益
    
    private String totalIncome;//全部收益
    
    private String totalOrders;//订单总量（全部状态）

	public Integer getCookId() {
		return cookId;
	}

	public void setCookId(Integer cookId) {
		this.cookId = cookId;
	}

	public String getFoodCount() {
		return foodCount;
	}

	public void setFoodCount(String foodCount) {
		this.foodCount = foodCount;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getReserveOrderCount() {
		return reserveOrderCount;
	}

	public void setReserveOrderCount(String reserveOrderCount) {
		this.reserveOrderCount = reserveOrderCount;
	}

	public String getTodayIncome() {
		return todayIncome;
	}

	public void setTodayIncome(String todayIncome) {
		this.todayIncome = todayIncome;
	}

	public String getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}

	public String getTotalOrders() {
		return totalOrders;
	}

	public void setTotalOrders(String totalOrders) {
		this.totalOrders = totalOrders;
	}

	@Override
	public String toString() {
		// Fields that were never set print as null.
		return "OrderCount [cookId=" + cookId + ", foodCount=" + foodCount + ", orderCount=" + orderCount + ", reserveOrderCount="
				+ reserveOrderCount + ", todayIncome=" + todayIncome + ", totalIncome=" + totalIncome + ", totalOrders=" + totalOrders + "]";
	}

	/**
	 * Arguments follow the field order; six of them are Strings, so swapping two compiles without
	 * error.
	 */
	public OrderCount(Integer cookId,String foodCount, String orderCount, String reserveOrderCount, String todayIncome,
			String totalIncome, String totalOrders) {
		super();
		this.cookId = cookId;
		this.foodCount = foodCount;
		this.orderCount = orderCount;
		this.reserveOrderCount = reserveOrderCount;
		this.todayIncome = todayIncome;
		this.totalIncome = totalIncome;
		this.totalOrders = totalOrders;
	}

	/**
	 * Leaves every field null until its setter is called.
	 */
	public OrderCount() {
		super();
	}
    
}
