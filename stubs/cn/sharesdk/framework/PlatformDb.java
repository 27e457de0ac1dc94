// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): the authorised user of a platform
// (empty until a client app authorises one, which cannot happen here).
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String userName;
    String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
