/*
 * Declares the callbacks of the live room. onError receives room-wide failures. Each nested
 * interface receives the result of one room operation. Several interfaces carry only onError,
 * because their operations can do nothing but report an error. The implementation posts every
 * callback on its listener handler.
 */
package com.draledex.dottreasure.mannger;

import android.os.Bundle;

import com.draledex.dottreasure.mannger.room.AudienceInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 直播房间的事件监听和各接口的结果回调；回调都在监听 Handler（默认主线程）上执行。
 */
public interface IMLVBLiveRoomListener {

    /**
     * 房间出错（推流、拉流中断等）
     */
    void onError(int errCode, String errMsg, Bundle extraInfo);

    /**
     * onSuccess comes after the IM login succeeds. The profile update it starts can fail without
     * turning this into an error.
     */
    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * 房间列表由后台 u_live_list 提供，这里只报错误。
     */
    interface GetRoomListCallback {
        void onError(int errCode, String errInfo);
    }

    interface GetAudienceListCallback {
        void onError(int errCode, String errInfo);
    }

    /**
     * onSuccess carries the id of the room that was recorded when the first push-begin event
     * arrived, not when createRoom was called.
     */
    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomId);
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * onGetCustomInfo receives a copy of the room's custom fields, taken when the request was
     * made.
     */
    interface GetCustomInfoCallback {
        void onError(int errCode, String errInfo);

        void onGetCustomInfo(Map<String, Object> customInfo);
    }

    interface SetCustomInfoCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /* 连麦和跨房 PK 本机不支持，下面几个回调只报错误。 */
    interface JoinAnchorCallback {
        void onError(int errCode, String errInfo);
    }

    interface QuitAnchorCallback {
        void onError(int errCode, String errInfo);
    }

    interface RequestJoinAnchorCallback {
        void onError(int errCode, String errInfo);
    }

    interface RequestRoomPKCallback {
        void onError(int errCode, String errInfo);
    }

    interface QuitRoomPKCallback {
        void onError(int errCode, String errInfo);
    }

    /**
     * onBegin fires on the play-begin event and onError on any negative event code. Every other
     * event goes to onEvent with its raw Bundle. A URL that cannot be played gives onError without
     * onBegin ever being called.
     */
    interface PlayCallback {
        void onBegin();

        void onError(int errCode, String errInfo);

        void onEvent(int event, Bundle param);
    }

    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);
    }
}
