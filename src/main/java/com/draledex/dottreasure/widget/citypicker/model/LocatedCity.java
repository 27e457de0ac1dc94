/*
 * Builds a city whose pinyin is a fixed label, so getSection returns "#".
 */
package com.draledex.dottreasure.widget.citypicker.model;

/**
 * 定位得到的城市。
 */
public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, "定位城市");
    }
}
