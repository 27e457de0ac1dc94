/*
 * Holds a user's profile and session data as strings, most starting empty, while vip_status,
 * shop_info and member_user_info start null. Three inner classes nest the shop record, the
 * membership record and its privilege flags. Because these are non-static inner classes, each
 * instance needs an enclosing MyUserInfo instance.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class MyUserInfo implements Serializable {

	private static final long serialVersionUID = -7357860534231652234L;
	public String user_sex = "";
	public String user_log = "";
	public String user_hometown = "";
	// "0" 未注册 1 已注册
	public String is_register = "";
	public String user_id = "";
	public String user_phone = "";
	public String user_icon = "";
	public String user_token = "";
	public String im_id = "";
	public String id = "";
	public String user_sign = "";
	public String user_nick = "";
	public String user_signature = ""; 
	// 0 vip 1非vip
	public String vip_status;
	public String u_user_token = "";
	public String cloud_user_id = "";
	public String s_user_token = "";
	
	public String password = "";
	
	public String shop_name = "";
	
	/**
	 * Unlike the other strings, distributor and is_card_verify start as "1", so a record never
	 * filled in reads as "1" for both, not as empty.
	 */
	public String distributor = "1";
	
	public String is_card_verify = "1";
	
	public ShopInfoModel shop_info = null;
	public MemberUserInfo member_user_info = null;
	
	public class ShopInfoModel implements Serializable{
		public String shop_id = "";
		public String status = "";
	}
	
	public class MemberUserInfo implements Serializable{
		public String member_id = "";
		public String user_id = "";
		public String expiration_time = "";
		public PrivilegeInfo privilege_info = null;
	}
	
	public class PrivilegeInfo implements Serializable{
		public String live_auth = "";
		public String shop_auth = "";
		public String excellent_auth = "";
		public String beauty_auth = "";
	}
}
