/*
 * One logistics record: a description and its time, both as strings.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

//{"desc":"[xx]xx分部,已收件",
// "time":"2016/06/28 14:19:47"}
public class RecordListBean implements Serializable {
	public String desc;
	public String time;
}
