package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of doyaocai: the dishes to cook.
 */
public class DishesYaozuoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private ArrayList<DishesYaozuo> result;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<DishesYaozuo> getResult() {
		return result;
	}

	public void setResult(ArrayList<DishesYaozuo> result) {
		this.result = result;
	}
}
