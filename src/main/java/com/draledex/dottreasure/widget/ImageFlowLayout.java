package com.draledex.dottreasure.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放图片的流式布局：图片按行排列，一行放不下换行。
 */
public class ImageFlowLayout extends MyFlowLayout {

    public ImageFlowLayout(Context context) {
        super(context);
    }

    public ImageFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
