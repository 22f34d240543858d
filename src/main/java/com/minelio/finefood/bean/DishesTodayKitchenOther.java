/*
 * Empty type with no state, held in DishesTodayKitchenAddress.other.
 */
package com.minelio.finefood.bean;

public class DishesTodayKitchenOther {

	// 收获地址外键对象
}
