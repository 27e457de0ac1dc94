/*
 * Uses the same height approach as FullExpandedList, for a GridView: the incoming height spec is
 * ignored and width is measured as given.
 */
package com.draledex.dottreasure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 全部展开的 GridView：高度按所有行测量，自身不滚动，放在 ScrollView 里使用。
 */
public class MeetChatGridView extends GridView {

    public MeetChatGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 加最大高度，让 GridView 把所有行都量进去
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shifted maximum keeps the size inside the bits MeasureSpec leaves for the size.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
