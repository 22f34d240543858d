/*
 * Data holder for one cart order from today's menu: buyer, seller, address, phone, order and
 * payment status, delivery time, total price and a list of DishesJinriShow dishes. It is a plain
 * bean with a getter and setter for each field, a full constructor and an empty one. Nothing is
 * validated or derived, so every value, the boxed numbers included, may stay null until it is set.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * For Java serialization to succeed, every field, each element of orderFoodItem included, must
 * itself be serializable.
 */
public class DishesJinriItem  implements Serializable{

	/**
	 * 今日餐单购物车菜品数据封装
	 */
	private static final long serialVersionUID = 1L;
	private String address;          //地址
	private Integer assId;           //组织结构Id
	private Integer buyerId;         //买方Id
	private String buyername;        //买方名字
	/**
	 * Kept as the text that was received; compare it with equals, not ==.
	 */
	private String cartType;         // 1,1:今日菜单订单,其它为其他
	/**
	 * A boxed Long, so unboxing it while unset throws NullPointerException.
	 */
	private Long cdate;              //添加时间
	private Integer id;              //主键
	private String orderCode;        //订单号
	private ArrayList<DishesJinriShow> orderFoodItem;       //订单中菜品信息
	private String orderStatus;      //订单状态
	private String paymentStatus;    //支付状态
	private String phone;            //手机号码
	private Integer saleid;          //卖方Id
	private String serviceType;      //预定类型 B 商务午餐; V 至尊商务;C 悠闲下午茶   
	private String shippingTime;     //送餐时间
	/**
	 * A String, not a number; it must be parsed before any arithmetic.
	 */
	private String totalPrice;       //总价格
	private String xmlid;            //{获取支付状态,订单状态,用户信息,用户名称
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
	 * Returns the stored list itself, so a caller that changes it changes this bean.
	 */
	public ArrayList<DishesJinriShow> getOrderFoodItem() {
		return orderFoodItem;
	}
	public void setOrderFoodItem(ArrayList<DishesJinriShow> orderFoodItem) {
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
	 * The dish list is printed through ArrayList.toString, which uses each element's own toString.
	 */
	@Override
	public String toString() {
		return "DishesJinriItem [address=" + address + ", assId=" + assId
				+ ", buyerId=" + buyerId + ", buyername=" + buyername
				+ ", cartType=" + cartType + ", cdate=" + cdate + ", id=" + id
				+ ", orderCode=" + orderCode + ", orderFoodItem="
				+ orderFoodItem + ", orderStatus=" + orderStatus
				+ ", paymentStatus=" + paymentStatus + ", phone=" + phone
				+ ", saleid=" + saleid + ", serviceType=" + serviceType
				+ ", shippingTime=" + shippingTime + ", totalPrice="
				+ totalPrice + ", xmlid=" + xmlid + "]";
	}
	/**
	 * Arguments are assigned positionally with no copying. Several String parameters sit next to
	 * each other, such as serviceType, shippingTime, totalPrice and xmlid, so swapping two of them
	 * still compiles and silently stores values in the wrong fields.
	 */
	public DishesJinriItem(String address, Integer assId, Integer buyerId,
			String buyername, String cartType, Long cdate, Integer id,
			String orderCode, ArrayList<DishesJinriShow> orderFoodItem, String orderStatus,
			String paymentStatus, String phone, Integer saleid,
			String serviceType, String shippingTime, String totalPrice,
			String xmlid) {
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
		this.saleid = saleid;
		this.serviceType = serviceType;
		this.shippingTime = shippingTime;
		this.totalPrice = totalPrice;
		this.xmlid = xmlid;
	}
	/**
	 * Lets a bean be created empty and filled through the setters; every field then starts as
	 * null.
	 */
	public DishesJinriItem() {
		super();
	}

	
	
}
