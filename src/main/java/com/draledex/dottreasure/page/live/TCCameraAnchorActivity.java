/*
 * Runs the broadcaster's live screen. It fills the header from intent extras, starts the camera
 * preview, then enters and creates the room through the shared MLVBLiveRoom. Only when creation
 * succeeds does it set mPushing and start a self-rescheduling heartbeat sent through the presenter
 * every 10 seconds. onDestroy undoes this in order: it stops the heartbeat, sends the close
 * request only if pushing had started, detaches the listener, exits the room and stops the
 * preview.
 */
package com.draledex.dottreasure.page.live;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.beans.LiveModel;
import com.draledex.dottreasure.mannger.IMLVBLiveRoomListener;
import com.draledex.dottreasure.mannger.MLVBLiveRoom;
import com.draledex.dottreasure.page.business.live.LivePresenter;
import com.draledex.dottreasure.page.business.live.LiveView;
import com.draledex.dottreasure.utils.CommonTools;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

/**
 * 主播端：用 StartLiveFragment 创建好的房间（"live"）推流，推流开始后定时发 room_heart，
 * 关闭页面时发 room_close 并退出房间。
 */
public class TCCameraAnchorActivity extends BaseMVPActivity<LivePresenter> implements LiveView, IMLVBLiveRoomListener {

    /**
     * 心跳间隔
     */
    private static final long HEART_INTERVAL = 10 * 1000;

    /**
     * Shared instance assigned in baseInit; onDestroy uses it without a null check, so baseInit
     * must have run first.
     */
    private MLVBLiveRoom mLiveRoom;
    private LiveModel mLiveModel;
    private TextView mStatus;
    /**
     * 推流开始后为 true，关闭时据此决定是否发 room_close
     */
    private boolean mPushing;
    /**
     * Created with no explicit looper, so it posts to the thread that builds the activity, and the
     * heartbeat runs on the UI thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Reschedules itself after each send, so it keeps running until onDestroy removes it; posted
     * at time 0, it fires at 0 s, 10 s, 20 s and so on.
     */
    private final Runnable mHeartRunnable = new Runnable() {
        @Override
        public void run() {
            sendRoomRequest(LivePresenter.ROOM_HEART);
            mHandler.postDelayed(this, HEART_INTERVAL);
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void initCreate() {
        // Keeps the display awake for the whole broadcast while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected LivePresenter getChildPresenter() {
        // Created on first use and reused afterwards, so heartbeat and close requests all go
        // through the same presenter.
        if (mPresenter == null) {
            mPresenter = new LivePresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void baseInit() {
        // The "live" extra must hold a LiveModel; its room_id feeds createRoom and every room
        // request, so a missing extra fails at the createRoom call.
        mLiveModel = (LiveModel) getIntent().getSerializableExtra("live");
        String nick = getIntent().getStringExtra("user_nick");
        String headPic = getIntent().getStringExtra("user_headpic");
        CommonTools.loadImage((SimpleDraweeView) findViewById(R.id.live_cover), getIntent().getStringExtra("cover_pic"));
        CommonTools.loadImage((SimpleDraweeView) findViewById(R.id.live_head), headPic);
        ((TextView) findViewById(R.id.live_name)).setText(nick);
        ((TextView) findViewById(R.id.live_info)).setText("ID:" + getIntent().getStringExtra("user_id"));
        ((TextView) findViewById(R.id.live_title)).setText(getIntent().getStringExtra("room_title"));
        mStatus = (TextView) findViewById(R.id.live_status);
        mStatus.setText("正在开播...");
        // The close button only finishes the activity; all teardown happens in onDestroy, so
        // closing and leaving by other means follow the same path.
        findViewById(R.id.live_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener is set before the preview and room calls so that push errors during setup
        // already reach onError.
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        mLiveRoom.setListener(this);
        mLiveRoom.setSelfProfile(nick, headPic);
        mLiveRoom.startLocalPreview(true, (TXCloudVideoView) findViewById(R.id.live_video_view));
        mLiveRoom.enterRoom(mLiveModel);
        mLiveRoom.createRoom(mLiveModel.room_id, getIntent().getStringExtra("room_title"), new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // On failure mPushing stays false, so no heartbeat is ever sent and onDestroy
                // skips room_close.
                mStatus.setText("开播失败");
                showToast("开播失败：" + errInfo);
            }

            @Override
            public void onSuccess(String roomId) {
                // Set before the heartbeat starts so that onDestroy from this point on knows it
                // must send room_close.
                mPushing = true;
                mStatus.setText("直播中");
                // post, not postDelayed: the first heartbeat goes out immediately, then every
                // HEART_INTERVAL.
                mHandler.post(mHeartRunnable);
            }
        });
    }

    /**
     * Sends a one-field request (room_id only); key picks the request type, heartbeat or close,
     * and is what the presenter reports back with.
     */
    private void sendRoomRequest(String key) {
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"room_id"}, new String[]{mLiveModel.room_id}), key);
    }

    /**
     * 推流中断
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        mStatus.setText("直播中断");
        showToast(errMsg);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback first means no heartbeat can be queued after the close request
        // below.
        mHandler.removeCallbacks(mHeartRunnable);
        if (mPushing) {
            // Cleared before sending, so room_close goes out at most once per activity.
            mPushing = false;
            sendRoomRequest(LivePresenter.ROOM_CLOSE);
        }
        // The listener is dropped before exitRoom so errors raised while leaving do not reach this
        // finishing activity's views.
        mLiveRoom.setListener(null);
        mLiveRoom.exitRoom(null);
        mLiveRoom.stopLocalPreview();
        super.onDestroy();
    }

    @Override
    public void dataError(String str) {
        showToast(str);
    }

    @Override
    public void getDataSucces(Object result, String key) {
    }

    @Override
    public void hasNoMoreDate() {
    }

    @Override
    public void loadMoreFinish(List list) {
    }

    @Override
    public void showRefreshFinish(List list) {
    }

    @Override
    public void showToastError() {
    }
}
