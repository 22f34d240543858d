package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * The delivery of an order; none of its values is shown.
 */
public class DishesTodayKitchenExpress implements Serializable {
	private static final long serialVersionUID = 1L;

}
