package com.draledex.dottreasure.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class LogisticsInfoBean implements Serializable {
	/**
	 * com : 申通快递
	 * no : xxxxxxxxxxxx
	 * number : 218
	 * record_list : [{"desc":"[xx]xx分部,已收件","time":"2016/06/28 14:19:47"},{"desc":"[xx]xx,等待分配","time":"2016/06/28 14:55:54"}]
	 * status : 200
	 * tel : 95543
	 */
	public String com; // 物流公司名称
	public String comid; // 物流公司id
	public String number; // 物流单号
	/**
	 * There is no initializer, so record_list is null, not empty, when unset. Check for null
	 * before iterating.
	 */
	public ArrayList<RecordListBean> record_list; // 物流信息内容列表
	public String tel; // 物流官方客服电话
}
