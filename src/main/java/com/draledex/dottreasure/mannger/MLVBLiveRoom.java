/*
 * Declares the live-room API as an abstract class with no state of its own. Callers get the
 * instance through sharedInstance and release it through destroySharedInstance, both forwarding to
 * MLVBLiveRoomImpl. Operations on rooms, peers, PK and IM messages take a callback type from
 * IMLVBLiveRoomListener instead of returning data. Camera, beauty and audio setters return void or
 * a boolean or int status. Several calls are declared in matching pairs: startLocalPreview and
 * stopLocalPreview, startRemoteView and stopRemoteView, initMsgLis and uninitMsgLis,
 * IMMessageMgrInit and IMMessageMgrDestroy, and playBGM and stopBGM.
 */
package com.draledex.dottreasure.mannger;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.draledex.dottreasure.beans.LiveModel;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.mannger.room.AnchorInfo;
import com.draledex.dottreasure.mannger.room.LoginInfo;
import com.draledex.dottreasure.mannger.room.MLVBCommonDef;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Module:   MLVBLiveRoom
 * <p>
 * Function: 直播房间接口，封装推流、拉流、房间、连麦、PK、IM 消息及背景音乐等功能。
 */
public abstract class MLVBLiveRoom {

    /**
     * 获取MLVBLiveRoom实例，返回单例对象。
     * @param context Application Activity
     */
    public static MLVBLiveRoom sharedInstance(Context context) {
        // Returns whatever MLVBLiveRoomImpl.sharedInstance gives for this context; this abstract
        // class adds no caching of its own.
        return MLVBLiveRoomImpl.sharedInstance(context);
    }

    /**
     * 销毁MLVBLiveRoom实例。
     */
    public static void destroySharedInstance() {
        // Forwards to MLVBLiveRoomImpl.destroySharedInstance, the counterpart of sharedInstance
        // above.
        MLVBLiveRoomImpl.destroySharedInstance();
    }

    /**
     * 设置监听对象。
     */
    public abstract void setListener(IMLVBLiveRoomListener listener);

    /*******************************************用户相关********************************************/

    /**
     * 用户登录
     */
    public abstract void login(LoginInfo info, IMLVBLiveRoomListener.LoginCallback callback);

    /**
     * Takes no target user; the outcome comes back only through JoinAnchorCallback, not through a
     * return value.
     */
    public abstract void joinAnchor(IMLVBLiveRoomListener.JoinAnchorCallback callback);

    /**
     * Has no callback or return value, so the caller gets no confirmation from this call that the
     * user was removed.
     */
    public abstract void kickoutJoinAnchor(String userId);
    /**
     * Acts on one remote user chosen by id, with the flag choosing mute or unmute.
     */
    public abstract void muteRemoteAudio(String userId, boolean mute);
    /**
     * The audience list arrives only through GetAudienceListCallback.
     */
    public abstract void getAudienceList(IMLVBLiveRoomListener.GetAudienceListCallback callback);

    /**
     * Takes a single flag and no user id, unlike muteRemoteAudio above.
     */
    public abstract void muteAllRemoteAudio(boolean mute);
    /**
     * 设置自己的用户信息，昵称、头像{@link com.draledex.dottreasure.beans.MyUserInfo}
     */
    public abstract void setUserInfo(MyUserInfo userInfo);

    /**
     * 设置自己的用户信息，昵称、头像
     */
    public abstract void setSelfProfile(final String userName, final String avatarUrl);

    /*******************************************房间相关********************************************/
    /**
     * 用户登出操作
     */
    public abstract void logout();

    /**
     * 开关闪光灯
     */
    public abstract boolean enableTorch(boolean enable);

    /**
     * 获取房间列表
     *
     * 请配合{@link IMLVBLiveRoomListener.GetRoomListCallback}。
     */
    public abstract void getRoomList(int index, int cnt, IMLVBLiveRoomListener.GetRoomListCallback getRoomList) ;

    /**
     * 创建房间
     *
     * 请配合{@link IMLVBLiveRoomListener.CreateRoomCallback}。
     */
    public abstract void createRoom(String roomId, String roomInfo, IMLVBLiveRoomListener.CreateRoomCallback callback);

    /**
     * 进入房间
     */
    public abstract void enterRoom(LiveModel liveModel);

    /**
     * 退出房间
     *
     * 请配合{@link IMLVBLiveRoomListener.ExitRoomCallback}。
     */
    public abstract void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback);

    /**
     * 获取房间自定义信息
     *
     * 请配合{@link IMLVBLiveRoomListener.GetCustomInfoCallback}。
     */
    public abstract void getCustomInfo(IMLVBLiveRoomListener.GetCustomInfoCallback getCustomInfoCallback);

    /**
     * 处理互动连麦请求
     */
    public abstract int responseJoinAnchor(String userId, boolean agree, String reason);

    /**
     * 更新房间自定义信息
     *
     * 请配合{@link IMLVBLiveRoomListener.SetCustomInfoCallback}。
     */
    public abstract void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, Object value, IMLVBLiveRoomListener.SetCustomInfoCallback callback);

    /**
     * Overload of the one-argument enterRoom that also takes the video view and reports through
     * EnterRoomCallback; the one-argument form has no callback at all.
     */
    public abstract void enterRoom(LiveModel liveModel, TXCloudVideoView tx, IMLVBLiveRoomListener.EnterRoomCallback enterRoomCallback) ;

    /**
     * 退出互动连麦
     */
    public abstract void quitJoinAnchor(IMLVBLiveRoomListener.QuitAnchorCallback callback);

    /**
     * 发送互动连麦请求
     */
    public abstract void requestJoinAnchor(String userId, IMLVBLiveRoomListener.RequestJoinAnchorCallback callback);

    /**
     * 处理跨房PK请求
     */
    public abstract int responseRoomPK(String userId, boolean agree, String reason);

    /**
     * 请求主播跨房PK
     */
    public abstract void requestRoomPK(String userId, IMLVBLiveRoomListener.RequestRoomPKCallback callback);

    /**
     * 退出主播PK
     */
    public abstract void quitRoomPK(IMLVBLiveRoomListener.QuitRoomPKCallback callback);

    /**
     * 播放直播流
     */
    public abstract void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView videoView, IMLVBLiveRoomListener.PlayCallback playcallback) ;

    /************************************************IM相关******************************************/


    public abstract void setListenerHandler(Handler handler);
    /**
     * Declared as the counterpart of startRemoteView, taking the same AnchorInfo type but no video
     * view or callback.
     */
    public abstract void stopRemoteView(AnchorInfo anchorInfo);
    /**
     * Declared as a pair with uninitMsgLis below; neither takes arguments or returns a status, so
     * callers cannot tell from the call whether it took effect.
     */
    public abstract void initMsgLis();
    public abstract void uninitMsgLis();
    /**
     * Text messages report through SendRoomTextMsgCallback.
     */
    public abstract void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback sendRoomTextMsgCallback);

    /**
     * Differs from sendRoomTextMsg by the extra cmd string sent alongside the message, and reports
     * through its own callback type.
     */
    public abstract void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback sendRoomCustomMsgCallback);

    /************************************************推流端API******************************************/
    /**
     * 开启本地预览
     */
    public abstract void startLocalPreview(boolean isFrontCamera, TXCloudVideoView videoView);

    /**
     * 停止本地预览
     */
    public abstract void stopLocalPreview();

    /**
     * 切换摄像头
     */
    public abstract void switchCamera() ;

    /**
     * 开始录屏
     */
    public abstract void startScreenCapture();

    /**
     * 停止录屏
     */
    public abstract void stopScreenCapture();

    /**
     * 设置本地视频水印
     *
     * @param bitmap           水印图片
     * @param xOffset          左上角 x 坐标
     * @param yOffset          左上角 y 坐标
     * @param watermarkWeight  水印宽度
     */
    public abstract void setWatermark(Bitmap bitmap, float xOffset, float yOffset, float watermarkWeight);

    /**
     * 设置背景静音显示 setBackgroundMute
     *
     * @param bitmap   背景图片
     */
    public abstract void setCameraMuteImage(Bitmap bitmap);

    /**
     * 设置背景静音显示 setBackgroundMute
     *
     * @param id   图片在R文件中的id
     */
    public abstract void setCameraMuteImage(int id);

    /**
     * 设置滤镜效果
     *
     * @param image 设置制定的滤镜效果
     */
    public abstract void setFilter(Bitmap image);

    /**
     * 设置滤镜浓度
     * @param concentration  浓度
     */
    public abstract void setFilterConcentration(float concentration);

    /**
     * 设置大眼级别
     */
    public abstract void setEyeScaleLevel(int beautyStyle);

    /**
     * 设置瘦脸级别
     */
    public abstract void setFaceSlimLevel(int beautyLevel);

    /**
     * 设置V脸级别
     */
    public abstract void setFaceVLevel(int whitenessLevel);

    /**
     * 设置下巴级别
     */
    public abstract void setChinLevel(int beautyStyle);

    /**
     * 设置瘦鼻级别
     */
    public abstract void setNoseSlimLevel(int beautyLevel);

    /**
     * 设置短脸级别
     */
    public abstract void setFaceShortLevel(int whitenessLevel);

    /**
     * 设置动效
     * @param motionTmplName 动效名
     */
    public abstract void setMotionTmpl(String motionTmplName);

    /************************************************拉流端API******************************************/
    /**
     * 本地静音
     */
    public abstract void muteLocalAudio(boolean mute);

    /**********************************************背景音乐相关API**************************************/
    /**
     * 播放背景音乐
     *
     * @param path 音乐文件路径
     * @return true:成功   false:失败
     */
    public abstract boolean playBGM(String path);

    /**
     * 停止播放背景音乐
     */
    public abstract void stopBGM();

    /**
     * 暂停播放背景音乐
     */
    public abstract void pauseBGM();

    /**
     * 继续播放背景音乐
     */
    public abstract void resumeBGM();

    /**
     * 设置背景音乐回调函数
     */
    public abstract void setBGMNofify(TXLivePusher.OnBGMNotify bgmNofify);

    /**
     * 获取音乐文件总时长
     */
    public abstract int getBGMDuration(String path);

    /**
     * 设置背景音乐的音量大小
     * @param progress 音量大小
     */
    public abstract void setBGMVolume(int progress);

    /**
     * 设置混音时麦克风的音量大小
     * @param progress 音量大小
     */
    public abstract void setMicVolumeOnMixing(int progress);

    /********************************************视频云互动相关API****************************************/
    public abstract void setExposureCompensation(float value);
    /**
     * Returns a boolean status, unlike most setters near it; setBeautyStyle and setGreenScreenFile
     * also return one.
     */
    public abstract boolean setZoom(int zoomLevel);
    /**
     * Sets style and three levels in one call, separate from the per-feature face setters such as
     * setFaceSlimLevel.
     */
    public abstract boolean setBeautyStyle(int beautyStyle, int beautyLevel, int whiteningLevel, int ruddyLevel);
    /**
     * Voice changer and reverb are both chosen by plain int codes, with no range stated here.
     */
    public abstract void setVoiceChangerType(int type);
    public abstract void setReverbType(int type);
    /**
     * Takes a file path and returns a boolean status, like playBGM.
     */
    public abstract boolean setGreenScreenFile(String path);
    /**
     * Declared as a pair with IMMessageMgrDestroy below, alongside initMsgLis and uninitMsgLis for
     * message listening.
     */
    public abstract void IMMessageMgrInit();
    public abstract void IMMessageMgrDestroy();
}
