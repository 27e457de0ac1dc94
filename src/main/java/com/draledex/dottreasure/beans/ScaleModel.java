/*
 * Describes one sellable item with inventory, price, discount price, image details and a
 * commission ratio, all as strings starting null.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class ScaleModel implements Serializable {

	public String inventory;
	public String id;
	public String no;
	public String title;
	public String intro;
	public String price;
	public String discount_price;
	public String image;
	public String image_type;
	public String image_size;
	//抽成比例
	public String brokerage_ratio;
	
}
