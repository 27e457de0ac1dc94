/*
 * Payment order reply; only the fields present in the JSON are set, and the rest stay null.
 */
package com.draledex.dottreasure.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付下单返回：微信支付参数、支付宝订单串（result_alipay）或网页支付地址（url）。
 */
public class PlayModel implements Serializable {

	public String appid;
	public String partnerid;
	public String prepayid;
	/**
	 * package is a Java keyword, so the JSON key is mapped onto packageX.
	 */
	@SerializedName("package")
	public String packageX;
	public String noncestr;
	public String timestamp;
	public String sign;
	public String result_alipay;
	public String url;
}
