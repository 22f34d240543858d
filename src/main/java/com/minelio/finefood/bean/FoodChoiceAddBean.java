/*
 * Adds no field; the answer is read only from what StatusBean holds.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of doyudingxuanzetianjia.
 */
public class FoodChoiceAddBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;

}
