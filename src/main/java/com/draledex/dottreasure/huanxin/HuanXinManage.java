/*
 * Registers one connection listener on the shared EMClient the first time initConnectionListener
 * runs; the listener only logs connect events and disconnect events with their error code.
 */
package com.draledex.dottreasure.huanxin;

import com.draledex.dottreasure.utils.LogUtils;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;

/**
 * The chat client's connection state, watched once per process.
 */
public class HuanXinManage {
    private static final HuanXinManage instance = new HuanXinManage();
    private boolean listening;

    public static HuanXinManage getInstance() {
        return instance;
    }

    public synchronized void initConnectionListener() {
        // The flag is checked and set under the instance lock and is never reset, so repeated or
        // concurrent calls cannot add a second listener.
        if (listening) {
            return;
        }
        listening = true;
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                LogUtils.Log("yzs", "hx===已连接");
            }

            @Override
            public void onDisconnected(int errorCode) {
                LogUtils.Log("yzs", "hx===连接断开==" + errorCode);
            }
        });
    }
}
