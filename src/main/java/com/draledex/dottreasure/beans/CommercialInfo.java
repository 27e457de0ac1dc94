/*
 * Pairs a member record with a shop record, both being inner types of MyUserInfo.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class CommercialInfo implements Serializable {

	public MyUserInfo.MemberUserInfo member_user_info;
	// 消息返回的商家信息
	public MyUserInfo.ShopInfoModel shop_info;

}
