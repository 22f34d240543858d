package com.minelio.finefood.bean;

/**
 * One dish line of tomorrow's order, shaped as one of today's.
 */
public class DishesMingriShow extends DishesJinriShow {
	private static final long serialVersionUID = 1L;
}
