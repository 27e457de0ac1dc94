/*
 * One consultation entry with its author, reply count and a reply_list of ConsultBean items that
 * starts empty.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ConsultModel implements Serializable {

	public String create_time;
	public String id;
	public String content;
	public String nick;
	public String icon;
	public String reply_count;
	public String type;//1为店铺 2为商品
	public ArrayList<ConsultBean> reply_list = new ArrayList<ConsultBean>();
}
