package com.draledex.dottreasure.beans;

import java.util.ArrayList;

/**
 * One bean serves both a goods item and a shop, as the sample says. Fields that don't apply to one
 * kind keep their defaults. The bean is not Serializable, although the element types of its lists
 * are.
 */
public class CollectBean {
	/**数据体说明
	{ 
    "commodity_id":"1", //商品id   or 店铺id
    "commodity_title":"xxxxxxxxxxxxxx", //商品标题               or 店铺标题
    "commodity_image":"xxx/xxx/xxx/xxx", //商品图片                   or 店铺图片
	"image_type":"LOCAL", //动态图片类型之一
    "image_size"："X", //动态图片展示尺寸  X代表显示全部  ，S代表高度补全宽度
	"commodity_price":"1000", //商品原售价   or 店铺vip原价
    "commodity_discount_price":"1000",  //商品折扣价     or 店铺vip优惠价
    "commodity_image_type":"LOCAL", //商品动态图片类型之一
    "commodity_image_size"："X", //商品图动态片展示尺寸  X代表显示全部  ，S代表高度补全宽度
	"shop_id":"xxxxxxxxxxx", //店铺id    or 无此字段
    "shop_image":"2017/04/08/6e6df7b6c7b83aa2e98e47fb0617288b63e6817d3...jpg", 店铺图片
    "shop_title":"xxxxxxxxxxxxxxx", //店铺标题
	"commodity_grade":"VIP", //商品等级  VIP   NORMAL  DISCOUNT
    "comment_count":"0", //店铺评论数  or无此字段
    "commodity_status":"UPPER_SHELF_PROGRESS"　 //商品状态 SOLD_OUT 已预约 DELETED 已删除 ADDED_SHELF_SCHEDULE 已安排上架 UPPER_SHELF_PROGRESS 上架中 HAVE_IN_STOCK 已下架
    "end_time"："201704112222",// 开拍时间  
	"start_time":"201704112222" ,// 收拍时间 
	"excellent":"2",// 是否擅长  2是 ．1否
	"address":"新疆乌鲁木齐",//市县
}
	 */
	/**  use
	"commodity_id":"1",                //商品id
    "commodity_title":"xxxxxxxxxxxxxx", //商品标题
    "commodity_image":"xxx/xxx/xxx/xxx", //商品图片
	"image_type":"xxx", //动态图片类型之一
    "image_size"："xxx", //动态图片展示尺寸
	"commodity_price":"xxx", //商品原售价
    "commodity_discount_price":"xxx", //商品折扣价
    "commodity_image_type":"xxx", //动态图片类型之一
    "commodity_image_size"："xxx",//动态图片展示尺寸
	"shop_id":"xxxxxxxxxxx",//店铺id
    "shop_image":"xxx/xxx/xxx/xxx",//店铺图片
    "shop_title":"xxxxxxxxxxxxxxx", //店铺标题
	"commodity_grade":"VIP", //商品等级
	 */
	public String commodity_id;
	/**
	 * Fields without an initializer stay null when unset, while the rest default to the empty
	 * string, so null checks differ from field to field.
	 */
	public String commodity_title; 
	public String commodity_image; 
	public String commodity_price; 
	public String commodity_discount_price = "";
	public String commodity_grade;
	public String shop_id; 
	public String shop_image; 
	public String commodity_status;
	public String shop_title; 
	public String end_time ="";
	public String start_time = "";
	public String excellent = "";
	public String commodity_vip_price = "";
	public String commodity_image_type = ""; 
    public String commodity_image_size = ""; 
	public String address = "";
	public String service_tel_1 = "";
	public String service_tel_2 = "";
	public String no = "";
	public String comment_count = "";
	
	public String site_name;
	public String title = "";
	public String image_type = "";
	public String image = "";
	public String image_size = "";
	
	public String price = "";
	public String vip_price = "";
	public String discount_price = "";
	public String like_count = "";
	public String intro = "";
	
	public String id = "";
	public String shop_name = "";
	public String grade = "";
	
	/**
	 * collect_count and the like and collect flags below default to empty, which is neither of
	 * their 0 and 1 values.
	 */
	public String collect_count = "";
	
	// 0 不点赞 1 点赞  
	public String like_status = "";
	
	// 0 未收藏 1收藏  
	public String collect_tatus = "";
	
	/**
	 * 图片类型：
	 * LOCAL  本地地址 从sd卡
	 * OSS    oss图片地址
	 * ALI    阿里四层
	 */
	
	//店铺用户vip点赞的人头像
	public ArrayList<MyUserInfo> like_list = new ArrayList<MyUserInfo>();
	
	//商品图片集合
	public ArrayList<BannerModel> image_list = new ArrayList<BannerModel>();
}
