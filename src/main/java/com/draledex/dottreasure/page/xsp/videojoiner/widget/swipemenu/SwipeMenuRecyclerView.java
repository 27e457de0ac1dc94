/*
 * A RecyclerView that attaches one ItemTouchHelper to itself when constructed, with a callback
 * that allows reordering by drag but no swiping. Dragging starts on long press only after
 * setLongPressDragEnabled(true), and each move is handed to the OnItemMoveListener, which updates
 * the data and adapter. Only the attribute-set constructor exists.
 */
package com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.touch.OnItemMoveListener;

/**
 * 可长按拖拽排序的 RecyclerView。拖动时把移动交给 OnItemMoveListener，由它更新数据和适配器。
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    /**
     * Defaults to false, so long-press dragging is off until enabled.
     */
    private boolean mLongPressDragEnabled;
    private OnItemMoveListener mOnItemMoveListener;

    private final ItemTouchHelper.Callback mCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            // Grid managers allow all four directions, and a horizontal LinearLayoutManager allows
            // left and right. Everything else allows only up and down, including a vertical linear
            // manager, a staggered grid (not a LinearLayoutManager subclass), and a null manager.
            LayoutManager lm = recyclerView.getLayoutManager();
            int dragFlags;
            if (lm instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (lm instanceof LinearLayoutManager
                    && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // Swipe flags are 0, so items can be dragged but not swiped away.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
            // Returning false rejects the move, so without a listener dragging changes nothing in
            // the data.
            if (mOnItemMoveListener == null) return false;
            return mOnItemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
            if (mOnItemMoveListener != null) {
                mOnItemMoveListener.onItemDismiss(viewHolder.getAdapterPosition());
            }
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return mLongPressDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }
    };

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The helper reads mCallback, which the field initializer has already created before this
        // constructor body runs.
        new ItemTouchHelper(mCallback).attachToRecyclerView(this);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        mLongPressDragEnabled = enabled;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        mOnItemMoveListener = listener;
    }
}
