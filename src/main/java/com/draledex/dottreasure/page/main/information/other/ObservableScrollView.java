/*
 * Extends ScrollView so that one registered ScrollViewListener is told of every scroll offset
 * change, after the base class has handled it.
 */
package com.draledex.dottreasure.page.main.information.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 会把每次滚动位置变化报给 ScrollViewListener 的 ScrollView。
 */
public class ObservableScrollView extends ScrollView {

    /**
     * There is a single listener slot: setting a new listener replaces the old one, and null stops
     * the reports.
     */
    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener the scroll is still processed and only the report is skipped.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
