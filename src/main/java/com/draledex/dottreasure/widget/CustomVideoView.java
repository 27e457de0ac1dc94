/*
 * Makes the video view take exactly the size its layout gives it. Measuring ignores the video's
 * aspect ratio and uses each spec's size, or 0 when the spec is unspecified.
 */
package com.draledex.dottreasure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满布局大小的 VideoView：不按视频宽高比缩小自己，调用方给多大就显示多大。
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
