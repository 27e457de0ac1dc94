/*
 * Holds only the callback that list items use to report which position to delete.
 */
package com.draledex.dottreasure.page.xsp.videojoiner;

/**
 * 图片/视频列表中的一项。列表项的删除按钮通过 OnDeleteListener 把该项的位置报给页面。
 */
public class ItemView {

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
