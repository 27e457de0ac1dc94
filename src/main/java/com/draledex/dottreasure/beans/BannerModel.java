package com.draledex.dottreasure.beans;

import java.io.Serializable;

/** 
* 功能:Banner model
*/ 
public class BannerModel implements Serializable {

	/**
	 * Kept fixed so that banners serialized earlier still read back after fields are added or
	 * removed.
	 */
	private static final long serialVersionUID = 6584372378794489923L;
	//Banner类型  商品 SHOP 店铺 SHOP 交玩赚 BUSINESS VIP专属 VIP
	public String type = "";
	//文章ID
	public String id;
	//标题
	public String title;
	//图片地址
	public String image;
	//内容地址
	public String url;
	//排序
	public String sort;
	//视频地址
	public String content_video_url = "";
	//标签图片加载类型
	public String content_type = "";
	//标签图片
	public String content_image_url = "";
	//元素类型 标签图片
	public String element_type = "";
	//内容包名 包名+类路径名
	public String package_name;
}
