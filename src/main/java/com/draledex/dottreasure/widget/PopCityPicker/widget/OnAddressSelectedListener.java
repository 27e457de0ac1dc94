/*
 * Called by AddressSelector.finish after the position listener, with beans taken from the lists at
 * the chosen indexes.
 */
package com.draledex.dottreasure.widget.PopCityPicker.widget;

import com.draledex.dottreasure.widget.PopCityPicker.bean.City;
import com.draledex.dottreasure.widget.PopCityPicker.bean.County;
import com.draledex.dottreasure.widget.PopCityPicker.bean.Province;
import com.draledex.dottreasure.widget.PopCityPicker.bean.Street;

/**
 * 选完地址时回调；没有下一级的层级（如该区县没有街道）传 null。
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
