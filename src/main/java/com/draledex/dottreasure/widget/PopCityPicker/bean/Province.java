/*
 * Built by AddressDictManager.getProvinceList from one JSON object; a missing field becomes an
 * empty string.
 */
package com.draledex.dottreasure.widget.PopCityPicker.bean;

/**
 * 地址选择器的省份：code 为行政区划代码，name 为名称。
 */
public class Province {
    public String code;
    public String name;

    public Province(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
