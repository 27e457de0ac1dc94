/*
 * Passes msg through String.valueOf, so a null message logs as "null".
 */
package com.draledex.dottreasure.widget.PopCityPicker.utils;

import android.util.Log;

/**
 * 地址选择器的调试日志。
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
