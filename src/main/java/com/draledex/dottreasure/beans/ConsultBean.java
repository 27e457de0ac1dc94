/*
 * One consultation reply with its text, author nick and icon, like fields and a type code.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class ConsultBean implements Serializable {
	public String like_coun;
	public String id;
	public String create_time;
	public String content;
	public String nick;
	public String icon;
	public String is_like;
	public String type;//1为店铺 2为商品
}
