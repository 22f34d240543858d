/*
 * Holds an id and five numbered string slots, thumb_1 to thumb_5, as a serializable bean. Each
 * slot is its own field with its own getter and setter, so nothing can loop over them or reach
 * them by index. Adding a sixth slot means adding a field, getter, setter, constructor argument
 * and toString entry.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodBianjiGoodsInfoShow implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * The slots are independent: nothing keeps them filled in order, so thumb_3 can hold a value
	 * while thumb_2 is null.
	 */
	private String thumb_1;
	private String thumb_2;
	private String thumb_3;
	private String thumb_4;
	private String thumb_5;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getThumb_1() {
		return thumb_1;
	}
	public void setThumb_1(String thumb_1) {
		this.thumb_1 = thumb_1;
	}
	public String getThumb_2() {
		return thumb_2;
	}
	public void setThumb_2(String thumb_2) {
		this.thumb_2 = thumb_2;
	}
	public String getThumb_3() {
		return thumb_3;
	}
	public void setThumb_3(String thumb_3) {
		this.thumb_3 = thumb_3;
	}
	public String getThumb_4() {
		return thumb_4;
	}
	public void setThumb_4(String thumb_4) {
		this.thumb_4 = thumb_4;
	}
	public String getThumb_5() {
		return thumb_5;
	}
	public void setThumb_5(String thumb_5) {
		this.thumb_5 = thumb_5;
	}
	/**
	 * Prints the id and then slots 1 to 5, with null shown as the word null.
	 */
	@Override
	public String toString() {
		return "FoodBianjiGoodsInfoShow [id=" + id + ", thumb_1=" + thumb_1
				+ ", thumb_2=" + thumb_2 + ", thumb_3=" + thumb_3
				+ ", thumb_4=" + thumb_4 + ", thumb_5=" + thumb_5 + "]";
	}
	/**
	 * Takes the id first and then the slots in numeric order. All six are Strings, so a misordered
	 * call still compiles.
	 */
	public FoodBianjiGoodsInfoShow(String id, String thumb_1, String thumb_2,
			String thumb_3, String thumb_4, String thumb_5) {
		this.id = id;
		this.thumb_1 = thumb_1;
		this.thumb_2 = thumb_2;
		this.thumb_3 = thumb_3;
		this.thumb_4 = thumb_4;
		this.thumb_5 = thumb_5;
	}
	/**
	 * Leaves the id and all five slots null.
	 */
	public FoodBianjiGoodsInfoShow() {
	}
	
}
