package com.minelio.finefood.bean;

/**
 * The buyer and address of an order in the all-orders lists: the same address as
 * DishesTodayKitchenAddress.
 */
public class FoodAllDingdanAddress extends DishesTodayKitchenAddress {
	private static final long serialVersionUID = 1L;
}
