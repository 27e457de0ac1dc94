/*
 * Sends a debug log line; a null message prints as "null".
 */
package com.draledex.dottreasure.utils;

import android.util.Log;

/**
 * Debug log.
 */
public class LogUtils {
    public static void Log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
