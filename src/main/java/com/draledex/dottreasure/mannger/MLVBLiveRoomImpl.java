/*
 * Drives one live room for an anchor or a viewer, keeping the room, the pusher, the players and
 * the custom fields in one shared instance. Results go through post, so every callback runs on the
 * listener handler. An anchor calls enterRoom(LiveModel) to record the room and then createRoom
 * with the same room id. createRoom starts pushing to push_url and completes on the first
 * push-begin event. A viewer calls the three-argument enterRoom, which plays play_url and
 * completes on the first play-begin event. exitRoom stops the pusher and every player and forgets
 * the room.
 */
package com.draledex.dottreasure.mannger;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.draledex.dottreasure.beans.LiveModel;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.mannger.room.AnchorInfo;
import com.draledex.dottreasure.mannger.room.LoginInfo;
import com.draledex.dottreasure.mannger.room.MLVBCommonDef;
import com.draledex.dottreasure.mannger.room.MLVBCommonDef.LiveRoomErrorCode;
import com.draledex.dottreasure.utils.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstant;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * MLVBLiveRoom 的实现：记住登录的用户、当前房间（LiveModel：房间 id、推流/播放地址、IM 群）和
 * 推流器、播放器，结果回调都发到监听 Handler 上。主播先 enterRoom(LiveModel) 记下房间，
 * 再 createRoom 按房间的 push_url 推流；观众用 enterRoom(LiveModel, view, callback) 播放 play_url。
 * 美颜、滤镜、变声、背景音乐等画面和声音的处理本机没有，这些调用什么也不做；闪光灯、连麦、跨房 PK、
 * 房间列表和 IM 群消息本机不支持，通过返回值或回调报告。
 */
public class MLVBLiveRoomImpl extends MLVBLiveRoom implements ITXLivePushListener {

    /**
     * Created lazily by sharedInstance and dropped by destroySharedInstance; a later
     * sharedInstance call builds a fresh object.
     */
    private static MLVBLiveRoomImpl instance;

    private final Context mContext;
    /**
     * Every callback goes through post onto this handler. It defaults to the main looper and is
     * replaced only by a non-null handler.
     */
    private Handler mListenerHandler = new Handler(Looper.getMainLooper());
    private IMLVBLiveRoomListener mListener;

    /**
     * Only IMMessageMgrInit sets this and IMMessageMgrDestroy clears it. roomMsgError checks it
     * before the IM login state.
     */
    private boolean mIMReady;

    /**
     * A null value means not in a room. createRoom, getCustomInfo, setCustomInfo, exitRoom and
     * roomMsgError all decide on this.
     */
    private LiveModel mRoom;
    /**
     * Cleared on every enter and exit, so fields from an earlier room do not carry over.
     */
    private final Map<String, Object> mCustomInfo = new HashMap<>();

    private TXLivePusher mPusher;
    /**
     * Holds the createRoom callback until the first push-begin event or the first negative push
     * event, whichever comes first; exitRoom also drops it.
     */
    private IMLVBLiveRoomListener.CreateRoomCallback mCreateCallback;
    private TXLivePlayer mPlayer;
    /**
     * Keyed by anchor user id, so a second startRemoteView for the same user replaces that user's
     * player.
     */
    private final Map<String, TXLivePlayer> mRemotePlayers = new HashMap<>();

    private TXLivePusher.OnBGMNotify mBGMNotify;

    private MLVBLiveRoomImpl(Context context) {
        // The application context is kept so the long-lived singleton does not hold the caller's
        // Activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized MLVBLiveRoomImpl sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoomImpl(context);
        }
        return instance;
    }

    /**
     * exitRoom(null) runs first and stops the pusher and all players. Then the camera preview
     * stops and the IM flag clears. The listener is nulled last, so error runnables already queued
     * deliver nothing.
     */
    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.exitRoom(null);
            instance.stopLocalPreview();
            instance.IMMessageMgrDestroy();
            instance.mListener = null;
            instance = null;
        }
    }

    private void post(Runnable r) {
        mListenerHandler.post(r);
    }

    private void notifyError(final int code, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                // mListener is read when the runnable runs, so a listener that is replaced or
                // cleared in the meantime decides who is told.
                if (mListener != null) mListener.onError(code, msg, new Bundle());
            }
        });
    }

    @Override
    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    @Override
    public void setListenerHandler(Handler handler) {
        if (handler != null) mListenerHandler = handler;
    }

    /*******************************************用户相关********************************************/

    @Override
    public void login(final LoginInfo info, final IMLVBLiveRoomListener.LoginCallback callback) {
        // If the IM login fails, only the callback's onError is posted. On success the profile
        // update starts first and then onSuccess is posted, without waiting for the update.
        TIMManager.getInstance().login(info.userID, info.userSig, new TIMCallBack() {
            @Override
            public void onError(final int code, final String desc) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onError(code, desc);
                    }
                });
            }

            @Override
            public void onSuccess() {
                setSelfProfile(info.userName, info.userAvatar);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onSuccess();
                    }
                });
            }
        });
    }

    @Override
    public void logout() {
        // Leaves the room without a callback. No IM call is made here.
        exitRoom(null);
    }

    @Override
    public void setUserInfo(MyUserInfo userInfo) {
        setSelfProfile(userInfo.user_nick, userInfo.user_icon);
    }

    @Override
    public void setSelfProfile(String userName, String avatarUrl) {
        // Only non-null values are sent. For example, a name with a null avatar sends just the
        // nickname key, and two nulls send no request.
        HashMap<String, Object> profile = new HashMap<>();
        if (userName != null) profile.put("Tag_Profile_IM_Nick", userName);
        if (avatarUrl != null) profile.put("Tag_Profile_IM_Image", avatarUrl);
        if (profile.isEmpty()) return;
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // A failed profile update is only logged; no callback learns of it.
                LogUtils.Log("MLVBLiveRoom", "setSelfProfile failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /*******************************************房间相关********************************************/

    @Override
    public void getRoomList(int index, int cnt, final IMLVBLiveRoomListener.GetRoomListCallback callback) {
        // Always answers with ERROR_NOT_SUPPORTED through the callback, whatever index and count
        // are passed.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(LiveRoomErrorCode.ERROR_NOT_SUPPORTED, "房间列表请从直播列表获取");
            }
        });
    }

    @Override
    public void enterRoom(LiveModel liveModel) {
        // Only records the room and resets the custom fields; nothing is pushed or played here.
        mRoom = liveModel;
        mCustomInfo.clear();
    }

    /**
     * 主播开播：按 enterRoom 记下的房间的 push_url 推流，推流开始后回调 onSuccess(roomId)。
     */
    @Override
    public void createRoom(final String roomId, String roomInfo, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // The id must match the room recorded by enterRoom. For example, after entering room
        // "101", createRoom("102") reports ERROR_NOT_IN_ROOM. TextUtils.equals also treats two
        // nulls as equal.
        if (mRoom == null || !TextUtils.equals(roomId, mRoom.room_id)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(LiveRoomErrorCode.ERROR_NOT_IN_ROOM, "房间不存在");
                }
            });
            return;
        }
        mCustomInfo.put("roomInfo", roomInfo);
        // The push listener and the pending callback are both set before startPusher, so a begin
        // event raised during start still finds them.
        pusher().setPushListener(this);
        mCreateCallback = callback;
        // A non-zero start result drops the pending callback at once, so a later push event cannot
        // report a second outcome for the same call.
        if (mPusher.startPusher(mRoom.push_url) != 0) {
            mCreateCallback = null;
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(LiveRoomErrorCode.ERROR_PUSH, "推流地址不合法");
                }
            });
        }
    }

    @Override
    public void onPushEvent(final int event, Bundle param) {
        final String msg = param == null ? "" : param.getString(TXLiveConstant.EVT_MSG);
        // The pending callback is read into a local once, so clearing the field below does not
        // affect the runnable that uses it.
        final IMLVBLiveRoomListener.CreateRoomCallback callback = mCreateCallback;
        // Only the first push-begin event completes createRoom, because the field is nulled here.
        // Later begin events and positive events are ignored.
        if (event == TXLiveConstant.PUSH_EVT_PUSH_BEGIN && callback != null) {
            mCreateCallback = null;
            // The room id is read now rather than inside the runnable, because exitRoom may clear
            // mRoom before the runnable runs.
            final String roomId = mRoom == null ? null : mRoom.room_id;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(roomId);
                }
            });
        } else if (event < 0) {
            // A negative event goes to the pending createRoom callback while one exists. After
            // that, push failures go to the room listener through notifyError.
            mCreateCallback = null;
            if (callback != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(LiveRoomErrorCode.ERROR_PUSH, msg);
                    }
                });
            } else {
                notifyError(LiveRoomErrorCode.ERROR_PUSH, msg);
            }
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    /**
     * 观众进房：在 tx 上播放房间的 play_url，首帧出来后回调 onSuccess；之后的播放错误报给监听。
     */
    @Override
    public void enterRoom(LiveModel liveModel, TXCloudVideoView tx, final IMLVBLiveRoomListener.EnterRoomCallback enterRoomCallback) {
        enterRoom(liveModel);
        // Any earlier viewer player is stopped before a new one replaces it, so only one room
        // plays into mPlayer.
        stopPlayer(mPlayer);
        mPlayer = play(liveModel.play_url, tx, new IMLVBLiveRoomListener.PlayCallback() {
            // begun splits errors into two groups. Errors before the first frame fail the enter
            // call, and errors after it go to the room listener. Both paths run on the listener
            // handler, because play posts every event there.
            boolean begun;

            @Override
            public void onBegin() {
                if (!begun && enterRoomCallback != null) enterRoomCallback.onSuccess();
                begun = true;
            }

            @Override
            public void onError(int errCode, String errInfo) {
                // When play returns null, its posted "bad address" error arrives with begun still
                // false, so the enter callback fails and mPlayer stays null.
                if (!begun) {
                    if (enterRoomCallback != null) enterRoomCallback.onError(errCode, errInfo);
                } else if (mListener != null) {
                    mListener.onError(errCode, errInfo, new Bundle());
                }
            }

            @Override
            public void onEvent(int event, Bundle param) {
            }
        });
    }

    @Override
    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        // Whether a room was entered is captured before mRoom is cleared, and it alone decides
        // success or error for the callback.
        final boolean inRoom = mRoom != null;
        // The pusher is stopped but kept, and the camera preview is left running; stopLocalPreview
        // handles that separately.
        if (mPusher != null) mPusher.stopPusher();
        mCreateCallback = null;
        stopPlayer(mPlayer);
        mPlayer = null;
        for (TXLivePlayer player : mRemotePlayers.values()) stopPlayer(player);
        mRemotePlayers.clear();
        mRoom = null;
        mCustomInfo.clear();
        // With a null callback the cleanup still happens but nothing is posted.
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (inRoom) callback.onSuccess();
                else callback.onError(LiveRoomErrorCode.ERROR_NOT_IN_ROOM, "不在房间中");
            }
        });
    }

    @Override
    public void getCustomInfo(final IMLVBLiveRoomListener.GetCustomInfoCallback callback) {
        // The fields are copied now, so changes made before the runnable runs do not show up in
        // what the callback receives.
        final Map<String, Object> info = mRoom == null ? null : new HashMap<>(mCustomInfo);
        post(new Runnable() {
            @Override
            public void run() {
                if (info == null) callback.onError(LiveRoomErrorCode.ERROR_NOT_IN_ROOM, "不在房间中");
                else callback.onGetCustomInfo(info);
            }
        });
    }

    @Override
    public void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, Object value, final IMLVBLiveRoomListener.SetCustomInfoCallback callback) {
        // SET stores any value under the key. Any other op needs a Number and adds or subtracts it
        // as a long, with a missing or non-numeric old value counted as 0. For example, an old 5
        // with INC 3 stores 8, and DEC 3 on a missing key stores -3.
        int code = LiveRoomErrorCode.OK;
        if (mRoom == null) {
            code = LiveRoomErrorCode.ERROR_NOT_IN_ROOM;
        } else if (op == MLVBCommonDef.CustomFieldOp.SET) {
            mCustomInfo.put(key, value);
        } else if (value instanceof Number) {
            Object old = mCustomInfo.get(key);
            long current = old instanceof Number ? ((Number) old).longValue() : 0;
            long delta = ((Number) value).longValue();
            mCustomInfo.put(key, op == MLVBCommonDef.CustomFieldOp.INC ? current + delta : current - delta);
        } else {
            code = LiveRoomErrorCode.ERROR_PARAMETERS_INVALID;
        }
        // The state change above has already happened; only the report waits for the handler. The
        // error text is picked from the code.
        final int result = code;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (result == LiveRoomErrorCode.OK) callback.onSuccess();
                else callback.onError(result, result == LiveRoomErrorCode.ERROR_NOT_IN_ROOM ? "不在房间中" : "INC/DEC 只用于数值");
            }
        });
    }

    @Override
    public void getAudienceList(final IMLVBLiveRoomListener.GetAudienceListCallback callback) {
        // Always reports ERROR_NOT_SUPPORTED; the five joint-anchor and PK requests below answer
        // the same way through their callbacks.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(LiveRoomErrorCode.ERROR_NOT_SUPPORTED, "本机不支持获取观众列表");
            }
        });
    }

    /*******************************************连麦、PK（本机不支持）********************************************/

    @Override
    public void joinAnchor(final IMLVBLiveRoomListener.JoinAnchorCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(LiveRoomErrorCode.ERROR_NOT_SUPPORTED, "本机不支持连麦");
            }
        });
    }

    @Override
    public void quitJoinAnchor(final IMLVBLiveRoomListener.QuitAnchorCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(LiveRoomErrorCode.ERROR_NOT_SUPPORTED, "本机不支持连麦");
            }
        });
    }

    @Override
    public void requestJoinAnchor(String userId, final IMLVBLiveRoomListener.RequestJoinAnchorCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(LiveRoomErrorCode.ERROR_NOT_SUPPORTED, "本机不支持连麦");
            }
        });
    }

    @Override
    public int responseJoinAnchor(String userId, boolean agree, String reason) {
        // Returned directly, with no callback; responseRoomPK does the same.
        return LiveRoomErrorCode.ERROR_NOT_SUPPORTED;
    }

    @Override
    public void kickoutJoinAnchor(String userId) {
        // Stops and forgets any remote player for this user. If none exists, remove gives null and
        // stopPlayer ignores it.
        stopPlayer(mRemotePlayers.remove(userId));
    }

    @Override
    public void requestRoomPK(String userId, final IMLVBLiveRoomListener.RequestRoomPKCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(LiveRoomErrorCode.ERROR_NOT_SUPPORTED, "本机不支持跨房PK");
            }
        });
    }

    @Override
    public int responseRoomPK(String userId, boolean agree, String reason) {
        return LiveRoomErrorCode.ERROR_NOT_SUPPORTED;
    }

    @Override
    public void quitRoomPK(final IMLVBLiveRoomListener.QuitRoomPKCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(LiveRoomErrorCode.ERROR_NOT_SUPPORTED, "本机不支持跨房PK");
            }
        });
    }

    @Override
    public void muteRemoteAudio(String userId, boolean mute) {
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
    }

    /*******************************************播放********************************************/

    @Override
    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView videoView, IMLVBLiveRoomListener.PlayCallback playcallback) {
        // An existing player for the same user is stopped first. The new one is stored only when
        // play succeeds, so the map never holds null.
        stopPlayer(mRemotePlayers.remove(anchorInfo.userID));
        TXLivePlayer player = play(anchorInfo.accelerateURL, videoView, playcallback);
        if (player != null) mRemotePlayers.put(anchorInfo.userID, player);
    }

    @Override
    public void stopRemoteView(AnchorInfo anchorInfo) {
        stopPlayer(mRemotePlayers.remove(anchorInfo.userID));
    }

    /**
     * 按地址选播放类型并开始播放；地址不能播放时回调 onError 并返回 null。
     */
    private TXLivePlayer play(String url, TXCloudVideoView view, final IMLVBLiveRoomListener.PlayCallback callback) {
        int type = -1;
        if (url != null && url.startsWith("rtmp://")) {
            type = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            if (url.contains(".flv")) type = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            else if (url.contains(".m3u8")) type = TXLivePlayer.PLAY_TYPE_VOD_HLS;
            else if (url.toLowerCase().contains(".mp4")) type = TXLivePlayer.PLAY_TYPE_VOD_MP4;
        }
        TXLivePlayer player = new TXLivePlayer(mContext);
        player.setPlayerView(view);
        // The play listener is attached before startPlay, so a begin event raised during start is
        // not missed.
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(final int event, final Bundle param) {
                // Each player event is posted to the listener handler and sorted there. A null
                // callback drops every event.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) return;
                        if (event == TXLiveConstant.PLAY_EVT_PLAY_BEGIN) callback.onBegin();
                        else if (event < 0) callback.onError(LiveRoomErrorCode.ERROR_PLAY, param.getString(TXLiveConstant.EVT_MSG));
                        else callback.onEvent(event, param);
                    }
                });
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        // A type of -1 skips startPlay. The error is posted and null is returned, so the caller
        // keeps no player.
        if (type < 0 || player.startPlay(url, type) != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(LiveRoomErrorCode.ERROR_PLAY, "播放地址不合法");
                }
            });
            return null;
        }
        return player;
    }

    private void stopPlayer(TXLivePlayer player) {
        if (player != null) {
            // The listener is removed before stopping, so events the stop raises never reach the
            // old callback.
            player.setPlayListener(null);
            player.stopPlay(true);
        }
    }

    /************************************************IM相关******************************************/

    @Override
    public void IMMessageMgrInit() {
        // Only marks IM as ready; the room-message calls check this flag together with the IM
        // login user.
        mIMReady = true;
    }

    @Override
    public void IMMessageMgrDestroy() {
        uninitMsgLis();
        mIMReady = false;
    }

    @Override
    public void initMsgLis() {
    }

    @Override
    public void uninitMsgLis() {
    }

    @Override
    public void sendRoomTextMsg(String message, final IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        // The code is worked out at call time, and the callback always gets onError;
        // sendRoomCustomMsg behaves the same way.
        final int code = roomMsgError();
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(code, roomMsgErrorText(code));
            }
        });
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String message, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        final int code = roomMsgError();
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(code, roomMsgErrorText(code));
            }
        });
    }

    /**
     * 房间消息发往房间的 IM 群；本机的 IM 没有群，登录了、在房间里也只能报不支持。
     */
    private int roomMsgError() {
        // The checks run in order: IM not ready or not logged in, then no room, and otherwise
        // unsupported. A logged-in user with no room therefore gets ERROR_NOT_IN_ROOM.
        if (!mIMReady || TIMManager.getInstance().getLoginUser() == null) return LiveRoomErrorCode.ERROR_NOT_LOGIN;
        if (mRoom == null) return LiveRoomErrorCode.ERROR_NOT_IN_ROOM;
        return LiveRoomErrorCode.ERROR_NOT_SUPPORTED;
    }

    /**
     * Any code other than the first two maps to the unsupported text, which matches the three
     * codes roomMsgError can return.
     */
    private static String roomMsgErrorText(int code) {
        if (code == LiveRoomErrorCode.ERROR_NOT_LOGIN) return "IM 未登录";
        if (code == LiveRoomErrorCode.ERROR_NOT_IN_ROOM) return "不在房间中";
        return "本机不支持房间群消息";
    }

    /************************************************推流端******************************************/

    private TXLivePusher pusher() {
        // Created on first use, either by preview or by createRoom, and reused after that;
        // exitRoom only stops it.
        if (mPusher == null) mPusher = new TXLivePusher(mContext);
        return mPusher;
    }

    @Override
    public void startLocalPreview(boolean isFrontCamera, TXCloudVideoView videoView) {
        // The preview uses the shared pusher, so the picture later pushed by createRoom comes from
        // this same camera preview.
        pusher().startCameraPreview(videoView);
    }

    @Override
    public void stopLocalPreview() {
        if (mPusher != null) mPusher.stopCameraPreview(true);
    }

    @Override
    public void switchCamera() {
    }

    @Override
    public boolean enableTorch(boolean enable) {
        // 本机没有闪光灯
        return false;
    }

    @Override
    public void startScreenCapture() {
    }

    @Override
    public void stopScreenCapture() {
    }

    @Override
    public void setWatermark(Bitmap bitmap, float xOffset, float yOffset, float watermarkWeight) {
    }

    @Override
    public void setCameraMuteImage(Bitmap bitmap) {
    }

    @Override
    public void setCameraMuteImage(int id) {
    }

    @Override
    public void setFilter(Bitmap image) {
    }

    @Override
    public void setFilterConcentration(float concentration) {
    }

    @Override
    public void setEyeScaleLevel(int level) {
    }

    @Override
    public void setFaceSlimLevel(int level) {
    }

    @Override
    public void setFaceVLevel(int level) {
    }

    @Override
    public void setChinLevel(int level) {
    }

    @Override
    public void setNoseSlimLevel(int level) {
    }

    @Override
    public void setFaceShortLevel(int level) {
    }

    @Override
    public void setMotionTmpl(String motionTmplName) {
    }

    @Override
    public void muteLocalAudio(boolean mute) {
    }

    @Override
    public void setExposureCompensation(float value) {
    }

    @Override
    public boolean setZoom(int zoomLevel) {
        return true;
    }

    @Override
    public boolean setBeautyStyle(int beautyStyle, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }

    @Override
    public void setVoiceChangerType(int type) {
    }

    @Override
    public void setReverbType(int type) {
    }

    @Override
    public boolean setGreenScreenFile(String path) {
        // Returns true only when the path names an existing file; nothing else is done with it.
        if (path == null || !new File(path).isFile()) return false;
        return true;
    }

    /**********************************************背景音乐**************************************/

    @Override
    public boolean playBGM(String path) {
        // The path must be an existing file. If a notifier is set, a start notice is posted, and
        // true is returned without any audio being mixed.
        if (path == null || !new File(path).isFile()) return false;
        final TXLivePusher.OnBGMNotify notify = mBGMNotify;
        if (notify != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    notify.onBGMStart();
                }
            });
        }
        return true;
    }

    @Override
    public void stopBGM() {
    }

    @Override
    public void pauseBGM() {
    }

    @Override
    public void resumeBGM() {
    }

    @Override
    public void setBGMNofify(TXLivePusher.OnBGMNotify bgmNofify) {
        // playBGM reads this field at call time, so setting it later affects only later playBGM
        // calls.
        mBGMNotify = bgmNofify;
    }

    /**
     * 音乐文件的时长（毫秒），读不出时返回 -1。
     */
    @Override
    public int getBGMDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Any failure gives -1: a bad source, missing duration metadata, or text that is not a
            // number. For example, metadata "183000" returns 183000.
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                // The retriever is released on every path, and any exception from release is
                // ignored so it cannot replace the returned value.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void setBGMVolume(int progress) {
    }

    @Override
    public void setMicVolumeOnMixing(int progress) {
    }
}
