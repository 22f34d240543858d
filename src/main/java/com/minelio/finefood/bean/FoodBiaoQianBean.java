/*
 * Adds to StatusBean a List of DictItem id and name pairs as result; the list is null until set.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of docaibiaoqian: the dish tags.
 */
public class FoodBiaoQianBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<DictItem> result;

	public List<DictItem> getResult() {
		return result;
	}

	public void setResult(List<DictItem> result) {
		this.result = result;
	}
}
