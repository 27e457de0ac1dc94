/*
 * Starts the Tencent IM SDK with a chosen log level. Both start overloads end in initImsdk, which
 * builds a TIMSdkConfig with log printing on, the given level and a log folder on external
 * storage. It calls TIMManager.init only in the app's main process, so other processes skip setup.
 */
package com.draledex.dottreasure.mannger.im;

import android.content.Context;
import android.os.Environment;

import com.draledex.dottreasure.base.AppContext;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;

public class InitBusiness {

    private static final String TAG = "InitBusiness";

    // IM 应用的 SDKAppID
    private static final int SDK_APP_ID = 0;

    private InitBusiness() { }

    public static void start(Context context) {
        // Passes 3 as the log level when the caller gives none.
        initImsdk(context, 3);
    }


    public static void start(Context context, int logLevel) {
        initImsdk(context, logLevel);
    }


    private static void initImsdk(Context context, int logLevel) {

        // 判断是否在主进程中运行
        if (SessionWrapper.isMainProcess(AppContext.applicationContext)) {
            // Uses the application context, not the context argument, for both the process check
            // and init.
            TIMSdkConfig config = new TIMSdkConfig(SDK_APP_ID)
                    .enableLogPrint(true)
                    .setLogLevel(logLevel)
                    .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/justfortest/");
            //初始化SDK
            TIMManager.getInstance().init(AppContext.applicationContext, config);
        }
    }
}
