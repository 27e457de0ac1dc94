// Stand-in for Tencent LiteAV's TXLivePlayer (com.tencent.rtmp). No video is decoded: the player
// keeps its state (url, playing, paused, position) and reports the play events on the main
// thread. An http(s) url is first opened; if that fails it reports PLAY_ERR_NET_DISCONNECT, else
// PLAY_EVT_PLAY_BEGIN, then PLAY_EVT_PLAY_PROGRESS each second while not paused, with the
// position and the length (read from the media when it can be, else 0) in seconds, and
// PLAY_EVT_PLAY_END when the position reaches a known length.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Unlike LiteAV's player, an rtmp url is never connected to, so it reaches PLAY_EVT_PLAY_BEGIN
 * with no network check at all. enableHardwareDecode returns true on any device, where LiteAV
 * returns false when the device cannot decode in hardware. The view, config, render rotation and
 * render mode are stored but change nothing, and stopPlay ignores clearLastFrame. pause and resume
 * only stop and restart the one-second progress timer, and seek only moves the stored position, so
 * the next progress report counts on from it: seek(30) on a playing video makes the next tick
 * report 31.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    private static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config;
    private boolean hardwareDecode;
    private int renderRotation;
    private int renderMode;
    private String url;
    private boolean playing;
    private boolean paused;
    private boolean begun;
    private int position;
    private int duration;
    /** Bumped by each start and stop, so that work of an earlier session is dropped. */
    private int session;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    /** Returns 0 when playing starts, -1 for an url or type it cannot play. */
    public int startPlay(final String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl) || playType < PLAY_TYPE_LIVE_RTMP || playType > PLAY_TYPE_VOD_MP4) return -1;
        boolean http = playUrl.startsWith("http://") || playUrl.startsWith("https://");
        if (!http && !playUrl.startsWith("rtmp://")) return -1;
        stopPlay(false);
        url = playUrl;
        playing = true;
        paused = false;
        position = 0;
        duration = 0;
        final int mySession = session;
        final boolean vod = playType >= PLAY_TYPE_VOD_FLV;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String error = http(playUrl) ? open(playUrl) : null;
                final int length = error == null && vod ? readDuration(playUrl) : 0;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mySession != session) return;
                        if (error != null) {
                            playing = false;
                            event(TXLiveConstant.PLAY_ERR_NET_DISCONNECT, "无法打开播放地址: " + error);
                            return;
                        }
                        duration = length;
                        begun = true;
                        event(TXLiveConstant.PLAY_EVT_PLAY_BEGIN, "视频播放开始");
                        if (!paused) main.postDelayed(tick, 1000);
                    }
                });
            }
        }, "txlive-open").start();
        return 0;
    }

    private static boolean http(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /** Opens the url; returns null when it answers, else what went wrong. */
    private static String open(String playUrl) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(playUrl).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setRequestProperty("Range", "bytes=0-0");
            int code = c.getResponseCode();
            return code >= 400 ? "HTTP " + code : null;
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private static int readDuration(String playUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(playUrl, new HashMap<String, String>());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || paused) return;
            position++;
            Bundle b = new Bundle();
            b.putInt(TXLiveConstant.EVT_PLAY_PROGRESS, position);
            b.putInt(TXLiveConstant.EVT_PLAY_DURATION, duration);
            b.putString(TXLiveConstant.EVT_MSG, "");
            if (listener != null) listener.onPlayEvent(TXLiveConstant.PLAY_EVT_PLAY_PROGRESS, b);
            if (duration > 0 && position >= duration) {
                playing = false;
                event(TXLiveConstant.PLAY_EVT_PLAY_END, "视频播放结束");
            } else {
                main.postDelayed(this, 1000);
            }
        }
    };

    private void event(int code, String msg) {
        Bundle b = new Bundle();
        b.putString(TXLiveConstant.EVT_MSG, msg);
        if (listener != null) listener.onPlayEvent(code, b);
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        main.removeCallbacks(tick);
        playing = false;
        paused = false;
        begun = false;
        return 0;
    }

    public void pause() {
        if (!playing) return;
        paused = true;
        main.removeCallbacks(tick);
    }

    public void resume() {
        if (!playing || !paused) return;
        paused = false;
        if (begun) main.postDelayed(tick, 1000);
    }

    /** Moves to the given second (within the known length). */
    public int seek(int seconds) {
        position = Math.max(0, duration > 0 ? Math.min(seconds, duration) : seconds);
        return 0;
    }
}
