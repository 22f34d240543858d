/*
 * Plain serializable holder of seven string keys: id, categoryId, goodsId, goodsPk, sgoodsId,
 * memberId and sgoodsPk, each set and read on its own. Every key is a String, so values pass
 * through exactly as received with no number parsing. None is checked, so any key left unset is
 * null.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * The keys of a catalogue item, sent back when the dish is added.
 */
public class FoodAddDishesGoodsData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String categoryId;
	private String goodsId;
	private String goodsPk;
	private String sgoodsId;
	private String memberId;
	private String sgoodsPk;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsPk() {
		return goodsPk;
	}

	public void setGoodsPk(String goodsPk) {
		this.goodsPk = goodsPk;
	}

	public String getSgoodsId() {
		return sgoodsId;
	}

	public void setSgoodsId(String sgoodsId) {
		this.sgoodsId = sgoodsId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getSgoodsPk() {
		return sgoodsPk;
	}

	public void setSgoodsPk(String sgoodsPk) {
		this.sgoodsPk = sgoodsPk;
	}
}
