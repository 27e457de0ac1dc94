/*
 * Runs the viewer's live screen. It reads the room model and display extras from the intent,
 * copies play_url into the model and shows the streamer's name, avatar, viewer count and title. It
 * then enters the room with the video view, and the enter callback and onError switch the status
 * text. On destroy it always sends the leave request keyed by room_user_id, then detaches the
 * listener and exits the room; there is no heartbeat and no local preview here.
 */
package com.draledex.dottreasure.page.live.audience;

import android.os.Bundle;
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
 * 观众端：LiveListFragment 进房（room_enter）后打开，播放 play_url，显示主播、在线人数和标题；
 * 离开时发 room_out 并退出房间。
 */
public class TCAudienceActivity extends BaseMVPActivity<LivePresenter> implements LiveView, IMLVBLiveRoomListener {

    /**
     * Shared instance set in baseInit and used without a null check in onDestroy.
     */
    private MLVBLiveRoom mLiveRoom;
    private LiveModel mLiveModel;
    private TextView mStatus;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void initCreate() {
        // Keeps the screen on while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected LivePresenter getChildPresenter() {
        // Lazily created and reused, so the leave request in onDestroy goes through the same
        // presenter as any earlier call.
        if (mPresenter == null) {
            mPresenter = new LivePresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void baseInit() {
        // The "live_model" extra is required; without it the next line throws before anything is
        // shown.
        mLiveModel = (LiveModel) getIntent().getSerializableExtra("live_model");
        // The model's play_url is overwritten by the separate extra before the model is handed to
        // enterRoom.
        mLiveModel.play_url = getIntent().getStringExtra("play_url");
        CommonTools.loadImage((SimpleDraweeView) findViewById(R.id.live_cover), mLiveModel.image);
        CommonTools.loadImage((SimpleDraweeView) findViewById(R.id.live_head), getIntent().getStringExtra("pusher_avatar"));
        ((TextView) findViewById(R.id.live_name)).setText(getIntent().getStringExtra("pusher_name"));
        ((TextView) findViewById(R.id.live_info)).setText(getIntent().getStringExtra("member_count") + "人在看");
        ((TextView) findViewById(R.id.live_title)).setText(getIntent().getStringExtra("room_title"));
        mStatus = (TextView) findViewById(R.id.live_status);
        mStatus.setText("加载中...");
        // Closing only finishes; the leave request and room exit run in onDestroy.
        findViewById(R.id.live_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        // Set before enterRoom so playback interruptions during entry already reach onError.
        mLiveRoom.setListener(this);
        mLiveRoom.enterRoom(mLiveModel, (TXCloudVideoView) findViewById(R.id.live_video_view), new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // A failed entry shows the same ended text as an interruption, and the error text
                // is also shown as a toast.
                mStatus.setText("直播已结束");
                showToast(errInfo);
            }

            @Override
            public void onSuccess() {
                // Clearing the status on success removes the loading text from the video.
                mStatus.setText("");
            }
        });
    }

    /**
     * 播放中断
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        // Unlike a failed entry, an interruption shows no toast, only the status text.
        mStatus.setText("直播已结束");
    }

    @Override
    protected void onDestroy() {
        // Sent whether or not entry succeeded; it uses room_user_id from the model, not room_id.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"room_user_id"}, new String[]{mLiveModel.room_user_id}), LivePresenter.ROOM_OUT);
        // Listener cleared before exitRoom so callbacks raised while leaving do not touch this
        // activity.
        mLiveRoom.setListener(null);
        mLiveRoom.exitRoom(null);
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
