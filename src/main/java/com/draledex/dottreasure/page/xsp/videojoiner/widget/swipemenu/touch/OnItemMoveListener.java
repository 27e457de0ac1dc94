package com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.touch;

/**
 * 列表拖拽监听。
 */
public interface OnItemMoveListener {

    /**
     * 长按拖动一项经过另一项时调用；实现方交换数据并通知适配器，返回 true 表示接受这次移动。
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 一项被滑出列表时调用。
     */
    void onItemDismiss(int position);
}
