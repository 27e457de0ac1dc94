/*
 * Draws grid lines for a RecyclerView. Each cell reserves a strip on its right and bottom, and
 * onDraw paints the divider into those strips. The strip thickness is the drawable's intrinsic
 * height, but never less than 1 pixel.
 */
package com.draledex.dottreasure.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines: a divider right of and below each cell (the system list divider unless one is given).
 */
public class DividerGridItem extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItem(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerGridItem(Context context, Drawable divider) {
        mDivider = divider;
    }

    private int size() {
        // An intrinsic height of -1 or 0 is raised to 1; with no divider, onDraw paints nothing
        // but offsets stay 1 pixel.
        return mDivider == null ? 1 : Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs size pixels past the right edge, so it also fills the corner
            // where the right strip ends.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            mDivider.draw(c);
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size(), size());
    }
}
