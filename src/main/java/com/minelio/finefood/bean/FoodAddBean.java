/*
 * Wraps the catalogue in two levels: result is a nested Result whose dataList holds the
 * FoodAddItem entries. Readers therefore call getResult().getDataList(), and either step may
 * return null.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of docaitianjia: the goods catalogue.
 */
public class FoodAddBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	/**
	 * Static nested, so it can be built and serialized with no outer FoodAddBean.
	 */
	public static class Result implements Serializable {
		private static final long serialVersionUID = 1L;
		private ArrayList<FoodAddItem> dataList;

		public ArrayList<FoodAddItem> getDataList() {
			return dataList;
		}

		public void setDataList(ArrayList<FoodAddItem> dataList) {
			this.dataList = dataList;
		}
	}
}
