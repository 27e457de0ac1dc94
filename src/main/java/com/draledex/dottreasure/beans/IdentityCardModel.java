package com.draledex.dottreasure.beans;

import java.util.ArrayList;

public class IdentityCardModel {
	
	/**数据体说明
	{ 
    "bank_card_list":"2", //银行卡信息集合
    "card_no":"xxxxxxxxxxxxxxxx", //身份证号码 
    "name":"王五", //姓名 
    "type":"ADDRESS_BOOK/HOMEPAGE", //（传ADDRESS_BOOK 返回id字段显示宝忽通讯录列表 传 HOMEPAGE 返回id字段显示宝忽首页 宝忽通讯录为转账记录id 宝忽首页为商城所需参数id）
	}
	 */

	public String card_no = "";
    public String name = "";
    public String type = "";
    /**
     * Starts as an empty list. card_no here and card_no in each IdentityCardBean are separate
     * values.
     */
    public ArrayList<IdentityCardBean> bank_card_list = new ArrayList<IdentityCardBean>();
}
