package com.draledex.dottreasure.configs;

/**
 * App-wide settings and runtime state.
 * The backend address is a setting: the system property "dottreasure.backend"
 * (default http://localhost:18080), never a fixed address in code. The internal
 * tools on the settings page show when the system property "dottreasure.alpha" is true.
 */
public class MyDefault {
    public static final String DEFAULT_URL = System.getProperty("dottreasure.backend", "http://localhost:18080");
    //商户端接口
    public static final String SHOPPROD_URL = DEFAULT_URL + "/api/shop";
    //会员网页
    public static final String GAME = DEFAULT_URL;

    //测试服务器（设置页切换，存于 isdebug）
    public static boolean DEBUG = false;
    //内测工具
    public static final boolean ALPHA = Boolean.getBoolean("dottreasure.alpha");

    public static final String WX_APPID = "wx_dottreasure";
    public static final String COSAPP_ID = "1250000000";
    public static final String region = "ap-shanghai";
    public static final String USERICON = "usericon";

    public static int ScreenWidth = 720;
    public static int ScreenHeight = 1280;

    public static String TOURIST_ID = "";
    public static String TOURIST_TOKEN = "";
    public static String TOURIST_BASE_TOKEN = "";
    public static String PASSWORD = "";

    public static String myCity = "";
    public static String LocationCity = "";
    public static boolean hasLocationPermissions = false;
    //上传视频返回时区分来源页面
    public static String UpdataForGoodsEdit = "";

    public static final String DATABASE_NAME = "dottreasure.db";
    public static final int DATABASE_VERSION = 1;
    public static final String INFO_DB = "table_info";
    public static final String BANNER_DB = "table_banner";
    public static final String EXHIBITION_DB = "table_exhibition";
    public static final String JEWELRY_DB = "table_jewelry";
    public static final String TEXTURE_DB = "table_texture";
    public static final String SEARCH_HISTORY_DB = "table_search_history";
    public static final String FOOTPRINT_GOODS_DB = "table_footprint_goods";
    public static final String FOOTPRINT_SHOP_DB = "table_footprint_shop";
    public static final String IM_USER_DB = "table_im_user";
    public static final String SHOP_CODE_DB = "table_shop_code";
}
