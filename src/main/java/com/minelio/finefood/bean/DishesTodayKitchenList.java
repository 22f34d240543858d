package com.minelio.finefood.bean;

/**
 * One dish line of an order's details, shaped as a line of the order lists.
 */
public class DishesTodayKitchenList extends FoodAllDingdanShow {
	private static final long serialVersionUID = 1L;
}
