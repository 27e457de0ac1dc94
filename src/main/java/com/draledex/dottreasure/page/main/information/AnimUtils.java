/*
 * Static scale helpers built on View.animate(). configureHideYView flattens a view about its top
 * edge. showViewByScale builds a decelerating animation back to full size but leaves starting it
 * to the caller. hideViewByScaleY collapses a view upward and starts at once.
 */
package com.draledex.dottreasure.page.main.information;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * 详情页的缩放显示/隐藏动画。
 */
public class AnimUtils {

    /**
     * In milliseconds; used by the one-argument show and by the hide.
     */
    private static final int DEFAULT_DURATION = 300;

    /**
     * 先把 View 纵向压扁到 0（看不见），等 showViewByScale 再展开。
     */
    public static void configureHideYView(View view) {
        view.setScaleY(0f);
        // A pivot at 0 anchors the scaling to the top edge, so the view unfolds downward.
        view.setPivotY(0f);
    }

    /**
     * 把 View 缩放回原大小，返回的动画由调用方 start()。
     */
    public static ViewPropertyAnimator showViewByScale(View view) {
        return showViewByScale(view, DEFAULT_DURATION);
    }

    public static ViewPropertyAnimator showViewByScale(View view, int duration) {
        // scaleX is also set back to 1, so a view scaled on either axis returns to full size.
        return view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator());
    }

    /**
     * 纵向收起 View（立即开始）。
     */
    public static void hideViewByScaleY(View view) {
        view.setPivotY(0f);
        view.animate().scaleY(0f).setDuration(DEFAULT_DURATION).start();
    }
}
