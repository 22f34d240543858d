package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of rows of an answer, and the page size.
 */
public class PageResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<T> list;
	private Integer pageSize;

	public ArrayList<T> getList() {
		return list;
	}

	public void setList(ArrayList<T> list) {
		this.list = list;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
