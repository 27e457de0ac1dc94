/*
 * Builds the live-room requests and reports their outcome to a LiveView, keyed by string
 * constants. getObservable turns a key into a service call, and onAllSuccess, onCatch and
 * onCatchError later receive the same key. Only room-creation and upload-signature results reach
 * the view; heartbeat, close, enter and out succeed silently.
 */
package com.draledex.dottreasure.page.business.live;

import android.text.TextUtils;

import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.MyUtils;

import okhttp3.RequestBody;

import rx.Observable;

public class LivePresenter extends BasePresenter {
    private LiveView mineView;

    /**
     * 创建直播间
     */
    public static final String ROOM_CREATE = "room_create";

    /**
     * 直播间心跳
     */
    public static final String ROOM_HEART = "room_heart";

    /**
     * 直播间结束
     */
    public static final String ROOM_CLOSE = "room_close";


    /**
     * 直播间计算该房间在线人数
     */
    public static final String ROOM_ENTER = "room_enter";

    /**
     * 直播间用户退出
     */
    public static final String ROOM_OUT = "room_out";

    /**
     * 获取直播所有上传图片的签名
     */
    public static final String S_GET_UPLOAD_INFO = "s_get_upload_info";

    public LivePresenter(LiveView iniflyView) {
        this.mineView = iniflyView;
    }

    /**
     * Server-reported errors pass their message to the view for every key, including the silent
     * room keys.
     */
    @Override
    protected void onCatchError(ResultException e, String key) {
        mineView.dataError(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object result, String key) {
        super.onAllSuccess(result, key);
        if (key.equals(ROOM_CREATE)) {
            BaseEntity baseEntity = (BaseEntity) result;
            mineView.getDataSucces(baseEntity.result_json, key);
        } else if (key.equals(ROOM_HEART)) {
            //无需回调界面
        } else if (key.equals(ROOM_CLOSE)) {
            //无需回调界面
        } else if (key.equals(ROOM_OUT)) {
            //无需回调界面
        } else if (key.equals(ROOM_ENTER)) {
            //无需回调界面
        } else if (key.equals(S_GET_UPLOAD_INFO)) {
            BaseEntity baseEntity = (BaseEntity) result;
            mineView.getDataSucces(baseEntity.result_json, key);
        }
    }



    /**
     * Only a failed room creation gets a user-facing message; failures of the other keys go no
     * further than the base class handling.
     */
    @Override
    protected void onCatch(Throwable e, String key) {
        super.onCatch(e, key);
        if (key.equals(ROOM_CREATE)) {
            mineView.dataError("开播失败");
        }

    }

    @Override
    protected void onFail() {
        mineView.showNetError();
    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String key) {
        // Each branch pairs a service call with the key's model string; room close reuses the
        // room_heart service call with the ROOM_CLOSE string.
        if (key.equals(ROOM_CREATE)) {
            //创建直播间
            return getService().create_live(getBaseModelRequestString(ROOM_CREATE), requestBody);
        } else if (key.equals(ROOM_HEART)) {
            //直播间心跳
            return getService().room_heart(getBaseModelRequestString(ROOM_HEART), requestBody);
        } else if (key.equals(ROOM_CLOSE)) {
            //直播间结束
            return getService().room_heart(getBaseModelRequestString(ROOM_CLOSE), requestBody);
        } else if (key.equals(S_GET_UPLOAD_INFO)) {
            //获取上传签名
            return getService().upload_sign(getBaseModelRequestString(S_GET_UPLOAD_INFO), requestBody);
        } else if (key.equals(ROOM_OUT)) {
            // A logged-in user is one with a non-empty user_id that is not the literal text
            // "null". Anyone else leaves through a visitor request built on SHOPPROD_URL from
            // getBaseModelRequestVisit's parameters.
            MyUserInfo userInfo = getUserLoginData(AppContext.applicationContext);
            if (null != userInfo && !TextUtils.isEmpty(userInfo.user_id) && !userInfo.user_id.equals("null")) {
                //直播间用户退出
                return getService().room_out(getBaseModelRequestString(ROOM_OUT), requestBody);
            } else {
                //直播间游客退出
                return getService().room_out(MyDefault.SHOPPROD_URL + MyUtils.urlStringParams(getBaseModelRequestVisit(ROOM_OUT)), requestBody);
            }
        } else if (key.equals(ROOM_ENTER)) {
            MyUserInfo userInfo = getUserLoginData(AppContext.applicationContext);
            // Only logged-in users are counted on entering; a visitor falls through to return
            // null.
            if (null != userInfo && !TextUtils.isEmpty(userInfo.user_id) && !userInfo.user_id.equals("null")) {
                //直播间 计算在线人数
                return getService().enter_room(getBaseModelRequest(ROOM_ENTER), requestBody);
            }
        }

        // Reached for a visitor entering a room and for any key not listed above.
        return null;
    }
}
