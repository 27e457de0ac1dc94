package com.draledex.dottreasure.beans;

import java.util.ArrayList;

/**
 * list starts empty. The two counts are ints and read 0 when unset, while the other fields start
 * null.
 */
public class PDetailModel {

	/**
	 * 功能：优惠券
	 */
	/**数据说明
	{ 
    "descr":"优惠券使用说明", //优惠券说明
    "ttte":"优惠券", //标题
    "propert_list":"1" /收拍物品优惠券 商品优惠券
    "rewarnt":"E3C2AA2HHGH"(推广码)
	}
	 */
	public ArrayList<PDetailBean> list = new ArrayList<PDetailBean>();
	
	
	 /** 优惠券 额度*/
    public String account_amount;

    /**  描述*/
	public String descr;
	
	/** 收拍物品优惠券 数量*/
	public int hied_success_count;
	
	/** 商品优惠券  数量*/
	public int user_order_success_count;
	
	/**标题 */
	public String name;
	
	public String intro;
	
	public String id;

}
