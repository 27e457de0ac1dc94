package com.draledex.dottreasure.beans;

import java.util.ArrayList;

public class RecType<T> {
	public String type;
	/**数据说明
	{
	 *"count":""//数据  
	 *"type":""//类型 coin 日结算  bag 月结算  task 任务提成
	 *"status":"" //用户状态（把累计领取 改成 累计结算，并且没有 VIP 标识状态）
	 *}
	 */
	public String count;

	public String status;


	
	/**
	 * Starts empty. T is erased at runtime, so an instance cannot report its element type.
	 */
	public ArrayList<T> list = new ArrayList<T>();
}
