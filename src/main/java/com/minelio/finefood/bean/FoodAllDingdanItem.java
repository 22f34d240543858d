/*
 * Carries one record of 36 values as a serializable bean: 34 strings, a FoodAllDingdanAddress and
 * a list of FoodAllDingdanShow entries. Money amounts, dates, times and status flags all arrive
 * and leave as plain strings, with no parsing, range check or null check anywhere in the class. An
 * instance is filled either by one call to the 36-argument constructor or by the no-argument
 * constructor followed by setters. It is read back through the matching getters, and toString
 * joins every instance field into one line.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodAllDingdanItem implements Serializable{
	
	/**
	 * Arguments are positional, and 34 of them share the type String. Swapping neighbours such as
	 * createDate and createTime, or total and totalStr, still compiles and quietly stores each
	 * value in the other field, so every call site must keep exactly this order. The address
	 * object and the item list are kept as the references passed in.
	 */
	public FoodAllDingdanItem(String appkey, String assAccount, String assId,
			String assNickname, String buyAccount, String buyId,
			String buyName, String buyPhone, String createDate,
			String createTime, String del, String discountTotal,
			String expressMoney, String goodsTotal, String id,
			String isSpecial, String isValid, String orderFrom,
			FoodAllDingdanAddress ordersAddress,
			ArrayList<FoodAllDingdanShow> ordersItemList, String ordersNo,
			String ordersType, String payEndDate, String payEndTime,
			String payStatus, String payType, String returnFlag, String saleId,
			String saleName, String sellerAccount, String serviceStatus,
			String status, String total, String totalStr, String warehouseId,
			String xmlId) {
		this.appkey = appkey;
		this.assAccount = assAccount;
		this.assId = assId;
		this.assNickname = assNickname;
		this.buyAccount = buyAccount;
		this.buyId = buyId;
		this.buyName = buyName;
		this.buyPhone = buyPhone;
		this.createDate = createDate;
		this.createTime = createTime;
		this.del = del;
		this.discountTotal = discountTotal;
		this.expressMoney = expressMoney;
		this.goodsTotal = goodsTotal;
		this.id = id;
		this.isSpecial = isSpecial;
		this.isValid = isValid;
		this.orderFrom = orderFrom;
		this.ordersAddress = ordersAddress;
		this.ordersItemList = ordersItemList;
		this.ordersNo = ordersNo;
		this.ordersType = ordersType;
		this.payEndDate = payEndDate;
		this.payEndTime = payEndTime;
		this.payStatus = payStatus;
		this.payType = payType;
		this.returnFlag = returnFlag;
		this.saleId = saleId;
		this.saleName = saleName;
		this.sellerAccount = sellerAccount;
		this.serviceStatus = serviceStatus;
		this.status = status;
		this.total = total;
		this.totalStr = totalStr;
		this.warehouseId = warehouseId;
		this.xmlId = xmlId;
	}

	/**
	 * A fixed serialVersionUID keeps previously serialized records readable as long as field
	 * changes stay serialization-compatible. Changing a field's type would break reading older
	 * data.
	 */
	private static final long serialVersionUID = 1L;
	private String appkey;
	private String assAccount;
	private String assId;
	private String assNickname;
	private String buyAccount;
	private String buyId;
	private String buyName;
	private String buyPhone;
	/**
	 * The date and its time, here and in payEndDate/payEndTime, are separate strings. Nothing in
	 * the class joins them, checks their format or keeps them consistent with each other.
	 */
	private String createDate;
	private String createTime;
//	订单是否处于回收站
	private String del;
	/**
	 * discountTotal, expressMoney and goodsTotal are independent strings. The class never computes
	 * total from them or checks that they match it, so keeping any such relation is the job of
	 * whoever fills the bean.
	 */
	private String discountTotal;
	private String expressMoney;
	private String goodsTotal;
	private String id;
	private String isSpecial;
	private String isValid;
	private String orderFrom;
	/**
	 * Stays null after the no-argument constructor until setOrdersAddress runs. Callers must
	 * null-check it before reading nested values.
	 */
	private FoodAllDingdanAddress ordersAddress;
	/**
	 * Holds the caller's list itself. It can be null, and if it is empty the record simply has no
	 * entries.
	 */
	private ArrayList<FoodAllDingdanShow> ordersItemList;
	private String ordersNo;
	private String ordersType;
	private String payEndDate;
	private String payEndTime;
	/**
	 * Like status and serviceStatus, this is an unchecked string, so any allowed set of values
	 * lives outside this class.
	 */
	private String payStatus;
	private String payType;
	private String returnFlag;
	private String saleId;
	private String saleName;
	private String sellerAccount;
	private String serviceStatus;
	private String status;
	private String total;
	/**
	 * Independent of total: setting one never updates the other, so the two can disagree unless
	 * both are set together.
	 */
	private String totalStr;
	private String warehouseId;
	private String xmlId;
	public String getAppkey() {
		return appkey;
	}
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
	public String getAssAccount() {
		return assAccount;
	}
	public void setAssAccount(String assAccount) {
		this.assAccount = assAccount;
	}
	public String getAssId() {
		return assId;
	}
	public void setAssId(String assId) {
		this.assId = assId;
	}
	public String getAssNickname() {
		return assNickname;
	}
	public void setAssNickname(String assNickname) {
		this.assNickname = assNickname;
	}
	public String getBuyAccount() {
		return buyAccount;
	}
	public void setBuyAccount(String buyAccount) {
		this.buyAccount = buyAccount;
	}
	public String getBuyId() {
		return buyId;
	}
	public void setBuyId(String buyId) {
		this.buyId = buyId;
	}
	public String getBuyName() {
		return buyName;
	}
	public void setBuyName(String buyName) {
		this.buyName = buyName;
	}
	public String getBuyPhone() {
		return buyPhone;
	}
	public void setBuyPhone(String buyPhone) {
		this.buyPhone = buyPhone;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getDel() {
		return del;
	}
	public void setDel(String del) {
		this.del = del;
	}
	public String getDiscountTotal() {
		return discountTotal;
	}
	public void setDiscountTotal(String discountTotal) {
		this.discountTotal = discountTotal;
	}
	public String getExpressMoney() {
		return expressMoney;
	}
	public void setExpressMoney(String expressMoney) {
		this.expressMoney = expressMoney;
	}
	public String getGoodsTotal() {
		return goodsTotal;
	}
	public void setGoodsTotal(String goodsTotal) {
		this.goodsTotal = goodsTotal;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIsSpecial() {
		return isSpecial;
	}
	public void setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
	}
	public String getIsValid() {
		return isValid;
	}
	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}
	public String getOrderFrom() {
		return orderFrom;
	}
	public void setOrderFrom(String orderFrom) {
		this.orderFrom = orderFrom;
	}
	public FoodAllDingdanAddress getOrdersAddress() {
		return ordersAddress;
	}
	public void setOrdersAddress(FoodAllDingdanAddress ordersAddress) {
		this.ordersAddress = ordersAddress;
	}
	/**
	 * Returns the live list, so adding or removing entries through it changes this record
	 * directly.
	 */
	public ArrayList<FoodAllDingdanShow> getOrdersItemList() {
		return ordersItemList;
	}
	/**
	 * Replaces the whole reference. The previous list is no longer attached, and the new one is
	 * shared with the caller.
	 */
	public void setOrdersItemList(ArrayList<FoodAllDingdanShow> ordersItemList) {
		this.ordersItemList = ordersItemList;
	}
	public String getOrdersNo() {
		return ordersNo;
	}
	public void setOrdersNo(String ordersNo) {
		this.ordersNo = ordersNo;
	}
	public String getOrdersType() {
		return ordersType;
	}
	public void setOrdersType(String ordersType) {
		this.ordersType = ordersType;
	}
	public String getPayEndDate() {
		return payEndDate;
	}
	public void setPayEndDate(String payEndDate) {
		this.payEndDate = payEndDate;
	}
	public String getPayEndTime() {
		return payEndTime;
	}
	public void setPayEndTime(String payEndTime) {
		this.payEndTime = payEndTime;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getReturnFlag() {
		return returnFlag;
	}
	public void setReturnFlag(String returnFlag) {
		this.returnFlag = returnFlag;
	}
	public String getSaleId() {
		return saleId;
	}
	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}
	public String getSaleName() {
		return saleName;
	}
	public void setSaleName(String saleName) {
		this.saleName = saleName;
	}
	public String getSellerAccount() {
		return sellerAccount;
	}
	public void setSellerAccount(String sellerAccount) {
		this.sellerAccount = sellerAccount;
	}
	public String getServiceStatus() {
		return serviceStatus;
	}
	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getTotalStr() {
		return totalStr;
	}
	public void setTotalStr(String totalStr) {
		this.totalStr = totalStr;
	}
	public String getWarehouseId() {
		return warehouseId;
	}
	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}
	public String getXmlId() {
		return xmlId;
	}
	public void setXmlId(String xmlId) {
		this.xmlId = xmlId;
	}
	/**
	 * Concatenates the 36 instance fields in declaration order. Null fields print as the word
	 * null, the address appears through its own toString, and the list appears as its elements in
	 * square brackets. Buyer name, phone and account fields are included, so logging this output
	 * writes them out.
	 */
	@Override
	public String toString() {
		return "FoodAllDingdanItem [appkey=" + appkey + ", assAccount="
				+ assAccount + ", assId=" + assId + ", assNickname="
				+ assNickname + ", buyAccount=" + buyAccount + ", buyId="
				+ buyId + ", buyName=" + buyName + ", buyPhone=" + buyPhone
				+ ", createDate=" + createDate + ", createTime=" + createTime
				+ ", del=" + del + ", discountTotal=" + discountTotal
				+ ", expressMoney=" + expressMoney + ", goodsTotal="
				+ goodsTotal + ", id=" + id + ", isSpecial=" + isSpecial
				+ ", isValid=" + isValid + ", orderFrom=" + orderFrom
				+ ", ordersAddress=" + ordersAddress + ", ordersItemList="
				+ ordersItemList + ", ordersNo=" + ordersNo + ", ordersType="
				+ ordersType + ", payEndDate=" + payEndDate + ", payEndTime="
				+ payEndTime + ", payStatus=" + payStatus + ", payType="
				+ payType + ", returnFlag=" + returnFlag + ", saleId=" + saleId
				+ ", saleName=" + saleName + ", sellerAccount=" + sellerAccount
				+ ", serviceStatus=" + serviceStatus + ", status=" + status
				+ ", total=" + total + ", totalStr=" + totalStr
				+ ", warehouseId=" + warehouseId + ", xmlId=" + xmlId + "]";
	}
	/**
	 * Leaves all 36 fields null. Every value must come through the setters before the getters
	 * return anything else.
	 */
	public FoodAllDingdanItem() {
	}
	
	
}
