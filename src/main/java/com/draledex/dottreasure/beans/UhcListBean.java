package com.draledex.dottreasure.beans;

import java.io.Serializable;

/**
 * 首页/店铺商品列表的条目。
 */
public class UhcListBean implements Serializable {

	public String id;
	public String title;
	public String image;
	// X 正方形，其他为长图
	public String image_size;
	// IMAGE 图片，其他为视频
	public String image_type;
	public String price;
	public String discount_price;
	public String vip_price;
	//是否优品 0不是 1是
	public String excellent;
}
