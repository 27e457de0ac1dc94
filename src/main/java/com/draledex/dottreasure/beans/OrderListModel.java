/*
 * Carries one row of an order list. It holds ids for the order, goods, shop and address, the goods
 * image with its size and type, count, amount, status fields, recipient details, logistics number
 * and time. Every field starts null. Some fields have plain getters and setters, and the rest are
 * reached only as public fields.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class OrderListModel implements Serializable {

    //订单id
    public String order_id;
    //商品描述
    public String commodity_name;
    //商品图片
    public String commodity_image;
    //商品尺寸
    public String commodity_image_size;
    //商品类型
    public String commodity_image_type;
    //数量
    public String count;
    //实付金额
    public String amount;
    //状态
    public String stauts;
    //退款状态
    public String refund_status;
    //卖家id
    public String shop_id;
    //收件人
    public String recipients;
    //收件电话
    public String recipients_phone;
    //物流单号
    public String logistics_num;
    //创建时间
    public String time;
    //商品id
    public String commodity_id;
    //收货地址id
    public String address_id;
    /**
     * Separate from the stauts field above; getStauts and setStauts read and write only stauts,
     * never this field.
     */
    public String order_status;
    /**
     * Has no accessor, unlike count, which has getCount and setCount; the two fields are not
     * linked.
     */
    public String commodity_count;
    public String price;

    /**卖家服务电话1*/
    public String service_tel_1;

    /**卖家服务电话2*/
    public String service_tel_2;

    /**型号*/
    public String model_num;

    /**卖家云IM账号*/
    public String shop_cloud_user_id;


    public String shop_name;
    /**
     * order_no is declared below its accessors, and field order does not affect access in Java; it
     * starts null like the others.
     */
    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String order_no;

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    /**
     * Amount is kept as text, so callers parse it before doing arithmetic, and no format is
     * enforced on set.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCommodity_image() {
        return commodity_image;
    }

    public void setCommodity_image(String commodity_image) {
        this.commodity_image = commodity_image;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getLogistics_num() {
        return logistics_num;
    }

    public void setLogistics_num(String logistics_num) {
        this.logistics_num = logistics_num;
    }


    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }


    public String getRecipients_phone() {
        return recipients_phone;
    }

    public void setRecipients_phone(String recipients_phone) {
        this.recipients_phone = recipients_phone;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getStauts() {
        return stauts;
    }

    public void setStauts(String stauts) {
        this.stauts = stauts;
    }

    /**
     * time is a plain string; the setter stores whatever format it is given.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
