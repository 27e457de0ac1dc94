// Stand-in for Tencent IM's TIMFriendshipManager (com.tencent.imsdk): a profile change is
// accepted for the logged-in user and refused otherwise; results come on the main thread.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void modifySelfProfile(HashMap<String, Object> profile, final TIMCallBack callBack) {
        final boolean loggedIn = TIMManager.getInstance().getLoginUser() != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loggedIn) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(-1, "not logged in");
                }
            }
        });
    }
}
