package com.draledex.dottreasure.beans;

public class PDetailBean {

	/**
	 * 功能：优惠券
	 */
	/**数据说明
	{ 
    "price":"12333", //原价
    "count":"1", //优惠券数量
    "id":"1", //id
    "price_mm":"0.12333", //优惠券价格
    "pay_type":"PLANE", //接收宝币类型 ：ALIPAY 支付宝 WECHAT 微信 PLANE 飞机
    "combo_name":"图片展示位", //被请人是套餐名字
	}
	 */
	public String count;
	public String id;
	public String price;
	/**
	 * price_mm is a string, as in the sample "0.12333". Nothing here ties it to price.
	 */
	public String price_mm;
	public String combo_name;
	
	/**宝忽套餐类型 ADS广告 RECOVERY回收*/
	public String pay_type;
    

}
