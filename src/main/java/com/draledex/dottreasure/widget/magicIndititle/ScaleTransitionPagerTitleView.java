/*
 * A MagicIndicator pager title that keeps the parent's colour transition and also scales with
 * paging progress, between mMinScale and full size.
 */
package com.draledex.dottreasure.widget.magicIndititle;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // A linear ramp up. With the default 0.85, enterPercent 0 gives 0.85, 0.5 gives 0.925, and
        // 1 gives 1.0.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The mirror ramp down. leavePercent 0 gives 1.0 and 1 gives mMinScale; with the default,
        // 0.5 gives 0.925.
        setScaleX((mMinScale-1.0f) * leavePercent + 1.0f);
        setScaleY((mMinScale-1.0f) * leavePercent + 1.0f);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * The new value only affects the next onEnter or onLeave call; the current scale is left as it
     * is.
     */
    public void setMinScale(float mMinScale) {
        this.mMinScale = mMinScale;
    }
}
