/*
 * Wraps a single String-to-Object map with getter, setter, constructors and toString; the getter
 * returns the stored map itself, so changes made through it show up here.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.Map;

public class FoodRiqi implements Serializable {
	private static final long serialVersionUID = 1L;
	private Map<String, Object> riqi;

	public Map<String, Object> getRiqi() {
		return riqi;
	}

	public void setRiqi(Map<String, Object> riqi) {
		this.riqi = riqi;
	}

	@Override
	public String toString() {
		return "FoodRiqi [riqi=" + riqi + "]";
	}

	public FoodRiqi(Map<String, Object> riqi) {
		super();
		this.riqi = riqi;
	}

	public FoodRiqi() {
		super();
	}

	
}
