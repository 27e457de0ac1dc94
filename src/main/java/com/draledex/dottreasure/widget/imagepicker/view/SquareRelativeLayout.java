/*
 * A RelativeLayout that always measures itself square, so its height follows the width it is
 * given.
 */
package com.draledex.dottreasure.widget.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 重写了 RelativeLayout 的 onMeasure 方法，让宽高始终保持一致
 */
public class SquareRelativeLayout extends RelativeLayout {

    /**
     * Each shorter constructor passes null attributes or a 0 default style to the three-argument
     * one.
     */
    public SquareRelativeLayout(Context context) {
        this(context, null);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice means a 200px-wide layout also gets an exact 200px height,
        // and its children are laid out inside that square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
