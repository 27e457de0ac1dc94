package com.draledex.dottreasure.mannger.room;

/**
 * 直播房间登录信息：IM 的用户 id、签名，以及房间里显示的昵称和头像。
 */
public class LoginInfo {
    public long sdkAppID;
    public String userID;
    public String userSig;
    public String userName;
    public String userAvatar;

    public LoginInfo() {
    }

    public LoginInfo(long sdkAppID, String userID, String userName, String userAvatar, String userSig) {
        this.sdkAppID = sdkAppID;
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userSig = userSig;
    }
}
