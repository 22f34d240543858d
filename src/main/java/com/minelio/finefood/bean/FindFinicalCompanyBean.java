/*
 * Holds one company record: image URL, title, content text, id, and four more fields (boss,
 * registerArea, registerFund, belongArea), all as Strings. It is filled by the eight-argument
 * constructor or by setters after the no-argument one, then read back unchanged through getters,
 * and toString prints every field.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FindFinicalCompanyBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * All eight fields start null and are never validated. registerFund is text, so any numeric
	 * handling belongs to the caller.
	 */
	private String imageUrl;
	private String title;
	private String content;
	private String id;
	private String boss;
	private String registerArea;
	private String registerFund;
	private String belongArea;
	
	public FindFinicalCompanyBean() {
		super();
	}
	
	/**
	 * Parameter order (imageUrl, title, content, id, then boss, registerArea, registerFund,
	 * belongArea) differs from the accessor order below. Match arguments to this signature, not to
	 * the order of the accessors.
	 */
	public FindFinicalCompanyBean(String imageUrl, String title,
			String content, String id, String boss, String registerArea,
			String registerFund, String belongArea) {
		super();
		this.imageUrl = imageUrl;
		this.title = title;
		this.content = content;
		this.id = id;
		this.boss = boss;
		this.registerArea = registerArea;
		this.registerFund = registerFund;
		this.belongArea = belongArea;
	}



	

	
	public String getBoss() {
		return boss;
	}

	public void setBoss(String boss) {
		this.boss = boss;
	}

	public String getRegisterArea() {
		return registerArea;
	}

	public void setRegisterArea(String registerArea) {
		this.registerArea = registerArea;
	}

	public String getRegisterFund() {
		return registerFund;
	}

	public void setRegisterFund(String registerFund) {
		this.registerFund = registerFund;
	}

	public String getBelongArea() {
		return belongArea;
	}

	public void setBelongArea(String belongArea) {
		this.belongArea = belongArea;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getContent() {
		return content;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "FindFinicalCompanyBean [imageUrl=" + imageUrl + ", title="
				+ title + ", content=" + content + ", id=" + id + ", boss="
				+ boss + ", registerArea=" + registerArea + ", registerFund="
				+ registerFund + ", belongArea=" + belongArea + "]";
	}

}
