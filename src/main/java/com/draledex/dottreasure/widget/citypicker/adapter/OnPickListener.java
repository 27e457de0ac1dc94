package com.draledex.dottreasure.widget.citypicker.adapter;

import com.draledex.dottreasure.widget.citypicker.model.City;

/**
 * 城市选择器的回调。
 */
public interface OnPickListener {
    /**
     * 选中一个城市；position 为它在所在列表（定位、热门或全部城市）中的位置。
     */
    void onPick(int position, City data);

    /**
     * 用户要求重新定位；定位完成后调用 CityPicker.locateComplete 更新显示。
     */
    void onLocate();

    /**
     * 未选城市就关闭了选择器。
     */
    void onCancel();
}
