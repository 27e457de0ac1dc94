/*
 * Holds one promoter summary row: create time, phone, total amount, user count and order count,
 * all strings starting null.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class PusherModel implements Serializable {

	/**数据详请"app_user_id":"2","total_amount":"￥0.00","team":"200","push_time":"2017-11-27","user_count":"0","order_count":"0"}*/
	public String create_time;
	public String phone;
	public String total_amount;
	public String user_count;
	public String order_count;
}
