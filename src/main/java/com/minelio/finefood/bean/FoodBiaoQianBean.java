package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of docaibiaoqian: the dish tags.
 */
public class FoodBiaoQianBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer status;
	private String message;
	private List<Item> result;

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

	public List<Item> getResult() {
		return result;
	}

	public void setResult(List<Item> result) {
		this.result = result;
	}

	public static class Item implements Serializable {
		private static final long serialVersionUID = 1L;
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
