package com.draledex.dottreasure.beans;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID. A non-null logistics_info must itself be Serializable, or
 * writing an order fails.
 */
public class OrderDetailModel implements Serializable {

    /**
     * All fields start null. status and refund_status hold the codes listed beside them as plain
     * strings, and nothing checks them against those lists.
     */
    public String address_id;
    public String address_content;
    //卖家服务电话1
    public String service_tel_1;
    //卖家服务电话2
    public String service_tel_2;
    //订单ID
    public String order_id;
    //订单编号
    public String order_no;
    //收货人姓名
    public String consignee_name;
    //收货人电话
    public String consignee_phone;
    //收货地址
    public String detailed_address;
    //商品logo
    public String image;
    //图片尺寸
    public String image_size;
    //图片格式
    public String image_type;
    //商品ID
    public String commodity_id;
    //商品名称
    public String commodity_name;
    //商品简介
    public String commodity_title;
    //商品原价
    public String price;
    //商品折扣价
    public String discount_price;
    //数量
    public String count;
    //实付金额
    public String amount;
    //状态(交易状态,  NOT_PAY | 未支付  WAIT_SEND | 待发货  WAIT_COMPLETE | 待完成  COMPLETE | 已完成  APPLY_REFUND | 申请退款  APPLY_BUYER | 申请平台介入  NEGOTIATE_SUCCESS | 协商成功  NEGOTIATE_FAILED | 协商失败  HAVE_REFUND | 已退款  CLOSE | 交易关闭）
    public String status;
    //卖家ID
    public String shop_id;
    //卖家cloud_user_id
    public String shop_cloud_user_id;
    //物流编号
    public String logistics_num;
    //物流信息
    public LogisticsInfoBean logistics_info;
    //创建时间
    public String create_time;
    //更新时间
    public String update_time;
    //付款时间
    public String pay_time;
    //收货时间
    public String delivery_time;
    //退款状态 REFUNDING 申请退款中 APPLY_BUYER 申请平台介入 NEGOTIATE_FAILED 协商失败 HAVE_REFUND 已退款
    public String refund_status;
    //退款理由
    public String reason;
    //订单取消时间
    public String order_cancel_time;
    //订单完成时间
    public String order_complete_time;
    //类型
	public String type;

    public String model_num;
    //店铺名字
    public String shop_name;
    //商品图片属性
    public String commodity_image;
    /**
     * These are kept apart from image_type and image_size above. Both pairs exist and can hold
     * different values.
     */
    public String commodity_image_type;
    public String commodity_image_size;

}
