// Stand-in for Tencent LiteAV's TXLiveConstant (com.tencent.rtmp): the event codes and bundle
// keys that the player and pusher stand-ins report.
package com.tencent.rtmp;

public class TXLiveConstant {
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    static final int PLAY_EVT_PLAY_END = 2006;
    static final int PLAY_ERR_NET_DISCONNECT = -2301;

    public static final String EVT_MSG = "EVT_MSG";
    /** Seconds played. */
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    /** Length of the video in seconds, 0 when unknown (a live stream). */
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
}
