/*
 * Data holder for one cart order from tomorrow's menu, with the same fields as today's order plus
 * a reservation time and a day-of-week value, and a list of DishesMingriShow dishes. It is a plain
 * bean with a getter and setter for each field, a full constructor and an empty one. No field is
 * checked or computed, so any value may be null until it is set.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization needs every field, each DishesMingriShow in orderFoodItem included, to be
 * serializable as well.
 */
public class DishesMingriItem implements Serializable {
	/**
	 * 明日餐单购物车菜品数据封装
	 */
	private static final long serialVersionUID = 1L;
	private String address;           //地址
	private Integer assId;            //组织结构Id
	private Integer buyerId;          //买方Id
	private String buyername;         //买方名字
	/**
	 * A String code taken as received; test it with equals.
	 */
	private String cartType;          // 1,2:明日菜单订单,其它为其他
	private Long cdate;               //添加时间
	private Integer id;               //主键
	private String orderCode;         //订单号
	private ArrayList<DishesMingriShow> orderFoodItem;        //订单中菜品信息
	private String orderStatus;       //订单状态
	private String paymentStatus;     //支付状态
	private String phone;             //手机号码
	/**
	 * A boxed Long that stays null until set, so unboxing it before then throws
	 * NullPointerException.
	 */
	private Long reserveTime;         //预定时间
	/**
	 * Kept as text; nothing here checks that it lies in the 1 to 7 range its comment gives.
	 */
	private String reserveWeek;       //{1,2,3,4,5,6,7},表示某一天 第1-7天
	private Integer saleid;           //卖方Id
	private String serviceType;       //预定类型 B 商务午餐; V 至尊商务;C 悠闲下午茶
	private String shippingTime;      //送餐时间
	/**
	 * Stored as a String; it has to be parsed before it can be added or compared numerically.
	 */
	private String totalPrice;        //总价格
	private String xmlid;             //{获取支付状态,订单状态,用户信息,用户名称
	

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public Integer getAssId() {
		return assId;
	}
	public void setAssId(Integer assId) {
		this.assId = assId;
	}
	public Integer getBuyerId() {
		return buyerId;
	}
	public void setBuyerId(Integer buyerId) {
		this.buyerId = buyerId;
	}
	public String getBuyername() {
		return buyername;
	}
	public void setBuyername(String buyername) {
		this.buyername = buyername;
	}
	public String getCartType() {
		return cartType;
	}
	public void setCartType(String cartType) {
		this.cartType = cartType;
	}
	public Long getCdate() {
		return cdate;
	}
	public void setCdate(Long cdate) {
		this.cdate = cdate;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	/**
	 * Hands out the stored list itself rather than a copy, so changes made through it show up in
	 * this bean.
	 */
	public ArrayList<DishesMingriShow> getOrderFoodItem() {
		return orderFoodItem;
	}
	public void setOrderFoodItem(ArrayList<DishesMingriShow> orderFoodItem) {
		this.orderFoodItem = orderFoodItem;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getPaymentStatus() {
		return paymentStatus;
	}
	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public Long getReserveTime() {
		return reserveTime;
	}
	public void setReserveTime(Long reserveTime) {
		this.reserveTime = reserveTime;
	}
	public String getReserveWeek() {
		return reserveWeek;
	}
	public void setReserveWeek(String reserveWeek) {
		this.reserveWeek = reserveWeek;
	}
	public Integer getSaleid() {
		return saleid;
	}
	public void setSaleid(Integer saleid) {
		this.saleid = saleid;
	}
	public String getServiceType() {
		return serviceType;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	public String getShippingTime() {
		return shippingTime;
	}
	public void setShippingTime(String shippingTime) {
		this.shippingTime = shippingTime;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public String getXmlid() {
		return xmlid;
	}
	public void setXmlid(String xmlid) {
		this.xmlid = xmlid;
	}
	/**
	 * The dish list is printed through ArrayList.toString, which calls each DishesMingriShow's
	 * toString.
	 */
	@Override
	public String toString() {
		return "DishesMingriItem [address=" + address + ", assId=" + assId
				+ ", buyerId=" + buyerId + ", buyername=" + buyername
				+ ", cartType=" + cartType + ", cdate=" + cdate + ", id=" + id
				+ ", orderCode=" + orderCode + ", orderFoodItem="
				+ orderFoodItem + ", orderStatus=" + orderStatus
				+ ", paymentStatus=" + paymentStatus + ", phone=" + phone
				+ ", reserveTime=" + reserveTime + ", reserveWeek="
				+ reserveWeek + ", saleid=" + saleid + ", serviceType="
				+ serviceType + ", shippingTime=" + shippingTime
				+ ", totalPrice=" + totalPrice + ", xmlid=" + xmlid + "]";
	}
	/**
	 * Positional constructor that stores each argument as given. reserveTime and reserveWeek sit
	 * between phone and saleid, so an argument list copied from DishesJinriItem's constructor does
	 * not line up. Neighbouring String parameters, such as serviceType, shippingTime, totalPrice
	 * and xmlid, can be swapped without a compile error.
	 */
	public DishesMingriItem(String address, Integer assId, Integer buyerId,
			String buyername, String cartType, Long cdate, Integer id,
			String orderCode, ArrayList<DishesMingriShow> orderFoodItem, String orderStatus,
			String paymentStatus, String phone, Long reserveTime,
			String reserveWeek, Integer saleid, String serviceType,
			String shippingTime, String totalPrice, String xmlid) {
		super();
		this.address = address;
		this.assId = assId;
		this.buyerId = buyerId;
		this.buyername = buyername;
		this.cartType = cartType;
		this.cdate = cdate;
		this.id = id;
		this.orderCode = orderCode;
		this.orderFoodItem = orderFoodItem;
		this.orderStatus = orderStatus;
		this.paymentStatus = paymentStatus;
		this.phone = phone;
		this.reserveTime = reserveTime;
		this.reserveWeek = reserveWeek;
		this.saleid = saleid;
		this.serviceType = serviceType;
		this.shippingTime = shippingTime;
		this.totalPrice = totalPrice;
		this.xmlid = xmlid;
	}
	/**
	 * Creates an empty bean to be filled through the setters; every field starts as null.
	 */
	public DishesMingriItem() {
		super();
	}
	
	
}
