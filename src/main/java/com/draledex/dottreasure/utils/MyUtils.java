/*
 * Stateless static helpers for the screens: lenient string-to-number parsing, text and time
 * formatting, URL query building, drawing a view into a bitmap and opening an APK for install.
 */
package com.draledex.dottreasure.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * Small conversions and helpers shared by the screens.
 */
public class MyUtils {

    public static boolean isNull(String s) {
        // The literal text "null" also counts as empty.
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 + 0.5 = 23 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Null, malformed or out-of-range input gives 0 instead of an exception, and toInt and toLong
     * behave the same way.
     */
    public static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNumeric(String s) {
        // Only ASCII digits pass; signs, decimal points and spaces fail.
        return !TextUtils.isEmpty(s) && s.matches("[0-9]+");
    }

    // 138****5678
    public static String hidePhoneNum(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps characters 0 to 2 and everything from index 7 on; null input or input shorter than
        // 11 is returned unchanged.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    //"yyyy-MM-dd HH:mm:ss" 转毫秒时间戳
    public static String dateToStamp(String date) {
        try {
            // The text is parsed in the device's default time zone, and null or malformed input
            // gives "0".
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime());
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }

    //毫秒转 x天x小时x分
    public static String formatLongToTime(long ms) {
        if (ms < 0) {
            ms = 0;
        }
        // Counts whole minutes and drops the seconds: 90,061,000 ms is 1501 minutes, which gives
        // 1天1小时1分. The day part is left out when it is zero.
        long minutes = ms / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        return (days > 0 ? days + "天" : "") + hours + "小时" + minutes % 60 + "分";
    }

    // "?k=v&k2=v2"
    public static String urlStringParams(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The first entry gets ? and later ones get &. Keys are not encoded, a null value
            // becomes empty, and an empty map gives an empty string.
            sb.append(sb.length() == 0 ? "?" : "&").append(entry.getKey()).append("=");
            try {
                sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    //把布局画成图片
    public static Bitmap createViewBitmap(View v) {
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            // A view that has not been laid out has zero size, so it is measured without limits
            // and laid out at the size it wants before drawing.
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    //安装下载好的新版本
    public static void instalApp(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This flag is needed when the context is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
