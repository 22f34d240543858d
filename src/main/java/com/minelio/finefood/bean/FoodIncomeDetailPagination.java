/*
 * Holds one page of FoodIncomeDetailList rows together with totalPage and pageSize. The two counts
 * are Integer rather than int, so they are null when unset, and unboxing them into an int without
 * a check throws NullPointerException.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of income rows.
 */
public class FoodIncomeDetailPagination implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<FoodIncomeDetailList> list;
	private Integer totalPage;
	private Integer pageSize;

	public ArrayList<FoodIncomeDetailList> getList() {
		return list;
	}

	public void setList(ArrayList<FoodIncomeDetailList> list) {
		this.list = list;
	}

	public Integer getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(Integer totalPage) {
		this.totalPage = totalPage;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
