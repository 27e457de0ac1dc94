package com.draledex.dottreasure.beans;

public class PropertyModel {
	
	/**数据体说明
	 {
	"order_no":"211111",
    "into":"智能提现",	  //账户收入说明
    "amount":"10.00", //金额
    "ceate_time":"2017-10-13", //创建时间
    "account_amount":"10.00" 账户余额
	}
	 */
	public String order_no = "";
	public String into = "";
	public String amount = "";
	/**
	 * create_time and ceate_time are separate fields, both defaulting to empty. The sample uses
	 * ceate_time.
	 */
	public String create_time = "";
	public String account_amount = "";
	public String ceate_time = "";
	public String time = "";
	public String type = "";
	
}
