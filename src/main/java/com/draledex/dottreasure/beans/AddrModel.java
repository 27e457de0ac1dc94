package com.draledex.dottreasure.beans;

import java.io.Serializable;

/**
 * Address record with every value, ids and the default flag included, kept as a String. There is
 * no serialVersionUID, so adding or removing a field changes the computed one.
 */
public class AddrModel implements Serializable {

	/**数据体说明
	*{ 
    "address_id":"1", //地址id 
    "consignee_name":"巴拉巴拉", //收货人姓名 
    "consignee_phone":"xxxxxxxxxxx", //联系电话 
    "province_id":"1", //省id 
    "city_id":"1", //市id 
    "area_id":"1", //区或县id 
    "street":"南山街道", //街道或学校 
  	"detailed_address":"南山街道1号", //详细地址 
  	"is_default":"0" //是否为默认地址 0 不是 1 是 
	} 
	 */ 
	public String address_id; 
	public String consignee_name; 
	public String consignee_phone; 
	public String province_id; 
	public String city_id; 
	public String area_id; 
	public String street; 
	public String detailed_address; 
	public String is_default;
}
