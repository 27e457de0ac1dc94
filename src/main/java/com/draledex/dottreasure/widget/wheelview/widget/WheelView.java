/*
 * A ListView whose real rows come from the inner RowAdapter, which maps each row to a data index
 * through rowToIndex and draws it through a SimpleWheelAdapter. The setters for data, size and
 * loop mode rebuild the rows and call showSelection, which scrolls so that mSelection sits in the
 * centre row. When scrolling stops, snapToRow aligns the list to a whole row and reports the newly
 * centred item. Every scroll and layout recolours the rows so the centre one stands out. The row
 * adapter is attached only by setWheelAdapter, so nothing shows until it is called.
 */
package com.draledex.dottreasure.widget.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draledex.dottreasure.widget.wheelview.adapter.SimpleWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直列表，一次显示 wheelSize 行（奇数），停下时吸附到整行，正中一行即选中项，
 * 通过 OnWheelItemSelectedListener 报告它在数据中的位置。loop 为 true 时首尾相接循环滚动。
 */
public class WheelView<T> extends ListView {

    /**
     * 皮肤：None 为不画选中框。
     */
    public enum Skin {
        None
    }

    /**
     * 文字颜色：textColor 为普通行，selectedTextColor 为正中选中行；-1 表示用默认色。
     */
    public static class WheelViewStyle {
        public int textColor = -1;
        public int selectedTextColor = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    // 循环模式下数据重复的遍数，初始停在中间，两个方向都能滚很久
    private static final int LOOP_TIMES = 1000;

    /**
     * Fixed row height of 40dp in pixels. The view height is this value times mWheelSize, and both
     * snapping and the centre check assume every row is this tall.
     */
    private final int mItemHeight;
    private int mWheelSize = 3;
    private boolean mLoop;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private SimpleWheelAdapter mWheelAdapter;
    private List<T> mList = new ArrayList<>();
    /**
     * Index into mList, not a list row; the matching row is derived from it by topRowOf.
     */
    private int mSelection = 0;
    private OnWheelItemSelectedListener<T> mListener;
    private final RowAdapter mRowAdapter = new RowAdapter();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A drag or fling can stop between two rows, so the list is realigned once it is
                // idle.
                if (scrollState == SCROLL_STATE_IDLE) {
                    snapToRow();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll step, so the highlight follows whichever row is under the
                // centre line.
                refreshColors();
            }
        });
    }

    public void setWheelAdapter(SimpleWheelAdapter adapter) {
        mWheelAdapter = adapter;
        mWheelAdapter.setData(mList);
        super.setAdapter(mRowAdapter);
        showSelection();
    }

    /**
     * 可见行数，偶数会加一成奇数，保证有正中一行。
     */
    public void setWheelSize(int wheelSize) {
        // Examples: 4 becomes 5, 5 stays 5, 0 becomes 1, and -3 becomes 1 through Math.max.
        mWheelSize = wheelSize % 2 == 0 ? wheelSize + 1 : Math.max(wheelSize, 1);
        // In non-loop mode the row count depends on half(), and the measured height depends on
        // mWheelSize, so both the notify and the requestLayout are needed.
        mRowAdapter.notifyDataSetChanged();
        requestLayout();
        showSelection();
    }

    public void setWheelData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(mList);
        }
        // New data always restarts at index 0, and no listener call is made here.
        mSelection = 0;
        mRowAdapter.notifyDataSetChanged();
        showSelection();
    }

    // None 不画选中框，也就无需记下
    public void setSkin(Skin skin) {
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        // Loop mode changes both the row count and the row-to-index mapping, so the rows are
        // rebuilt and the selection is centred again.
        mRowAdapter.notifyDataSetChanged();
        showSelection();
    }

    /**
     * 可点击时，点哪一行就把它滚到正中并选中。
     */
    public void setWheelClickable(boolean clickable) {
        if (clickable) {
            setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                    // row is a list row, not a data index. Blank padding rows map to -1 and are
                    // ignored.
                    int index = rowToIndex(row);
                    if (index >= 0) {
                        setSelection(index);
                    }
                }
            });
        } else {
            setOnItemClickListener(null);
        }
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style == null ? new WheelViewStyle() : style;
        refreshColors();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    /**
     * 选中数据中的第 index 项（滚到正中），并通知监听者。越界的 index 被忽略。
     */
    @Override
    public void setSelection(int index) {
        // This check also covers empty data, where every index is out of range.
        if (index < 0 || index >= mList.size()) {
            return;
        }
        mSelection = index;
        showSelection();
        // The listener is told even when index equals the current selection.
        notifySelected();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced, so the wheel is always exactly mWheelSize rows
        // tall. For example, 3 rows at 40dp give 120dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Rows that layout creates or moves may be recycled TextViews still carrying an old
        // colour, so colours are set again after each layout.
        refreshColors();
    }

    private int half() {
        return mWheelSize / 2;
    }

    // 让 index 这一项停在正中时，列表顶行的行号
    private int topRowOf(int index) {
        if (mLoop && !mList.isEmpty()) {
            // Example: with 10 items, wheelSize 3 and index 2, the top row is 10*500+2-1 = 5001,
            // in the middle copy. The centre row is then 5002, and 5002 % 10 = 2.
            return mList.size() * (LOOP_TIMES / 2) + index - half();
        }
        // In non-loop mode the half() blank rows before the data cancel the minus half(), so the
        // top row number equals the index.
        return index;
    }

    // 行号对应的数据位置；非循环模式首尾的空白行返回 -1
    private int rowToIndex(int row) {
        if (mList.isEmpty()) return -1;
        // For example, row 5002 with 10 items gives index 2.
        if (mLoop) return row % mList.size();
        int index = row - half();
        // Example with wheelSize 5 and half 2: rows 0 and 1 are blank, and row 2 is index 0.
        return index >= 0 && index < mList.size() ? index : -1;
    }

    private void showSelection() {
        if (getAdapter() != null && !mList.isEmpty()) {
            // This needs the row adapter attached and data present. Otherwise the index is only
            // kept in mSelection and applied by a later call, such as the one in setWheelAdapter.
            super.setSelectionFromTop(topRowOf(mSelection), 0);
        }
    }

    private void snapToRow() {
        View first = getChildAt(0);
        if (first == null || mList.isEmpty()) return;
        int top = getFirstVisiblePosition();
        // If more than half of the top row has scrolled out above, the next row becomes the top.
        // With 100px rows, a top of -60 moves on to the next row, while -40 stays.
        if (-first.getTop() > mItemHeight / 2) {
            top++;
        }
        if (first.getTop() != 0) {
            // When this scroll settles and reaches idle again, this method runs once more. The
            // centre then gives the same index, so the listener is not told twice.
            smoothScrollToPositionFromTop(top, 0);
        }
        // The selection is read from the target top row, before the smooth scroll ends. The centre
        // row is half() rows below that top row.
        int index = rowToIndex(top + half());
        if (index >= 0 && index != mSelection) {
            mSelection = index;
            notifySelected();
        }
    }

    private void notifySelected() {
        // With empty data, mSelection 0 fails this check, so no call is made with a missing
        // element.
        if (mListener != null && mSelection < mList.size()) {
            mListener.onItemSelected(mSelection, mList.get(mSelection));
        }
    }

    // 正中一行用选中色，其余用普通色
    private void refreshColors() {
        int normal = mStyle.textColor != -1 ? mStyle.textColor : Color.GRAY;
        int selected = mStyle.selectedTextColor != -1 ? mStyle.selectedTextColor : Color.BLACK;
        int centerY = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                // A row counts as centred when its span from top to bottom contains the mid
                // height. With a height of 120 and rows at 0-40, 40-80 and 80-120, only the middle
                // row holds 60.
                boolean center = child.getTop() <= centerY && child.getBottom() > centerY;
                ((TextView) child).setTextColor(center ? selected : normal);
            }
        }
    }

    /**
     * 列表实际的行：循环模式为数据重复 LOOP_TIMES 遍；否则首尾各加 wheelSize/2 个空白行，
     * 让第一项和最后一项也能滚到正中。
     */
    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mList.isEmpty()) return 0;
            // Example with 10 items and wheelSize 5: loop mode gives 10000 rows, and plain mode
            // gives 10+4 = 14.
            return mLoop ? mList.size() * LOOP_TIMES : mList.size() + half() * 2;
        }

        @Override
        public Object getItem(int row) {
            int index = rowToIndex(row);
            return index < 0 ? null : mList.get(index);
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep blank spacer views and data TextViews in separate recycle pools,
            // so each getView call receives a convertView of the matching kind.
            return 2;
        }

        @Override
        public int getItemViewType(int row) {
            return rowToIndex(row) < 0 ? 1 : 0;
        }

        @Override
        public boolean isEnabled(int row) {
            // Spacer rows cannot be clicked or selected.
            return rowToIndex(row) >= 0;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            int index = rowToIndex(row);
            View view;
            if (index < 0) {
                // A spacer is a bare View that draws nothing and only takes up a row's height.
                view = convertView != null ? convertView : new View(getContext());
            } else {
                view = mWheelAdapter.getView(index, convertView, parent);
            }
            // Every row is forced to the fixed height, whatever the inner adapter set. The
            // measured height and snapping depend on this.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            return view;
        }
    }
}
