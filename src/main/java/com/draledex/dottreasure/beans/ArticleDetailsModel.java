package com.draledex.dottreasure.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品（宝物）详情，也用作商品列表的条目。Serializable: it is passed between screens and kept
 * in the footprint table.
 */
public class ArticleDetailsModel implements Serializable {

	//商品id
	public String id;
	//商品编号
	public String no;
	//商品标题
	public String title;
	//商品简介
	public String intro;
	//商品封面图
	public String image;
	//原价
	public String price;
	//折扣价
	public String discount_price;
	//折扣
	public String discount;
	//库存
	public String inventory;
	//评分
	public String grade;
	//状态 PUTAWAY 上架中 CANCEL 已下架
	public String status;
	//收藏状态 "true"/"false"
	public String collect_status;
	//证书地址，空为未绑定证书
	public String certificate_url;
	//分销抽成比例
	public String brokerage_ratio;
	//是否已有群组 "0" 有
	public String is_exists_group;

	//店铺信息
	public String shop_id;
	public String shop_name;
	public String site_name;
	public String service_tel_1;
	public String start_time;
	public String end_time;
	public String shop_image;
	//是否优品店 0不是 1是
	public String excellent;
	//店铺客服的 IM id
	public String shop_cloud_user_id;

	//点赞状态 "true"/"false"，点赞数
	public String like_status;
	public String like_count;
	//最近点赞的人（user_icon、user_nick）
	public ArrayList<CommentModel> like_list = new ArrayList<CommentModel>();

	//轮播图片/视频
	public ArrayList<BannerModel> image_list = new ArrayList<BannerModel>();
	//详情图片
	public ArrayList<BannerModel> detail_image_list = new ArrayList<BannerModel>();
}
