/*
 * Holds an IM group id together with a shop id, a cloud user id and a shop name, each with a plain
 * getter and setter.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class JoinGroupModel implements Serializable {

	/**
	 * 功能：im 群组model
	 */
	public String im_group_id;
	public String shop_id;
	public String cloud_user_id;
	public String shop_name;
	
	/**
	 * Accessors read and write the public fields directly with no checks; every field starts null
	 * until set.
	 */
	public String getIm_group_id() {
		return im_group_id;
	}
	public void setIm_group_id(String im_group_id) {
		this.im_group_id = im_group_id;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getCloud_user_id() {
		return cloud_user_id;
	}
	public void setCloud_user_id(String cloud_user_id) {
		this.cloud_user_id = cloud_user_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	
}
