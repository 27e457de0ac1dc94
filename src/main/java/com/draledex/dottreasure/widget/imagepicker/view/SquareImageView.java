/*
 * An AppCompatImageView that always measures itself square, with the height taken from the width
 * it is given.
 */
package com.draledex.dottreasure.widget.imagepicker.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 重写了 ImageView 的 onMeasure 方法，让宽高始终保持一致
 */
public class SquareImageView extends AppCompatImageView {

    /**
     * Each shorter constructor passes null attributes or a 0 default style to the three-argument
     * one.
     */
    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as both specs and heightMeasureSpec is ignored, so an exact
        // 120px-wide cell gives a 120x120 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
