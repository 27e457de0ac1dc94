/*
 * Plays the video URL passed in the launching Intent with TXLivePlayer and drives a play/pause
 * button, a seek bar with mm:ss labels and a loading animation. baseInit creates the player and
 * its config, wires the listeners, sets the cache strategy and then taps the play button itself.
 * That tap runs checkPlayUrl, which sets mPlayType, and then startPlayRtmp. Player callbacks
 * arrive in onPlayEvent, which updates progress, stops playback on end or disconnect, restarts it
 * after the end, and appends to a bounded in-memory log. mVideoPlay and mVideoPause are shared by
 * the button handler, the lifecycle methods and onPlayEvent, and together they decide whether to
 * pause, resume, stop or start.
 */
package com.draledex.dottreasure.page.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Sets itself as the player listener only in startPlayRtmp, and stopPlayRtmp removes it, so player
 * callbacks arrive only while a session started here is running.
 */
public class TXPlayerActivityTwo extends BaseMVPActivity implements ITXLivePlayListener {

    @BindView(R.id.btnPlay)
    Button mBtnPlay;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loadingImageView)
    ImageView mLoadingView;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.play_start)
    TextView mTextStart;
    @BindView(R.id.duration)
    TextView mTextDuration;
    @BindView(R.id.play_progress)
    LinearLayout play_progress;
    public boolean isFullScreen = true;
    private String videoUrl;

    private TXLivePlayConfig mPlayConfig;
    private TXLivePlayer mLivePlayer = null;
    /**
     * Starts at 0, which matches none of the CACHE_STRATEGY constants, so the first
     * setCacheStrategy call always reaches its switch.
     */
    private int mCacheStrategy = 0;
    private boolean mVideoPlay;        //为视频播放、未播放标志位
    // 视频是否暂停
    private boolean mVideoPause = false;
    private int mCurrentRenderMode; // 视频填充、铺满
    private int mCurrentRenderRotation; // 视频旋转的角度
    private boolean mHWDecode = false;  // 硬件解码标志位，默认采用软件解码

    private TXCloudVideoView mPlayerView;

    /**
     * appendEventLog trims this log from the front, and clearLog empties it at every start.
     */
    StringBuffer mLogMsg = new StringBuffer("");
    private final int mLogMsgLenLimit = 3000;

    private long mStartPlayTS = 0;  // 开始播放时间，统计首屏时间
    private long mTrackingTouchTS = 0;  // 发生seek时间
    private boolean mStartSeek = false;  // 是否发生seek

    // 播放类型：2 为 FLV，3 为 HLS(m3u8)，4 为 MP4
    private int mPlayType = 0;

    private static final int CACHE_STRATEGY_FAST = 1;  //极速
    private static final int CACHE_STRATEGY_SMOOTH = 2;  //流畅
    private static final int CACHE_STRATEGY_AUTO = 3;  //自动

    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;

    /**
     * Puts the URL under the "url" extra, which initBaseData reads back during baseInit.
     */
    public static void openPage(Context mContext, String videoUrl) {
        Intent intent = new Intent(mContext, TXPlayerActivityTwo.class);
        intent.putExtra("url", videoUrl);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_txplayer;
    }

    @Override
    protected void initCreate() {
    }

    /**
     * TXPlayerActivityTwo_ViewBinding attaches this method to the iv_back view.
     */
    @OnClick(R.id.iv_back)
    void clickback_btn(View view) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * The order here matters: the player must exist before setCacheStrategy calls setConfig on it,
     * and the listeners must be in place before performClick starts playback.
     */
    @Override
    protected void baseInit() {
        initBaseData();

        // 初始化参数
        mCurrentRenderMode = 1;
        mCurrentRenderRotation = 0;

        mPlayConfig = new TXLivePlayConfig();

        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this);
        }
        mPlayerView = findViewById(R.id.video_view);
        mPlayerView.disableLog(true);
        mVideoPlay = false;

        // A tap toggles between playing and stopped; for mPlayType 2–4 a tap during playback
        // pauses or resumes instead of stopping. mVideoPlay flips only when startPlayRtmp
        // succeeds, so after a rejected URL the next tap tries again.
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlay) {
                    if (mPlayType == 2 || mPlayType == 3 || mPlayType == 4) {
                        if (mVideoPause) {
                            mLivePlayer.resume();
                            mBtnPlay.setBackgroundResource(R.mipmap.play_stop_two);
                        } else {
                            mLivePlayer.pause();
                            mBtnPlay.setBackgroundResource(R.mipmap.play_start_two);
                        }
                        mVideoPause = !mVideoPause;
                    } else {
                        stopPlayRtmp();
                        mVideoPlay = !mVideoPlay;
                    }
                } else {
                    if (startPlayRtmp(videoUrl)) {
                        mVideoPlay = !mVideoPlay;
                    }
                }
            }
        });

        //seekbar 用来调整播放地播放位置
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Runs for user drags and for setProgress calls from onPlayEvent alike; the value
                // is treated as seconds, so 125 shows as 02:05.
                int min = progress / 60;
                int sec = progress % 60;
                mTextStart.setText(String.format("%02d:%02d", min, sec));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Makes onPlayEvent skip progress updates while the thumb is held, so the bar does
                // not jump under the finger.
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mLivePlayer != null) {
                    mLivePlayer.seek(seekBar.getProgress());
                }
                // Stamping the release time makes onPlayEvent ignore progress events for the next
                // 500 ms while the seek takes effect.
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
            }
        });

        mTextDuration = findViewById(R.id.duration);
        mTextStart = findViewById(R.id.play_start);
        mTextDuration.setTextColor(Color.rgb(255, 255, 255));
        mTextStart.setTextColor(Color.rgb(255, 255, 255));

        // Lets the cache time adjust between CACHE_TIME_FAST and CACHE_TIME_SMOOTH.
        setCacheStrategy(CACHE_STRATEGY_AUTO);
        // Starts playback right away through the same handler a user tap runs.
        mBtnPlay.performClick();

    }

    //初始化基础数据
    private void initBaseData() {
        videoUrl = getIntent().getStringExtra("url");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Continues only if playback was active and not paused by the user; types 2–4 resume where
        // they were, and other types start again because onStop stopped them.
        if (mVideoPlay && !mVideoPause) {
            if (mPlayType != 2 && mPlayType != 3 && mPlayType != 4) {
                startPlayRtmp(videoUrl);
            } else {
                if (mLivePlayer != null) {
                    mLivePlayer.resume();
                }
            }
        }
        if (mPlayerView != null) {
            mPlayerView.onResume();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Types 2–4 keep their position by pausing; mPlayType is still 0 only when no URL was
        // accepted, and that case is fully stopped.
        if (mPlayType != 2 && mPlayType != 3 && mPlayType != 4) {
            stopPlayRtmp();
        } else {
            if (mLivePlayer != null) {
                mLivePlayer.pause();
            }
        }
        if (mPlayerView != null) {
            mPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // 视频播放开始，停止loading
        if (event == 2004) {
            stopLoadingAnimation();
            // Logs the time from the startPlayRtmp call to the first rendered frame.
            Log.d("AutoMonitor", "PlayFirstRender,cost=" + (System.currentTimeMillis() - mStartPlayTS));
        } else if (event == 2005) { // 视频播放进度

            // 如果是正在拖动进度条seek的话就不刷新了
            if (mStartSeek) {
                return;
            }
            int progress = bundle.getInt("EVT_PLAY_PROGRESS");
            int duration = bundle.getInt("EVT_PLAY_DURATION");

            int progressMin = progress / 60;
            int progressSec = progress % 60;

            int durationMin = duration / 60;
            int durationSec = duration % 60;

            // 避免操作后0.5秒内的进度跳动
            long curTS = System.currentTimeMillis();
            // Drops the event if it arrives within 500 ms of the last applied update or of a seek
            // release. Because the stamp is reset after each update, updates apply at most every
            // 500 ms: with an update at t=0, an event at 300 ms is dropped and one at 600 ms is
            // applied.
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            mTrackingTouchTS = curTS;

            if (mSeekBar != null) {
                mSeekBar.setProgress((int) progress);
            }
            if (mTextStart != null) {
                mTextStart.setText(String.format("%02d:%02d", progressMin, progressSec));
            }
            if (mTextDuration != null) {
                mTextDuration.setText(String.format("%02d:%02d", durationMin, durationSec));
            }
            if (mSeekBar != null) {
                mSeekBar.setMax((int) duration);
            }
            return;
        } else if (event == -2301 || event == 2006) {  // 网络断开或视频播放结束
            // Returns the screen to the stopped state and rewinds the bar, so the next tap starts
            // playback fresh.
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;

            if (mTextStart != null) {
                mTextStart.setText("00:00");
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
        } else if (event == 2007) {  // 缓冲中
            startLoadingAnimation();
        }

        // Progress events returned earlier and are never logged; other events are logged, and
        // negative codes also show their message in a toast.
        appendEventLog(event, bundle.getString("EVT_MSG"));
        if (event < 0) {
            Toast.makeText(getApplicationContext(), bundle.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        } else if (event == 2004) {
            stopLoadingAnimation();
        }
        // 播放结束后重新播放
        if (event == 2006) {
            // Restarts after the end event. The clearLog call inside startPlayRtmp wipes the entry
            // just appended, leaving only the start entry.
            mVideoPlay = startPlayRtmp(videoUrl);
        }

    }

    /**
     * Network status callbacks are ignored.
     */
    @Override
    public void onNetStatus(Bundle bundle) {
    }

    /**
     * These inherited list and refresh callbacks have empty bodies, so they do nothing on this
     * screen.
     */
    @Override
    public void showToastError() {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    /**
     * Repeating the current strategy does nothing. FAST pins the auto-adjust range at 1.0 for both
     * bounds, SMOOTH turns auto-adjust off with a fixed 5.0 cache, and AUTO lets the cache float
     * from 1.0 to 5.0. Unknown values are recorded but change nothing. mLivePlayer must already
     * exist.
     */
    public void setCacheStrategy(int nCacheStrategy) {
        if (mCacheStrategy == nCacheStrategy) {
            return;
        }

        mCacheStrategy = nCacheStrategy;
        switch (nCacheStrategy) {
            case CACHE_STRATEGY_FAST:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;

            case CACHE_STRATEGY_SMOOTH:
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
                mLivePlayer.setConfig(mPlayConfig);
                break;

            case CACHE_STRATEGY_AUTO:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            default:
                break;
        }
    }

    /**
     * 开始播放
     */
    private boolean startPlayRtmp(String strLiveUrl) {
        // Rejects a bad URL before touching the player; on success checkPlayUrl has set the
        // mPlayType passed to startPlay.
        if (!checkPlayUrl(strLiveUrl)) {
            return false;
        }
        clearLog();
        // Shows the stop icon first and switches it back below if startPlay fails. The listener is
        // registered again on every start because stopPlayRtmp removes it.
        mBtnPlay.setBackgroundResource(R.mipmap.play_stop_two);
        // 渲染view
        mLivePlayer.setPlayerView(mPlayerView);
        // 设置监听
        mLivePlayer.setPlayListener(this);
        // 硬解
        mLivePlayer.enableHardwareDecode(mHWDecode);

        // Render settings and config are applied on every start, so changes to these fields take
        // effect at the next start.
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);

        mLivePlayer.setConfig(mPlayConfig);

        // 开始播放
        int ret = mLivePlayer.startPlay(strLiveUrl, mPlayType);
        // A -2 result gets its own toast and then also takes the failure branch below.
        if (ret == -2) {
            Toast.makeText(getApplicationContext(), "非腾讯云链接地址，若要放开限制，请联系腾讯云商务团队", Toast.LENGTH_SHORT).show();
        }
        if (ret != 0) {
            mBtnPlay.setBackgroundResource(R.mipmap.play_start_two);
            return false;
        }
        appendEventLog(0, "点击播放按钮！播放类型：" + mPlayType);
        startLoadingAnimation();
        // Marks the start time for the first-render cost logged when event 2004 arrives.
        mStartPlayTS = System.currentTimeMillis();

        return true;
    }

    /**
     * 停止播放
     */
    private void stopPlayRtmp() {
        mBtnPlay.setBackgroundResource(R.mipmap.play_start_two);
        stopLoadingAnimation();
        // Removing the listener before stopping keeps the stopped session's events out of
        // onPlayEvent.
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
    }

    protected void clearLog() {
        mLogMsg.setLength(0);
    }

    private boolean checkPlayUrl(final String playUrl) {
        // The http, https and rtmp prefixes pass this check, but rtmp is rejected below, so only
        // http(s) URLs can play.
        if (TextUtils.isEmpty(playUrl) || (!playUrl.startsWith("http://") && !playUrl.startsWith("https://") && !playUrl.startsWith("rtmp://"))) {
            Toast.makeText(getApplicationContext(), "播放地址不合法!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 只支持 http/https 的 flv、m3u8、mp4 地址
        if (playUrl.startsWith("http://") || playUrl.startsWith("https://")) {
            if (playUrl.contains(".flv")) {
                mPlayType = 2;
            } else if (playUrl.contains(".m3u8")) {
                mPlayType = 3;
            } else if (playUrl.toLowerCase().contains(".mp4")) {
                mPlayType = 4;
            } else {
                Toast.makeText(getApplicationContext(), "播放地址不合法!", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(getApplicationContext(), "播放地址不合法!", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    protected void appendEventLog(int event, String message) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
        String date = sdf.format(System.currentTimeMillis());
        // Removes the oldest entries until the log is within mLogMsgLenLimit, then appends. Each
        // entry starts with a newline, so idx is 0 when the buffer begins with one: that one
        // character is cut, and the next pass cuts the entry text. For "\n[a]x\n[b]y" the passes
        // remove "\n" and then "[a]x", leaving "\n[b]y".
        while (mLogMsg.length() > mLogMsgLenLimit) {
            int idx = mLogMsg.indexOf("\n");
            int end = idx == 0 ? 1 : idx;
            mLogMsg = mLogMsg.delete(0, end);
        }

        mLogMsg = mLogMsg.append(("\n"));
        mLogMsg = mLogMsg.append("[").append(date).append("]").append(message);
    }

    private void startLoadingAnimation() {
        // Only mLoadingView is null-checked, and its drawable must be an AnimationDrawable or the
        // cast throws.
        if (mLoadingView != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mLoadingView.getDrawable()).start();
        }
    }

    private void stopLoadingAnimation() {
        if (mLoadingView != null) {
            loadingLayout.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingView.getDrawable()).stop();
        }
    }

}
