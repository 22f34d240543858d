/*
 * Holds one order's data as plain text fields plus three nested parts: a
 * DishesTodayKitchenAddress, a DishesTodayKitchenExpress and an ArrayList of
 * DishesTodayKitchenList items. Values go in through the 38-argument constructor, or through the
 * no-argument constructor followed by setters, and come out through matching getters. No method
 * validates, converts or copies anything. Nested objects and the list are stored and returned by
 * reference, so changes made through a getter's result show in this bean too. Because the class is
 * Serializable, Java serialization succeeds only if every non-null nested object is serializable
 * as well.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Mutable bean with no equals or hashCode override, so two instances holding the same values
 * compare unequal and hash by identity in sets and maps.
 */
public class DishesTodayKitchen implements Serializable{
	
	/**
	 * Fixed at 1 so that Java serialization treats streams from other compilations of this class
	 * as compatible; this number is what tells an incompatible field layout apart.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every scalar field is a String and starts null. Nothing here trims, parses or checks format,
	 * so dates, flags and amounts stay exactly as the caller supplied them.
	 */
	private String appkey;
	private String assAccount;
	private String assId;
	private String assNickname;
	private String buyAccount;
	private String buyId;
	private String buyName;
	private String buyPhone;
	private String createDate;
	private String createTime;
	private String del;
	/**
	 * discountTotal, expressMoney, goodsTotal and total are kept as text, and no method relates
	 * them. Whether total matches the other amounts is up to whoever fills the bean.
	 */
	private String discountTotal;
	private String expressMoney;
	private String goodsTotal;
	private String id;
	private String isSpecial;
	private String orderFrom;
	/**
	 * Stays null after the no-argument constructor until a setter fills it, so callers reading
	 * getOrdersAddress() must handle null.
	 */
	private DishesTodayKitchenAddress ordersAddress;
	private DishesTodayKitchenExpress ordersExpress;
	/**
	 * Declared as the concrete ArrayList rather than List, so the setter and constructor accept
	 * only ArrayList instances. The list may be null or empty, and this class never checks either
	 * case.
	 */
	private ArrayList<DishesTodayKitchenList> ordersItemList;
	private String ordersNo;
	private String ordersType;
	private String otherUrl;
	private String payEndDate;
	private String payEndTime;
	private String payStatus;
	private String returnFlag;
	private String saleId;
	private String saleName;
	private String salePhone;
	private String sellerAccount;
	private String serviceStatus;
	private String status;
	private String supplyId;
	private String total;
	/**
	 * A separate text field alongside goodsTotal; the two are set independently and nothing keeps
	 * them in step.
	 */
	private String goodsTotalStr;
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
	public String getOrderFrom() {
		return orderFrom;
	}
	public void setOrderFrom(String orderFrom) {
		this.orderFrom = orderFrom;
	}
	public DishesTodayKitchenAddress getOrdersAddress() {
		return ordersAddress;
	}
	public void setOrdersAddress(DishesTodayKitchenAddress ordersAddress) {
		this.ordersAddress = ordersAddress;
	}
	public DishesTodayKitchenExpress getOrdersExpress() {
		return ordersExpress;
	}
	public void setOrdersExpress(DishesTodayKitchenExpress ordersExpress) {
		this.ordersExpress = ordersExpress;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing items through the result
	 * changes this bean's contents.
	 */
	public ArrayList<DishesTodayKitchenList> getOrdersItemList() {
		return ordersItemList;
	}
	/**
	 * Keeps the caller's list reference, so later edits the caller makes to that list are seen
	 * here.
	 */
	public void setOrdersItemList(ArrayList<DishesTodayKitchenList> ordersItemList) {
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
	public String getOtherUrl() {
		return otherUrl;
	}
	public void setOtherUrl(String otherUrl) {
		this.otherUrl = otherUrl;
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
	public String getSalePhone() {
		return salePhone;
	}
	public void setSalePhone(String salePhone) {
		this.salePhone = salePhone;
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
	public String getSupplyId() {
		return supplyId;
	}
	public void setSupplyId(String supplyId) {
		this.supplyId = supplyId;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getGoodsTotalStr() {
		return goodsTotalStr;
	}
	public void setGoodsTotalStr(String goodsTotalStr) {
		this.goodsTotalStr = goodsTotalStr;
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
	@Override
	public String toString() {
		// Builds one line naming all 38 fields in declaration order. Nested objects print through
		// their own toString, and the list prints through ArrayList.toString, which wraps the
		// element strings in brackets. Unset fields print as null; for example, a bean with only
		// id set to 7 yields "DishesTodayKitchen [appkey=null, ... id=7, ...]".
		return "DishesTodayKitchen [appkey=" + appkey + ", assAccount="
				+ assAccount + ", assId=" + assId + ", assNickname="
				+ assNickname + ", buyAccount=" + buyAccount + ", buyId="
				+ buyId + ", buyName=" + buyName + ", buyPhone=" + buyPhone
				+ ", createDate=" + createDate + ", createTime=" + createTime
				+ ", del=" + del + ", discountTotal=" + discountTotal
				+ ", expressMoney=" + expressMoney + ", goodsTotal="
				+ goodsTotal + ", id=" + id + ", isSpecial=" + isSpecial
				+ ", orderFrom=" + orderFrom + ", ordersAddress="
				+ ordersAddress + ", ordersExpress=" + ordersExpress
				+ ", ordersItemList=" + ordersItemList + ", ordersNo="
				+ ordersNo + ", ordersType=" + ordersType + ", otherUrl="
				+ otherUrl + ", payEndDate=" + payEndDate + ", payEndTime="
				+ payEndTime + ", payStatus=" + payStatus + ", returnFlag="
				+ returnFlag + ", saleId=" + saleId + ", saleName=" + saleName
				+ ", salePhone=" + salePhone + ", sellerAccount="
				+ sellerAccount + ", serviceStatus=" + serviceStatus
				+ ", status=" + status + ", supplyId=" + supplyId + ", total="
				+ total + ", goodsTotalStr=" + goodsTotalStr + ", warehouseId="
				+ warehouseId + ", xmlId=" + xmlId + "]";
	}
	/**
	 * Arguments bind purely by position, following the field declaration order. Almost all are
	 * String, so swapping two neighbours such as createDate and createTime compiles silently.
	 */
	public DishesTodayKitchen(String appkey, String assAccount, String assId,
			String assNickname, String buyAccount, String buyId,
			String buyName, String buyPhone, String createDate,
			String createTime, String del, String discountTotal,
			String expressMoney, String goodsTotal, String id,
			String isSpecial, String orderFrom,
			DishesTodayKitchenAddress ordersAddress,
			DishesTodayKitchenExpress ordersExpress,
			ArrayList<DishesTodayKitchenList> ordersItemList, String ordersNo, String ordersType,
			String otherUrl, String payEndDate, String payEndTime,
			String payStatus, String returnFlag, String saleId,
			String saleName, String salePhone, String sellerAccount,
			String serviceStatus, String status, String supplyId,
			String total, String goodsTotalStr, String warehouseId, String xmlId) {
		super();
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
		this.orderFrom = orderFrom;
		this.ordersAddress = ordersAddress;
		this.ordersExpress = ordersExpress;
		// The list is stored by reference, exactly as in setOrdersItemList.
		this.ordersItemList = ordersItemList;
		this.ordersNo = ordersNo;
		this.ordersType = ordersType;
		this.otherUrl = otherUrl;
		this.payEndDate = payEndDate;
		this.payEndTime = payEndTime;
		this.payStatus = payStatus;
		this.returnFlag = returnFlag;
		this.saleId = saleId;
		this.saleName = saleName;
		this.salePhone = salePhone;
		this.sellerAccount = sellerAccount;
		this.serviceStatus = serviceStatus;
		this.status = status;
		this.supplyId = supplyId;
		this.total = total;
		this.goodsTotalStr = goodsTotalStr;
		this.warehouseId = warehouseId;
		this.xmlId = xmlId;
	}
	/**
	 * Leaves every field null. A public no-argument constructor is what reflection-based mappers
	 * need when they create the bean before calling setters.
	 */
	public DishesTodayKitchen() {
		super();
	}
	
	
	
}
