// Stand-in for ShareSDK's Platform (cn.sharesdk.framework). Authorising and sharing go through
// the platform's client app (WeChat, QQ), which this stand-in cannot reach: isClientValid() is
// false, and showUser reports onError (on the main thread) that the client app is missing.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final int ACTION_USER_INFOR = 8;
    public static final int SHARE_WXMINIPROGRAM = 11;

    private final String name;
    private final int id;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored in this stub; in ShareSDK, true makes authorisation skip the client
     * app's single sign-on and use web login instead.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
    }

    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException(missingClientMessage()));
            }
        });
    }

    public String missingClientMessage() {
        return "未安装" + name + "客户端";
    }

    /** The content of a share. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String wxUserName;
        private String wxPath;
        private int wxMiniProgramType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public void setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
        }
    }
}
