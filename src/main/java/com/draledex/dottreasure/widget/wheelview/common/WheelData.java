/*
 * Holds one wheel entry; because toString returns name, plain string conversion shows the label.
 */
package com.draledex.dottreasure.widget.wheelview.common;

import java.io.Serializable;

/**
 * 滚轮的一项：name 是显示的文字，ratio 是该项代表的比例值（如 5% 为 0.05），不用时为 0。
 */
public class WheelData implements Serializable {
    public String name;
    public double ratio;

    @Override
    public String toString() {
        return name;
    }
}
