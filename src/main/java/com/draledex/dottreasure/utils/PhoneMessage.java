/*
 * Gathers device identifiers and reads manifest meta-data. getSysInfo hands off to getUniqueID. On
 * first use getUniqueID calls getDeviceId, which collects the IMEI and Wi-Fi MAC and builds a
 * concatenated string of hardware and build fields that getMD5Str hashes. getUniqueID then stores
 * the first three results in a private preferences file and reads them back on later calls, while
 * the IMSI is looked up fresh on every call. getChannelId reads one meta-data key through
 * readManifestMetaData.
 */
package com.draledex.dottreasure.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * 描述：手机信息
 */
public class PhoneMessage {

    /**
     * Name of the private SharedPreferences file in which getUniqueID keeps the IMEI, MAC and sign
     * between runs.
     */
    private static String STATISTICS_IDENTIFICATION = "STATISTICS_IDENTIFICATION";

    public static ArrayList<String> getSysInfo(Context context) {
        return getUniqueID(context);
    }

    //渠道号
    public static String getChannelId(Context context) {
        // Yields an empty string when the key is absent, because readManifestMetaData starts from
        // "" and only replaces it with a non-null value.
        String meta = readManifestMetaData(context, "snailChannelId");
        return meta;
    }

    /**
     * 获取手机识别码(IMEI)
     *
     * @param context 上下文
     * @return 手机识别码
     */
    private static ArrayList<String> getDeviceId(Context context) {

        ArrayList<String> SysInfo = new ArrayList<String>();

        // Fallback of sixteen zeros used when the telephony service reports a null or empty IMEI,
        // so index 0 is never null.
        String IMEI = "0000000000000000";

        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);

        // 获取手机识别码(IMEI)
        String DeviceId = tm.getDeviceId();
        if (DeviceId == null || "".equals(DeviceId)) {
            DeviceId = IMEI;
        }
        SysInfo.add(DeviceId);
        // The sign joins IMEI, Android ID, Wi-Fi MAC, Bluetooth MAC and the Build fields with no
        // separators, so changing their order or set changes the resulting digest and the cached
        // identity.
        StringBuffer deviceSign = new StringBuffer();
        deviceSign.append(DeviceId);
        // Settings.Secure.ANDROID_ID
        String androidId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        deviceSign.append(androidId);
        WifiManager wifiManager = (WifiManager)
                context.getSystemService(Context.WIFI_SERVICE);

        //Mac address
        SysInfo.add(wifiManager.getConnectionInfo().getMacAddress());
        deviceSign.append(wifiManager.getConnectionInfo().getMacAddress());

        // Any exception in the Bluetooth lookup, such as a null default adapter on a device
        // without Bluetooth, falls back to an all-zero MAC so the sign can still be built.
        try {
            //BT Mac
            String BtMac = BluetoothAdapter.getDefaultAdapter().getAddress();
            deviceSign.append(BtMac);
        } catch (Exception e) {
            deviceSign.append("00:00:00:00:00:00");
        }

        deviceSign.append(Build.BOARD)
                .append(Build.BRAND)
                .append(Build.CPU_ABI)
                .append(Build.DEVICE)
                .append(Build.DISPLAY)
                .append(Build.HOST)
                .append(Build.ID)
                .append(Build.MANUFACTURER)
                .append(Build.MODEL)
                .append(Build.PRODUCT)
                .append(Build.TAGS)
                .append(Build.TYPE)
                .append(Build.USER);

        // Index 2 holds the 32-character hex MD5 of the sign; getUniqueID stores this entry under
        // "statistics_info".
        SysInfo.add(getMD5Str(deviceSign.toString()));

        // The IMSI becomes index 3 and may be null; getUniqueID does not store it.
        String imsi = tm.getSubscriberId();
        SysInfo.add(imsi);
        return SysInfo;
    }

    /**
     * 计算MD5
     *
     * @param str 要计算的字符串
     * @return 相应的MD5字符串
     */
    private static String getMD5Str(String str) {
        // Bytes come from the platform default charset, so the digest depends on it for non-ASCII
        // build fields.
        byte[] source = str.getBytes();
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md5.update(source, 0, source.length);
        byte tmp[] = md5.digest();
        String s = new String();
        // The mask turns each signed byte into 0 to 255; for example, byte -1 becomes 255, which
        // prints as "ff".
        int k = 0x000000FF;
        for (int i = 0; i < tmp.length; i++) {
            int tmpVal = k & tmp[i];
            // Values 0 to 15 give a single hex digit, so a leading zero keeps every byte at two
            // characters; byte 10 becomes "0a", and 16 bytes give 32 characters.
            if (tmpVal <= 15)
                s += "0";
            s = s + Integer.toHexString(tmpVal);
        }
        // 改成小写
        return s.toLowerCase();
    }

    /**
     * Returns IMEI, Wi-Fi MAC and the MD5 device sign, in that order. The first call gathers them
     * and caches them in preferences; later calls read the cache. The IMSI, never cached, comes
     * fourth.
     */
    private static ArrayList<String> getUniqueID(Context context) {
        ArrayList<String> SysInfo = new ArrayList<String>();

        SharedPreferences sp = context.getSharedPreferences(STATISTICS_IDENTIFICATION, Context.MODE_PRIVATE);

        String uniquelyInfo = sp.getString("statistics_info", "");
        String macInfo = sp.getString("mac_info", "");
        String imeiInfo = sp.getString("imei_info", "");
        // Only the stored sign decides whether the cache is used; the MAC and IMEI entries are
        // read but not checked.
        if (!uniquelyInfo.equals("")) {
            SysInfo.add(imeiInfo);
            SysInfo.add(macInfo);
            SysInfo.add(uniquelyInfo);
            // The IMSI is fetched on each call, so it follows the SIM currently present.
            SysInfo.add(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId());
        } else {
            SysInfo = getDeviceId(context);
            SharedPreferences.Editor editor = sp.edit();
            // Only the first three entries are stored; apply writes in the background, and the
            // freshly gathered list is returned without waiting for the write.
            editor.putString("statistics_info", SysInfo.get(2));
            editor.putString("mac_info", SysInfo.get(1));
            editor.putString("imei_info", SysInfo.get(0));
            editor.apply();
        }
        return SysInfo;
    }

    /*
       * 根据Key读取Value
       */
    public static String readManifestMetaData(Context context, String key) {
        // Returned unchanged when the package lookup fails, the key is missing, or its value is
        // null.
        String value = "";
        try {

            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object object = null;
            Bundle metaData = info.metaData;
            // The inner catch covers a null metaData Bundle, which occurs when the application
            // declares no meta-data at all.
            try {
                object = metaData.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (object != null) {
                // Non-string values are converted with String.valueOf; for example, an integer
                // 1001 becomes "1001".
                value = String.valueOf(object);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

}
