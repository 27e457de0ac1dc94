// Stand-in for Hyphenate's EMClient (com.hyphenate.chat). There is no chat server here: a login is
// accepted when its user id and password are non-empty (the backend issues them), results come on
// the main thread, and the chat and group managers keep their data in this process.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    public void login(final String userName, String password, final EMCallBack callback) {
        final boolean ok = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
        if (ok) currentUser = userName;
        post(new Runnable() {
            @Override
            public void run() {
                if (!ok) {
                    callback.onError(-1, "用户名或密码为空");
                    return;
                }
                for (EMConnectionListener l : connectionListeners) l.onConnected();
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess();
            }
        });
    }

    /** The logged-in user id, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
