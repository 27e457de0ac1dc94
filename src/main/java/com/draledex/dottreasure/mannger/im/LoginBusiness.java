/*
 * Static wrappers over TIMManager login and logout that report through the caller's TIMCallBack.
 */
package com.draledex.dottreasure.mannger.im;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class LoginBusiness {

    static private final String TAG = "LoginBusiness";

    private LoginBusiness() {
    }

    public static void loginIm(String id, String sign, TIMCallBack callBack) {
        // If id or sign is null the method returns without calling the SDK, so the callback is
        // never invoked.
        if (id!=null && sign!=null) {
            TIMManager.getInstance().login(id, sign, callBack);
        }

    }

    public static void logout (TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }
}
