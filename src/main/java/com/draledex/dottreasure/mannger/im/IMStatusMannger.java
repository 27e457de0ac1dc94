/*
 * Keeps one shared instance that wires Tencent IM event listeners and updates the signed-in user's
 * IM profile. initUserStatusListener builds a TIMUserConfig with user-status, connection,
 * group-event and refresh listeners. It wraps that config to turn off local message storage and
 * turn on read receipts, then hands it to TIMManager. Most listeners only log, but a forced
 * offline wipes the local table, shows a toast and opens the login page. setSelfProfile posts work
 * to a main-looper Handler, which sends only the non-null profile fields to the friendship manager
 * and logs the outcome.
 */
package com.draledex.dottreasure.mannger.im;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.util.HashMap;
import java.util.List;

/**
 * Im 状态管理单例
 */
public class IMStatusMannger {

    /**
     * Holds the context from the first getNetInstance call only.
     */
    private Context mContext;
    private static IMStatusMannger mannger;
    /**
     * Bound to the main looper of the application context, not the context passed in, so posted
     * profile updates run on the UI thread.
     */
    private Handler mHandler;

    private IMStatusMannger(Context context) {
        mContext = context;
        mHandler = new Handler(AppContext.applicationContext.getMainLooper());
    }

    /**
     * Lazily creates the single instance; once it exists, later calls return it and their context
     * argument is ignored.
     */
    public static IMStatusMannger getNetInstance(Context context) {
        if (mannger == null) {
            mannger = new IMStatusMannger(context);
        }
        return mannger;
    }

    /**
     * 初始化监听函数
     */
    public void initUserStatusListener() {
        TIMUserConfig userConfig = new TIMUserConfig()
                // 设置用户状态变更事件监听器
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        // Runs when the account is signed out because it logged in on another
                        // phone; local data is wiped before the toast is shown and the login page
                        // is opened.
                        Log.i("123", "onForceOffline");
                        // 清空本地数据库
                        TableInfo.getNetInstance(AppContext.applicationContext).DeleteAll();
                        ToastUtil.showToast(AppContext.applicationContext, "账号已在其它手机登陆");
                     // The top activity's name is read only for the log line below; the login page
                     // itself is opened from AppContext.sActivity.
                     String mActivity= AppManager.getInstance().getTopActivity().getLocalClassName();

                        LogUtils.Log("yzs", "getLocalClassName-->" + AppContext.sActivity.getLocalClassName());
                        LogUtils.Log("yzs", "getLocalClassName2-->" + mActivity);

                        LoginActivity.openPage(AppContext.sActivity, false);


                    }

                    @Override
                    public void onUserSigExpired() {
                        Log.i("123", "onUserSigExpired");
                    }
                })
                // 设置连接状态事件监听器
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        Log.i("123", "onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        Log.i("123", "onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        Log.i("123", "onWifiNeedAuth");
                    }
                })
                // 设置群消息事件监听器
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        Log.i("123", "onGroupTipsEvent, type: " + elem.getTipsType());
                    }

                })
                // 设置会话刷新监听器
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Log.i("123", "onRefresh");
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations) {
                        Log.i("123", "onRefreshConversation, conversation size: " + conversations.size());
                    }
                });


        // 开启消息已读回执
        TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(userConfig);
        // The extension wraps the same userConfig, so passing ext to setUserConfig carries both
        // the listeners above and these message options.
        ext.enableStorage(false).enableReadReceipt(true);
        TIMManager.getInstance().setUserConfig(ext);
    }




    public void setSelfProfile(final String nickname, final String faceURL) {
        // Returns only when both are null; if just one is null the request still goes out with the
        // other field alone.
        if (null == nickname && faceURL == null){
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only non-null values become keys, so setSelfProfile("Tom", null) sends a map
                // holding just Tag_Profile_IM_Nick.
                HashMap<String, Object> profile = new HashMap<>();
                if (nickname != null) {
                    profile.put("Tag_Profile_IM_Nick", nickname);
                }
                if (faceURL != null) {
                    profile.put("Tag_Profile_IM_Image", faceURL);
                }
                // Failure and success are only logged; the caller gets no result back.
                TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.Log("yzs", "modifySelfProfile failed: " + code + " desc" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.Log("yzs", "modifySelfProfile success");
                    }
                });
            }
        });
    }
}
