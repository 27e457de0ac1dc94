package com.draledex.dottreasure.beans;

public class IdentityCardBean {
	
	/**数据体说明
	{ 
    "image":"2", //银行图片地址 
    "bank_title":"2", //银行卡名称 
    "card_no":"1", //银行卡Id
    "id":"1", //id 
	}
	 */

	public String image = ""; 
    /**
     * All fields default to empty strings, so unset values read as empty, not null.
     */
    public String bank_title = "";
    public String card_no = "";
    public String id = "";
}
