package com.draledex.dottreasure.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 店铺详情（用户端），也带地图选点的位置（address、city、latitude、longitude）。
 * Kept serialized in the shop footprint table.
 */
public class ShopDetaModel implements Serializable {

	public String id;
	public String shop_id;
	public String name;
	public String image;
	public String address;
	public String city;
	public String latitude;
	public String longitude;
	public String start_time;
	public String end_time;
	public String service_tel_1;
	//是否优品店 0不是 1是
	public String excellent;
	//收藏状态 "true"/"false"
	public String collect_status;
	//营业状态 resting 休息中
	public String shop_status;
	public String im_group_id;
	public String shop_cloud_user_id;
	//店铺商品分类
	public ArrayList<JewelryModel> type_list = new ArrayList<JewelryModel>();
}
