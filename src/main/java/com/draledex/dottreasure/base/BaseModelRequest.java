/*
 * Collects the app, device and session fields that go with each server request, and turns them
 * into either a key-value map or a URL-encoded query string. Each of the three builders first
 * fills any missing cached values (app version, device identifiers, channel). It then stamps the
 * message name and a millisecond request number and emits the fields. The instance keeps these
 * values between calls, so later calls reuse what earlier ones looked up. When no token is cached,
 * the two single-token builders fall back to the stored user record. The map builder also starts
 * an IM login, either for that user or, when the tourist id in MyDefault is empty or "null", for
 * the tourist account read from preferences.
 */
package com.draledex.dottreasure.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.mannger.MLVBLiveRoomImpl;
import com.draledex.dottreasure.mannger.im.LoginBusiness;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.PhoneMessage;
import com.tencent.imsdk.TIMCallBack;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 请求参数公用类
 */
public class BaseModelRequest implements Serializable {

    /**
     * Every field starts non-null, as an empty string or a Build value, so a null can only come in
     * through a lookup that assigns one.
     */
    public String city = "";//城市，核心
    public String app_version = "";//版本号
    public String app_system = "android";//app系统
    public String app_model = android.os.Build.MODEL;//app型号
    public String os_version = android.os.Build.VERSION.RELEASE;//os系统
    public String device_id = "";
    public String channel_id = "";
    public String mac = "";//mac地址
    public String imei = "";//手机串号
    public String imsi = "";//SIM卡标识
    public String pos_index = "";//手机位置
    public String pos_time = "";//定位时间
    public String ispos = "";
    /**
     * Once filled, this token is reused: while it is non-empty, the single-token builders send it
     * as is and skip the stored-user fallback. setToken replaces it.
     */
    public String user_token = "";//登录关键
    public String pos_mode = "";//网络类型
    /**
     * Rewritten on every build with the current time in milliseconds, as a decimal string.
     */
    public String request_num = "";//请求码
    public String message_name = "";//请求名称
    public String wirelesscode = "";
    private static final long serialVersionUID = 1L;

    // 这些请求使用商户端token（s_user_token）
    private HashSet<String> MessageNameBList = new HashSet<>();

    public BaseModelRequest() {
        MessageNameBList.add("room_create");
        MessageNameBList.add("room_close");
        MessageNameBList.add("room_heart");
        MessageNameBList.add("s_get_upload_info");
        MessageNameBList.add("s_shop_create");
        MessageNameBList.add("s_shop_detail");
        MessageNameBList.add("s_shop_edit_init");
        MessageNameBList.add("s_shop_edit_submit");
        MessageNameBList.add("s_commodity_type_list");
        MessageNameBList.add("s_commodity_list");
        MessageNameBList.add("s_commodity_edit_init");
        MessageNameBList.add("s_commodity_edit_submit");
        MessageNameBList.add("s_commodity_add_submit");
        MessageNameBList.add("s_commodity_dynamic");

        MessageNameBList.add("s_commodity_detail");
        MessageNameBList.add("s_commodity_comment_list");
        MessageNameBList.add("s_stat_user_visit");
        MessageNameBList.add("s_member_order");
        MessageNameBList.add("s_commercial_info");
        MessageNameBList.add("s_ticket_used_list");
        MessageNameBList.add("s_ticket_used_info");
        MessageNameBList.add("s_commodity_ticket_use");
        MessageNameBList.add("s_member_info");
        MessageNameBList.add("s_identity_card_verify");
        MessageNameBList.add("s_order_detail");
        MessageNameBList.add("s_order_list");
        MessageNameBList.add("s_order_amount_refund");
        MessageNameBList.add("s_order_delivery");
        MessageNameBList.add("s_order_amount_edit");
        MessageNameBList.add("s_brokerage_ratio_edit");
        MessageNameBList.add("s_distribution_info");
        MessageNameBList.add("s_distribution_open");
        MessageNameBList.add("s_distribution_close");
        MessageNameBList.add("s_bank_card_binding");
        MessageNameBList.add("s_bank_card_edit");
        MessageNameBList.add("s_bank_card_delete");
        MessageNameBList.add("s_identity_card_info");

    }


    /**
     * Returns the request fields as a map for message_name. It writes message_name, pos_mode and
     * request_num onto this instance, so the object keeps the last request's values afterwards.
     * The method is synchronized so that two callers on one instance cannot interleave these
     * writes.
     */
    public synchronized Map<String, String> getParametersMap(String message_name, Context context) {

        // The version is looked up only while it is empty. If the package lookup throws or yields
        // an empty or null versionName, "1.0" is stored instead, so the field becomes non-empty
        // and the lookup is not repeated.
        if (TextUtils.isEmpty(app_version)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                app_version = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            app_version = TextUtils.isEmpty(app_version) ? "1.0" : app_version;// 后半段默认值，如果上面的比较通过则app_version值不为null

        }

        // Device identifiers are read together, and only while device_id is empty. The list is
        // read by position (0 imei, 1 mac, 2 device_id, 3 imsi), so it must hold at least four
        // entries or get(3) throws. A null or empty imsi becomes "".
        if (TextUtils.isEmpty(device_id)) {
            ArrayList<String> listDevice = PhoneMessage.getSysInfo(context);
            imei = listDevice.get(0);
            mac = listDevice.get(1);
            device_id = listDevice.get(2);//身份
            imsi = listDevice.get(3);
            if (TextUtils.isEmpty(imsi)) {
                imsi = "";
            }

        }


        if (TextUtils.isEmpty(channel_id)) {
            channel_id = PhoneMessage.getChannelId(context);
        }

        this.message_name = message_name;

        // pos_mode keeps its previous value when there is no active or available network, so going
        // offline does not clear it.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null && info.isAvailable()) {
            pos_mode = info.getTypeName();
        }


        request_num = new Date().getTime() + "";

        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("app_version", app_version);
        map.put("app_system", app_system);
        map.put("app_model", app_model);
        map.put("os_version", os_version);
        map.put("channel_id", channel_id);
        map.put("pos_index", pos_index);
        map.put("ispos", ispos);
        map.put("imsi", imsi);
        // With no cached token, the stored user record decides the token. If that record is
        // missing or has no u_user_token, the tourist branch may start an IM login but adds no
        // user_token entry to the map.
        if (TextUtils.isEmpty(user_token)) {
            LogUtils.Log("yzs", "---->token容错率校验" + message_name);
            MyUserInfo userInfo = TableInfo.getNetInstance(context).getInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.u_user_token)) {
                // As a side effect of this fallback, the current screen size is copied into
                // MyDefault.
                DisplayMetrics dm = AppContext.application.getResources().getDisplayMetrics();
                MyDefault.ScreenWidth = dm.widthPixels;
                MyDefault.ScreenHeight = dm.heightPixels;
                // For example, "s_order_list" is in MessageNameBList, so the merchant token
                // s_user_token is cached. Any other name caches u_user_token, which later calls
                // then reuse whatever their own message name is.
                if (MessageNameBList.contains(this.message_name)) {
                    user_token = userInfo.s_user_token;
                } else {
                    user_token = userInfo.u_user_token;
                }
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext.applicationContext);
                MyDefault.TOURIST_ID = sharedPreferences.getString("tourist_id", "");
                MyDefault.TOURIST_TOKEN = sharedPreferences.getString("tourist_token", "");
                MyDefault.TOURIST_BASE_TOKEN = sharedPreferences.getString("tourist_base_token", "");
                // The IM login uses the user's cloud id and signature and is not awaited: both
                // callbacks only log, and the map is returned straight away.
                LoginBusiness.loginIm(userInfo.cloud_user_id, userInfo.user_sign, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.Log("yzs", "---->token容错率校验-->IM登陆失败");
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.Log("yzs", "---->token容错率校验-->IM登陆成功");
                    }
                });
                map.put("user_token", user_token);
            } else if (MyDefault.TOURIST_ID.equals("") || MyDefault.TOURIST_ID.equals("null")) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext.applicationContext);
                MyDefault.TOURIST_ID = sharedPreferences.getString("tourist_id", "");
                MyDefault.TOURIST_TOKEN = sharedPreferences.getString("tourist_token", "");
                MyDefault.TOURIST_BASE_TOKEN = sharedPreferences.getString("tourist_base_token", "");
                LoginBusiness.loginIm(MyDefault.TOURIST_ID, MyDefault.TOURIST_TOKEN, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.Log("yzs", "---->token容错率校验-->IM登陆失败");
                    }

                    @Override
                    public void onSuccess() {

                        // The live-room message manager is initialized only after a successful
                        // tourist login.
                        MLVBLiveRoomImpl.sharedInstance(AppContext.applicationContext).IMMessageMgrInit();
                        LogUtils.Log("yzs", "---->token容错率校验-->IM登陆成功");
                    }
                });


            }
        } else {
            map.put("user_token", user_token);
        }
        map.put("request_num", request_num);
        map.put("message_name", this.message_name);
        map.put("request_num", request_num);
        map.put("device_id", device_id);
        map.put("pos_time", pos_time);
        map.put("mac", mac);
        map.put("imei", imei);


        return map;
    }

    public void setToken(String token) {
        this.user_token = token;
    }

    /**
     * Builds the same fields as a query string that starts with "?" and ends with wirelesscode.
     * Every value except user_token and wirelesscode passes through enc. Unlike the map builders,
     * it also sends pos_mode. Its fallback reads userInfo.user_token rather than choosing between
     * the merchant and user tokens, and it starts no IM login.
     */
    public synchronized String getParameters(String message_name, Context context) {

        if (TextUtils.isEmpty(app_version)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                app_version = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            app_version = TextUtils.isEmpty(app_version) ? "1.0" : app_version;// 后半段默认值，如果上面的比较通过则app_version值不为null

        }

        if (TextUtils.isEmpty(device_id)) {
            ArrayList<String> listDevice = PhoneMessage.getSysInfo(context);
            imei = listDevice.get(0);
            mac = listDevice.get(1);
            device_id = listDevice.get(2);//身份
            imsi = listDevice.get(3);
            if (TextUtils.isEmpty(imsi)) {
                imsi = "";
            }

        }


        if (TextUtils.isEmpty(channel_id)) {
            channel_id = PhoneMessage.getChannelId(context);
        }

        this.message_name = message_name;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null && info.isAvailable()) {
            pos_mode = info.getTypeName();
        }


        request_num = new Date().getTime() + "";

        // The order here is the order of parameters in the query string. For example, a model
        // "Pixel 7" is sent as app_model=Pixel+7.
        String parameters = "city=" + enc(city) +
                "&app_version=" + enc(app_version) +
                "&app_system=" + enc(app_system) +
                "&app_model=" + enc(app_model) +
                "&os_version=" + enc(os_version) +
                "&pos_mode=" + enc(pos_mode) +
                "&channel_id=" + enc(channel_id) +
                "&pos_index=" + enc(pos_index) +
                "&ispos=" + enc(ispos) +
                "&request_num=" + enc(request_num) +
                "&message_name=" + enc(this.message_name) +
                "&device_id=" + enc(device_id) +
                "&pos_time=" + enc(pos_time) +
                "&mac=" + enc(mac) +
                "&imei=" + enc(imei) +
                "&imsi=" + enc(imsi);
        // If neither the cache nor the stored record has a token, the user_token parameter is left
        // out entirely.
        if (TextUtils.isEmpty(user_token)) {
            LogUtils.Log("yzs", "---->token容错率校验" + message_name);
            MyUserInfo userInfo = TableInfo.getNetInstance(context).getInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.user_token)) {
                DisplayMetrics dm = AppContext.application.getResources().getDisplayMetrics();
                MyDefault.ScreenWidth = dm.widthPixels;
                MyDefault.ScreenHeight = dm.heightPixels;
                user_token = userInfo.user_token;
                LogUtils.Log("yzs", "---->token容错率校验-->有" + message_name);
                parameters += "&user_token=" + user_token;
            }
        } else {
            parameters += "&user_token=" + user_token;
        }


        parameters = "?" + parameters + "&wirelesscode=" + wirelesscode;

        return parameters;
    }

    /**
     * URL-encodes a value as UTF-8, so a space becomes "+" and "&" becomes "%26". String.valueOf
     * turns null into the text "null", which is then sent literally. UTF-8 is a standard charset,
     * so the raw-text fallback is not expected to run.
     */
    private static String enc(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }


    /**
     * Does the same lookups and emits the same fields as the two-argument map builder, but puts
     * the caller's token in as user_token unchanged. The cached user_token is neither read nor
     * written, and no stored-user fallback or IM login takes place.
     */
    public synchronized Map<String, String> getParametersMap(String message_name, String token, Context context) {
        if (TextUtils.isEmpty(app_version)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                app_version = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            app_version = TextUtils.isEmpty(app_version) ? "1.0" : app_version;// 后半段默认值，如果上面的比较通过则app_version值不为null

        }

        if (TextUtils.isEmpty(device_id)) {
            ArrayList<String> listDevice = PhoneMessage.getSysInfo(context);
            imei = listDevice.get(0);
            mac = listDevice.get(1);
            device_id = listDevice.get(2);//身份
            imsi = listDevice.get(3);
            if (TextUtils.isEmpty(imsi)) {
                imsi = "";
            }

        }


        if (TextUtils.isEmpty(channel_id)) {
            channel_id = PhoneMessage.getChannelId(context);
        }

        this.message_name = message_name;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null && info.isAvailable()) {
            pos_mode = info.getTypeName();
        }


        request_num = new Date().getTime() + "";

        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("app_version", app_version);
        map.put("app_system", app_system);
        map.put("app_model", app_model);
        map.put("os_version", os_version);
        map.put("channel_id", channel_id);
        map.put("pos_index", pos_index);
        map.put("ispos", ispos);
        map.put("imsi", imsi);


        map.put("user_token", token);

        map.put("request_num", request_num);
        map.put("message_name", this.message_name);
        map.put("request_num", request_num);
        map.put("device_id", device_id);
        map.put("pos_time", pos_time);
        map.put("mac", mac);
        map.put("imei", imei);


        return map;
    }


}
