/*
 * Built by AddressDictManager.getCityList from one JSON object; a missing field becomes an empty
 * string.
 */
package com.draledex.dottreasure.widget.PopCityPicker.bean;

/**
 * 地址选择器的城市：code 为行政区划代码，name 为名称。
 */
public class City {
    public String code;
    public String name;

    public City(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
