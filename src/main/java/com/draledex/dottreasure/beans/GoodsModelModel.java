package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class GoodsModelModel implements Serializable {
	
	/**数据体说明
	{ 
	"model_image":"sdsds/sdsd/sds/", //型号图片
    "model_num":"HW001214891", //型号编号
    "id":"1", //型号id
    "commodity_id":"1", //藏品id
    "model_price":"1000", //型号价格
	"model_inventory":"1" //型号存库
	}
	 */
	
	
	/**
	 * 型号 model
	 */
	public String commodity_id;
	/**
	 * There are no initializers: every field, price and inventory included, is null until
	 * assigned.
	 */
	public String model_num;
	public String model_price;
	public String model_inventory;
	public String model_image;
	public String id;
}
