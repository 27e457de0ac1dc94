// Stand-in for Tencent IM's TIMUserStatusListener (com.tencent.imsdk): told when this login is
// pushed out by a login elsewhere or its signature expires.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
