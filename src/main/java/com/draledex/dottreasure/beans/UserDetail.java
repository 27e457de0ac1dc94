package com.draledex.dottreasure.beans;

public class UserDetail {
	
	/**数据说明
	{ 
    "id":"1", //用户id
    "icon":"2017/04/12/e336835fa978120e836710bdf52a2ab06aa946dc_456af7438f39902f5e7282ea.jpg", //用户头像
    "nick":"5558", //用户昵称
    "shop_name":"dsdsd", //用户所属店铺名称
    "unpaid_order":"1", //未付款订单总数
    "unfinished_order":"1", //未完成订单订单总数
    "shipped_order":"1", //已发货订单订单总数
    "all_order":"1" //全部订单订单总数
    "vip_status":"0" 用户VIP状态  1是 0否
    "phone":"0"//**服务热线** 新增
	}
	 */
	public String id;
	public String icon;
	public String nick;
	public String shop_name = "";
	/**
	 * The order totals and vip_status are strings and null until set. Only shop_name defaults to
	 * empty.
	 */
	public String unpaid_order;
	public String unfinished_order;
	public String shipped_order;
	public String all_order;
	public String vip_status;
	public String phone;
}
