package com.draledex.dottreasure.beans;

import java.util.ArrayList;

/**
 * list has no initializer and is null until assigned, and the remaining fields start null as well.
 */
public class MineDetailResponse {
	
	/**数据说明
	{ 
	"invite_code":"342GH29",
    "user_id":"1", //用户id
    "user_icon":"2017/04/12/e336835fa978120e836710bdf52a2ab06aa946dc_456af7438f39902f5e7282ea.jpg", //用户头像
    "user_nick":"5558", //用户昵称
    "account_amount":"1563270700", //用户佣金账户金额
    "list":"1"，//个人以下全部返佣 list 类型返佣数量及其总额
	}
	 */
	public ArrayList<PDetailModel> list;
	public String invite_code;
	public String user_id;
	public String user_icon;
	public String user_nick;
	public String account_amount;
}
