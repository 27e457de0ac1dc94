/*
 * Splits view-holder creation into two steps: a subclass builds the item's content view and then
 * wraps it in a holder. onCreateViewHolder is final, so every holder is created through both
 * steps, in that order.
 */
package com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * SwipeMenuRecyclerView 的适配器：子类给出每项的内容 View（onCreateContentView），
 * 再用它创建 ViewHolder（onCompatCreateViewHolder）。
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }
}
