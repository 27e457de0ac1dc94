// Stand-in for Tencent LiteAV's TXLivePusher (com.tencent.rtmp). No camera or encoder is used:
// the pusher keeps its state (preview view, push url, pushing) and reports PUSH_EVT_PUSH_BEGIN
// for an rtmp:// url on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    /** Background music events. */
    public interface OnBGMNotify {
        void onBGMStart();
    }

    private ITXLivePushListener listener;
    private TXCloudVideoView previewView;
    private String url;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        previewView = null;
    }

    /** Returns 0 when pushing starts, -1 for an url that is not rtmp://. */
    public int startPusher(String pushUrl) {
        if (pushUrl == null || !pushUrl.startsWith("rtmp://")) return -1;
        url = pushUrl;
        pushing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!pushing || listener == null) return;
                Bundle b = new Bundle();
                b.putString(TXLiveConstant.EVT_MSG, "开始推流");
                listener.onPushEvent(TXLiveConstant.PUSH_EVT_PUSH_BEGIN, b);
            }
        });
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        url = null;
    }
}
