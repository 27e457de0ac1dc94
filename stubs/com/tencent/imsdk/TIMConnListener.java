// Stand-in for Tencent IM's TIMConnListener (com.tencent.imsdk): connection state of the IM.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
