/*
 * Constants only. An enum names the three ways a custom room field changes.
 */
package com.draledex.dottreasure.mannger.room;

/**
 * 直播房间的公共定义：自定义字段的操作和错误码。
 */
public class MLVBCommonDef {

    /**
     * 房间自定义字段的操作：SET 设置，INC 加，DEC 减（INC、DEC 只用于数值）。
     */
    public enum CustomFieldOp {
        SET,
        INC,
        DEC
    }

    public static class LiveRoomErrorCode {
        /**
         * Zero is the only success value. Each failure has its own negative code, running from -1
         * to -6.
         */
        public static final int OK = 0;
        public static final int ERROR_NOT_LOGIN = -1;      // 未登录
        public static final int ERROR_NOT_IN_ROOM = -2;    // 不在房间中
        public static final int ERROR_PUSH = -3;           // 推流失败
        public static final int ERROR_PLAY = -4;           // 拉流失败
        public static final int ERROR_PARAMETERS_INVALID = -5; // 参数错误
        public static final int ERROR_NOT_SUPPORTED = -6;  // 本机不支持（连麦、PK 等）
    }
}
