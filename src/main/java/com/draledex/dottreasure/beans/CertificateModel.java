/*
 * Carries one certificate record: its id and number, a cover image path with its size and storage
 * type, and the number and name of the item it certifies. Every field starts null. Each field has
 * a plain getter and setter that read or write it directly, so the public field and its accessors
 * always see the same value.
 */
package com.draledex.dottreasure.beans;

public class CertificateModel {
	
	/**数据体说明
	{ 
    "cert_id":"39", //证书ID 
    "cert_no":"JY327588751", 证书编号//证书编号 JY
    "image_size":"1", 0正方形 1长图  //封图尺寸
   	"commodity_image":"2017/4/5/xxxxxx.jpg", /证书图片地址
    "commodity_no":"HW00031", //物品编号 前缀（HW鉴定物品)
    "commodity_name":"hhhjh", //物品名称
    "image_type":"LOCAL", //封图类型 LOCAL OSS ALI 
	}
	*/

	public String cert_id;
	public String cert_no;
	public String image_size;
	public String commodity_image;
	public String commodity_no;
	public String commodity_name;
	public String image_type;
	
	/**
	 * Accessors add no checks or conversion, so a null or unexpected code is stored and returned
	 * as is.
	 */
	public String getCert_no() {
		return cert_no;
	}
	public void setCert_no(String cert_no) {
		this.cert_no = cert_no;
	}
	public String getImage_size() {
		return image_size;
	}
	public void setImage_size(String image_size) {
		this.image_size = image_size;
	}
	public String getCommodity_image() {
		return commodity_image;
	}
	public void setCommodity_image(String commodity_image) {
		this.commodity_image = commodity_image;
	}
	public String getCert_id() {
		return cert_id;
	}
	public void setCert_id(String cert_id) {
		this.cert_id = cert_id;
	}
	
	public String getCommodity_no() {
		return commodity_no;
	}
	public void setCommodity_no(String commodity_no) {
		this.commodity_no = commodity_no;
	}
	public String getCommodity_name() {
		return commodity_name;
	}
	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}
	public String getImage_type() {
		return image_type;
	}
	public void setImage_type(String image_type) {
		this.image_type = image_type;
	}
	
	
}
