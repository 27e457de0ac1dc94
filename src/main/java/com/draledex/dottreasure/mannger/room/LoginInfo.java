/*
 * Plain holder with public fields and no checks, so any field may stay null.
 */
package com.draledex.dottreasure.mannger.room;

/**
 * 直播房间登录信息：IM 的用户 id、签名，以及房间里显示的昵称和头像。
 */
public class LoginInfo {
    public String userID;
    public String userSig;
    public String userName;
    public String userAvatar;
}
