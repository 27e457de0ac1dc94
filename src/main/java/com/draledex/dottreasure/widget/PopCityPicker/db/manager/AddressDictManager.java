/*
 * Reads the bundled JSON array of provinces once, under a class lock in the constructor. It
 * indexes every level into two static maps shared by all instances: code to name, and code to
 * child array. getCity looks names up in the first map, and the list getters turn a child array
 * into fresh beans on each call. An unknown or null code gives an empty name or an empty list. A
 * read or parse failure surfaces as IllegalStateException from the constructor.
 */
package com.draledex.dottreasure.widget.PopCityPicker.db.manager;

import android.content.Context;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.PopCityPicker.bean.City;
import com.draledex.dottreasure.widget.PopCityPicker.bean.County;
import com.draledex.dottreasure.widget.PopCityPicker.bean.Province;
import com.draledex.dottreasure.widget.PopCityPicker.bean.Street;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省 → 市 → 区县 → 街道 的地址字典，数据随应用发布在 res/raw/address_dict.json，
 * 第一次使用时读入内存。
 */
public class AddressDictManager {

    /**
     * Stays null until load succeeds; the constructor relies on this to load only once.
     */
    private static JSONArray sProvinces;
    // 各级代码 → 名称
    private static final Map<String, String> sNames = new HashMap<>();
    // 上级代码 → 下级数组
    private static final Map<String, JSONArray> sChildren = new HashMap<>();

    public AddressDictManager(Context context) {
        synchronized (AddressDictManager.class) {
            if (sProvinces == null) {
                load(context);
            }
        }
    }

    private static void load(Context context) {
        InputStream in = context.getResources().openRawResource(R.raw.address_dict);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The bytes are collected first and decoded as UTF-8 only at the end, so multi-byte
            // characters split across buffer reads stay intact.
            JSONArray provinces = new JSONArray(out.toString("UTF-8"));
            index(provinces, new String[]{"cities", "counties", "streets"}, 0);
            // Assigned last, so if parsing throws, sProvinces stays null and the next constructor
            // call tries again.
            sProvinces = provinces;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("地址数据读取失败", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Depth selects the child key: 0 reads "cities", 1 reads "counties" and 2 reads "streets". At
     * depth 3, streets get names but no child entry. A code seen twice keeps the later name and
     * children.
     */
    private static void index(JSONArray items, String[] childKeys, int level) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String code = item.getString("code");
            sNames.put(code, item.getString("name"));
            if (level < childKeys.length) {
                JSONArray children = item.optJSONArray(childKeys[level]);
                // A missing child array is stored as empty, so a county without streets yields an
                // empty street list.
                if (children == null) children = new JSONArray();
                sChildren.put(code, children);
                index(children, childKeys, level + 1);
            }
        }
    }

    /**
     * 任一级（省、市、区县、街道）代码对应的名称；未知代码返回 ""。
     */
    public String getCity(String code) {
        String name = code == null ? null : sNames.get(code);
        return name == null ? "" : name;
    }

    public List<Province> getProvinceList() {
        List<Province> list = new ArrayList<>();
        for (JSONObject o : objects(sProvinces)) {
            list.add(new Province(o.optString("code"), o.optString("name")));
        }
        return list;
    }

    public List<City> getCityList(String provinceCode) {
        List<City> list = new ArrayList<>();
        for (JSONObject o : objects(sChildren.get(provinceCode))) {
            list.add(new City(o.optString("code"), o.optString("name")));
        }
        return list;
    }

    public List<County> getCountyList(String cityCode) {
        List<County> list = new ArrayList<>();
        for (JSONObject o : objects(sChildren.get(cityCode))) {
            list.add(new County(o.optString("code"), o.optString("name")));
        }
        return list;
    }

    public List<Street> getStreetList(String countyCode) {
        List<Street> list = new ArrayList<>();
        for (JSONObject o : objects(sChildren.get(countyCode))) {
            list.add(new Street(o.optString("code"), o.optString("name")));
        }
        return list;
    }

    /**
     * Returns only the elements that are JSON objects and skips the rest; a null array gives an
     * empty list.
     */
    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) list.add(o);
        }
        return list;
    }
}
