/*
 * Holds a shop profile: identity and contact fields, location, QR code, cover image, ID card
 * images, a member record, promotion amounts, and verification and distributor flags. Accessors
 * exist for only some fields and pass values through unchanged, while the rest are reached only as
 * public fields. Two inner classes nest the membership record and its privilege flags. Being
 * non-static, each of their instances needs an enclosing SshopModel, and they are distinct types
 * from the like-named classes in MyUserInfo.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class SshopModel implements Serializable {
	/**
	 * The field is named Stringro as it stands; getStringro and setStringro read and write it
	 * directly.
	 */
	public String Stringro;
	public String id;
	public String title;
	public String business_license;
	public String service_tel_1;
	public String service_tel_2;
	public String fans;
	
	public String address;

	/**
	 * Longitude and latitude are text and start empty, so an unset location reads as "" rather
	 * than null; they need parsing before use as numbers.
	 */
	public String longitude = "";
	public String latitude = "";

	public String code_url = "";
	public String code = "";
	public String image;
	public String cover_image = "";

	public String start_time;

	public String user_id;
	
	public String identity_card_f;
    public String identity_card_r;
    public String identity_card_h;

    /**
     * Starts null, so code reading privilege flags has to check both this field and its
     * privilege_info for null.
     */
    public MemberUserInfo member_user_info = null;

    /**
     * 优惠券数量
     */
    public String bargain_amount = "";

    /**
     * 佣金账户金额
     */
    public String amount = "";
    //是否实名认证  0 未认证；1已实名认证；2认证失败
    public String is_card_verify = "";
	
	//是否是分销商
	public String distributor = "";

	/** 是否尖货*/
	public String excellent;//0不是1是

	/**  结束时间*/
	public String end_time;
	
	/** 市县*/
	public String city = "";
	
	/**抽成比例*/
	public String brokerage_ratio;
	
	/**
	 * Accessors add no checks, and they cover fewer fields than are public; for example,
	 * identity_card_h and cover_image have none.
	 */
	public String getIdentity_card_r() {
		return identity_card_r;
	}
	public void setIdentity_card_r(String identity_card_r) {
		this.identity_card_r = identity_card_r;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getExcellent() {
		return excellent;
	}
	public void setExcellent(String excellent) {
		this.excellent = excellent;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getService_tel_2() {
		return service_tel_2;
	}
	public void setService_tel_2(String service_tel_2) {
		this.service_tel_2 = service_tel_2;
	}
	public String getBusiness_license() {
		return business_license;
	}
	public void setBusiness_license(String business_license) {
		this.business_license = business_license;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getService_tel_1() {
		return service_tel_1;
	}
	public void setService_tel_1(String service_tel_1) {
		this.service_tel_1 = service_tel_1;
	}
	public String getFans() {
		return fans;
	}
	public void setFans(String fans) {
		this.fans = fans;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getStringro() {
		return Stringro;
	}
	public void setStringro(String s) {
		Stringro = s;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIdentity_card_f() {
		return identity_card_f;
	}
	public void setIdentity_card_f(String identity_card_f) {
		this.identity_card_f = identity_card_f;
	}
	
	
    /**
     * Adds name and is_expiration beyond MyUserInfo.MemberUserInfo; its strings start empty and
     * privilege_info starts null.
     */
    public class MemberUserInfo implements Serializable{
        /**
        "member_id":"1",  id 
        "user_id":"1",  用户id 
        "expiration_time":"2018-05-26 16:01:24",  到期时间 
        "privilege_info":"xxxx", 特权
        */
        public String member_id = "";
        public String user_id = "";
        public String expiration_time = "";
        public PrivilegeInfo privilege_info = null;
        
        /**名字*/
        public String name="";
        /** 是否过期 0没到期 1到期*/
        public String is_expiration="";
    }

    /**
     * Has the same four flags as MyUserInfo.PrivilegeInfo but is a distinct type, so an instance
     * of one cannot be assigned to a field of the other.
     */
    public class PrivilegeInfo implements Serializable{
        /** 直播交易*/
        public String live_auth = "";
        /** 店铺特权*/
        public String shop_auth = "";
        /**  尖货特权*/
        public String excellent_auth = "";
        /** Vip专属*/
        public String beauty_auth = "";

    }
}
