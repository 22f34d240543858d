/*
 * Holds one cook and kitchen profile as thirty-one plain fields covering contact, location, photo,
 * schedule, status and timestamp values, each with a getter and a setter. Besides a no-argument
 * constructor, there is one that takes every field positionally, in the same alphabetical order in
 * which the fields are declared. No method validates, converts or derives anything. The fixed
 * serialVersionUID lets Java serialization keep accepting stored instances after compatible
 * changes such as adding a field, which then reads as null.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

public class KitchenCook implements Serializable {
    private static final long serialVersionUID = 1L;
    private String address;
    private String adeptStyle;
    /**
     * birthday, like cdate, mdate and vdate, is a boxed Long; this class never interprets the
     * number, and unboxing a null value into a long throws NullPointerException.
     */
    private Long birthday;
    private Long cdate;
    /**
     * city, district and province are boxed Integer values, so compare them with equals: == only
     * matches reliably inside the Integer cache range of -128 to 127, and two Integer 300 values
     * can compare unequal with it.
     */
    private Integer city;
    private String cookManifesto;
    private String cookPhoto;
    /**
     * deliveryTime, workTime and weeks are free text here; no time or day format is enforced when
     * they are set or read.
     */
    private String deliveryTime;
    private Integer district;
    private String healthPhoto;
    private Integer id;
    private Integer isAgency;
    private String kitchenName;
    private String kitchenPhoto;
    /**
     * loginId is a Long while id and mediaId are Integer, so mixing them in arithmetic or map keys
     * needs a conversion; a Long 5 does not equal an Integer 5 under equals.
     */
    private Long loginId;
    private String loginName;
    private Long mdate;
    private Integer mediaId;
    private String mobile;
    /**
     * onlyReserve is a String rather than a Boolean, so readers must compare its text; this class
     * enforces no accepted values.
     */
    private String onlyReserve;
    /**
     * operateStatus, like status, sex and isAgency, is an Integer whose values are not defined
     * here; each can be null, and all of them are after the no-argument constructor.
     */
    private Integer operateStatus;
    private Integer operator;
    private Integer province;
    private String realName;
    private String serviceType;
    private Integer sex;
    private Integer status;
    private String tablePhoto;
    private Long vdate;
    private String weeks;
    private String workTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdeptStyle() {
        return adeptStyle;
    }

    public void setAdeptStyle(String adeptStyle) {
        this.adeptStyle = adeptStyle;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public Long getCdate() {
        return cdate;
    }

    public void setCdate(Long cdate) {
        this.cdate = cdate;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public String getCookManifesto() {
        return cookManifesto;
    }

    public void setCookManifesto(String cookManifesto) {
        this.cookManifesto = cookManifesto;
    }

    public String getCookPhoto() {
        return cookPhoto;
    }

    public void setCookPhoto(String cookPhoto) {
        this.cookPhoto = cookPhoto;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Integer getDistrict() {
        return district;
    }

    public void setDistrict(Integer district) {
        this.district = district;
    }

    public String getHealthPhoto() {
        return healthPhoto;
    }

    public void setHealthPhoto(String healthPhoto) {
        this.healthPhoto = healthPhoto;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIsAgency() {
        return isAgency;
    }

    public void setIsAgency(Integer isAgency) {
        this.isAgency = isAgency;
    }

    public String getKitchenName() {
        return kitchenName;
    }

    public void setKitchenName(String kitchenName) {
        this.kitchenName = kitchenName;
    }

    public String getKitchenPhoto() {
        return kitchenPhoto;
    }

    public void setKitchenPhoto(String kitchenPhoto) {
        this.kitchenPhoto = kitchenPhoto;
    }

    public Long getLoginId() {
        return loginId;
    }

    public void setLoginId(Long loginId) {
        this.loginId = loginId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public Long getMdate() {
        return mdate;
    }

    public void setMdate(Long mdate) {
        this.mdate = mdate;
    }

    public Integer getMediaId() {
        return mediaId;
    }

    public void setMediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOnlyReserve() {
        return onlyReserve;
    }

    public void setOnlyReserve(String onlyReserve) {
        this.onlyReserve = onlyReserve;
    }

    public Integer getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(Integer operateStatus) {
        this.operateStatus = operateStatus;
    }

    public Integer getOperator() {
        return operator;
    }

    public void setOperator(Integer operator) {
        this.operator = operator;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTablePhoto() {
        return tablePhoto;
    }

    public void setTablePhoto(String tablePhoto) {
        this.tablePhoto = tablePhoto;
    }

    public Long getVdate() {
        return vdate;
    }

    public void setVdate(Long vdate) {
        this.vdate = vdate;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

	/**
	 * Builds the text by concatenating all thirty-one fields in declaration order, including
	 * mobile and loginName; null fields print as the word null, and nothing is masked.
	 */
	@Override
	public String toString() {
		return "KitchenCook [address=" + address + ", adeptStyle="
				+ adeptStyle + ", birthday=" + birthday + ", cdate=" + cdate
				+ ", city=" + city + ", cookManifesto=" + cookManifesto
				+ ", cookPhoto=" + cookPhoto + ", deliveryTime=" + deliveryTime
				+ ", district=" + district + ", healthPhoto=" + healthPhoto
				+ ", id=" + id + ", isAgency=" + isAgency + ", kitchenName="
				+ kitchenName + ", kitchenPhoto=" + kitchenPhoto + ", loginId="
				+ loginId + ", loginName=" + loginName + ", mdate=" + mdate
				+ ", mediaId=" + mediaId + ", mobile=" + mobile
				+ ", onlyReserve=" + onlyReserve + ", operateStatus="
				+ operateStatus + ", operator=" + operator + ", province="
				+ province + ", realName=" + realName + ", serviceType="
				+ serviceType + ", sex=" + sex + ", status=" + status
				+ ", tablePhoto=" + tablePhoto + ", vdate=" + vdate
				+ ", weeks=" + weeks + ", workTime=" + workTime + "]";
	}

	/**
	 * Thirty-one positional parameters, sixteen of them Strings, follow the field order exactly.
	 * Adding a field means updating this list, and swapping two same-typed neighbours at a call
	 * site, such as city and district, still compiles.
	 */
	public KitchenCook(String address, String adeptStyle, Long birthday,
			Long cdate, Integer city, String cookManifesto, String cookPhoto,
			String deliveryTime, Integer district, String healthPhoto,
			Integer id, Integer isAgency, String kitchenName,
			String kitchenPhoto, Long loginId, String loginName, Long mdate,
			Integer mediaId, String mobile, String onlyReserve,
			Integer operateStatus, Integer operator, Integer province,
			String realName, String serviceType, Integer sex, Integer status,
			String tablePhoto, Long vdate, String weeks, String workTime) {
		super();
		this.address = address;
		this.adeptStyle = adeptStyle;
		this.birthday = birthday;
		this.cdate = cdate;
		this.city = city;
		this.cookManifesto = cookManifesto;
		this.cookPhoto = cookPhoto;
		this.deliveryTime = deliveryTime;
		this.district = district;
		this.healthPhoto = healthPhoto;
		this.id = id;
		this.isAgency = isAgency;
		this.kitchenName = kitchenName;
		this.kitchenPhoto = kitchenPhoto;
		this.loginId = loginId;
		this.loginName = loginName;
		this.mdate = mdate;
		this.mediaId = mediaId;
		this.mobile = mobile;
		this.onlyReserve = onlyReserve;
		this.operateStatus = operateStatus;
		this.operator = operator;
		this.province = province;
		this.realName = realName;
		this.serviceType = serviceType;
		this.sex = sex;
		this.status = status;
		this.tablePhoto = tablePhoto;
		this.vdate = vdate;
		this.weeks = weeks;
		this.workTime = workTime;
	}

	/**
	 * Leaves every field null, so any getter whose setter has not been called returns null.
	 */
	public KitchenCook() {
		super();
	}

    
}
