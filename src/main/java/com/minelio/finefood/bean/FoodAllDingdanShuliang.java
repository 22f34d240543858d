/*
 * Groups four count values with cook and media identifiers in a serializable bean, all six held as
 * Strings. It is filled through the six-argument constructor or the setters and printed by
 * toString, and the class does no arithmetic on the counts.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class FoodAllDingdanShuliang implements Serializable {

	/**
	 * Arguments follow declaration order. All are Strings, so a swapped pair such as refundCount
	 * and otherCount still compiles.
	 */
	public FoodAllDingdanShuliang(String completeCount, String cookId,
			String mediaId, String otherCount, String refundCount,
			String unconfirmedCount) {
		this.completeCount = completeCount;
		this.cookId = cookId;
		this.mediaId = mediaId;
		this.otherCount = otherCount;
		this.refundCount = refundCount;
		this.unconfirmedCount = unconfirmedCount;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * The counts are text, so totals need Integer.parseInt in the caller. For example, "3" plus
	 * "2" joined as strings gives "32", while parsing them first gives 5. A null count makes the
	 * parse throw.
	 */
	private String completeCount;
	private String cookId;
	private String mediaId;
	private String otherCount;
	private String refundCount;
	private String unconfirmedCount;
	public String getCompleteCount() {
		return completeCount;
	}
	public void setCompleteCount(String completeCount) {
		this.completeCount = completeCount;
	}
	public String getCookId() {
		return cookId;
	}
	public void setCookId(String cookId) {
		this.cookId = cookId;
	}
	public String getMediaId() {
		return mediaId;
	}
	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}
	public String getOtherCount() {
		return otherCount;
	}
	public void setOtherCount(String otherCount) {
		this.otherCount = otherCount;
	}
	public String getRefundCount() {
		return refundCount;
	}
	public void setRefundCount(String refundCount) {
		this.refundCount = refundCount;
	}
	public String getUnconfirmedCount() {
		return unconfirmedCount;
	}
	public void setUnconfirmedCount(String unconfirmedCount) {
		this.unconfirmedCount = unconfirmedCount;
	}
	@Override
	public String toString() {
		return "FoodAllDingdanShuliang [completeCount=" + completeCount
				+ ", cookId=" + cookId + ", mediaId=" + mediaId
				+ ", otherCount=" + otherCount + ", refundCount="
				+ refundCount + ", unconfirmedCount=" + unconfirmedCount + "]";
	}
	/**
	 * Leaves all six fields null until the setters are called.
	 */
	public FoodAllDingdanShuliang() {
	}
	

}
