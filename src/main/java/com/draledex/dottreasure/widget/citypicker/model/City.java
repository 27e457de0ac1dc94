/*
 * Stores a city's name and pinyin, and derives the A–Z section from the first character of the
 * pinyin so the picker can sort and group cities.
 */
package com.draledex.dottreasure.widget.citypicker.model;

import android.text.TextUtils;

/**
 * 城市选择器中的城市。pinyin 用于排序和 A-Z 分组。
 */
public class City {
    private String name;
    private String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * 所属的字母分组，拼音首字母大写；没有拼音时归到 "#"。
     */
    public String getSection() {
        if (TextUtils.isEmpty(pinyin)) return "#";
        char c = Character.toUpperCase(pinyin.charAt(0));
        // "beijing" gives "B"; a first character that is a digit or non-Latin gives "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
