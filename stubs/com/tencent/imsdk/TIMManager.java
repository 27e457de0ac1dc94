// Stand-in for Tencent IM's TIMManager (com.tencent.imsdk). There is no IM server here: a login
// is accepted when its id and signature are non-empty (the backend issues them), and results
// come on the main thread. kickOut(id) plays a login of the same id on another device: the
// current login of that id ends and its user status listener hears onForceOffline.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void login(final String identifier, String userSig, final TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) callBack.onError(-1, "identifier or userSig is empty");
                }
            });
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        post(new Runnable() {
            @Override
            public void run() {
                TIMConnListener conn = userConfig.getConnectionListener();
                if (conn != null) conn.onConnected();
                if (callBack != null) callBack.onSuccess();
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        synchronized (this) {
            loginUser = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onSuccess();
            }
        });
    }

    /**
     * The same id logs in on another device. If it is the current login here, that login ends and
     * the user status listener is told it was forced offline. Returns whether it was.
     */
    public static boolean kickOut(String identifier) {
        synchronized (INSTANCE) {
            if (identifier == null || !identifier.equals(INSTANCE.loginUser)) return false;
            INSTANCE.loginUser = null;
        }
        INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                TIMUserStatusListener listener = INSTANCE.userConfig.getUserStatusListener();
                if (listener != null) listener.onForceOffline();
            }
        });
        return true;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
