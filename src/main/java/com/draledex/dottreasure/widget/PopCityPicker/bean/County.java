/*
 * Built by AddressDictManager.getCountyList from one JSON object; a missing field becomes an empty
 * string.
 */
package com.draledex.dottreasure.widget.PopCityPicker.bean;

/**
 * 地址选择器的区县：code 为行政区划代码，name 为名称。
 */
public class County {
    public String code;
    public String name;

    public County(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
