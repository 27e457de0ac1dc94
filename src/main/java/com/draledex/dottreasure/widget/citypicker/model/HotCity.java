/*
 * Builds a city whose pinyin is a fixed label, so getSection returns "#".
 */
package com.draledex.dottreasure.widget.citypicker.model;

/**
 * 热门城市。
 */
public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, "热门城市");
    }
}
