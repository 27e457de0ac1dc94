/*
 * Callback that receives the scrolling view with its new and previous offsets.
 */
package com.draledex.dottreasure.page.main.information.other;

import android.widget.ScrollView;

/**
 * ObservableScrollView 的滚动回调。
 */
public interface ScrollViewListener {
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
