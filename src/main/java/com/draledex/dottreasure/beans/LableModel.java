package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class LableModel implements Serializable {
	
	/**数据体说明
	{ 
    "type_name":"2", //标签名
    "id":"2", //标签ID
	}
	 */
	public String type_name;
	/**
	 * Both fields stay null until assigned, with no defaults.
	 */
	public String id;
}
