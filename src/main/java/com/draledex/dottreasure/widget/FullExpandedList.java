/*
 * Swaps the parent's height spec for a huge AT_MOST limit before ListView measures, so all rows
 * count toward its height; width passes through unchanged.
 */
package com.draledex.dottreasure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 全部展开的 ListView：高度按所有行测量，自身不滚动，放在 ScrollView 里使用。
 */
public class FullExpandedList extends ListView {

    public FullExpandedList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size inside the bits MeasureSpec leaves for the size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
