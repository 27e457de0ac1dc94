/*
 * Feeds a swipe-menu RecyclerView with goods images. Each row shows a thumbnail loaded by Glide
 * and a label that counts from 1. The adapter works on the caller's list object itself:
 * removeIndex, addItem and addItemAll change that list and send the matching RecyclerView
 * notifications, and getAll returns the same list. Tapping a row's close icon reports the row's
 * current adapter position to the listener set through setOnItemDeleteListener; the adapter does
 * not remove the row by itself.
 */
package com.draledex.dottreasure.spage.entrygoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.beans.EditGoodsBean;
import com.draledex.dottreasure.page.xsp.videojoiner.ItemView;
import com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.SwipeMenuAdapter;

import java.util.ArrayList;

public class ImageDetailAdapter extends SwipeMenuAdapter<ImageDetailAdapter.DefaultViewHolder> {

    private ArrayList<EditGoodsBean> mTCVideoFileInfoList;
    private Context mContext;
    private ItemView.OnDeleteListener mOnDeleteListener;

    public ImageDetailAdapter(Context context, ArrayList<EditGoodsBean> list) {
        super();
        mContext = context;
        // The list is stored by reference, so changes made here are visible to the caller, and
        // changes made by the caller are visible here.
        mTCVideoFileInfoList = list;
    }


    /**
     * After a removal, every later row moves up one place, so the rows from index onward are
     * rebound to refresh their count labels. For example, removing index 1 from four rows relabels
     * the old third and fourth rows as second and third.
     */
    public void removeIndex(int index) {
        mTCVideoFileInfoList.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, mTCVideoFileInfoList.size());
    }

    public void addItem(EditGoodsBean item) {
        mTCVideoFileInfoList.add(item);

        // The new item is last, at position size minus one.
        notifyItemInserted(mTCVideoFileInfoList.size() - 1);
    }

    public void addItemAll(ArrayList<EditGoodsBean> list) {
        // start is taken before addAll, so the notified range begins at the first new row; adding
        // 3 items to a list of 5 notifies positions 5 to 7.
        int start = mTCVideoFileInfoList.size();
        mTCVideoFileInfoList.addAll(list);
        
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemDeleteListener(ItemView.OnDeleteListener listener) {
        mOnDeleteListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mTCVideoFileInfoList == null ? 0 : mTCVideoFileInfoList.size();
    }

    public EditGoodsBean getItem(int position) {
        return mTCVideoFileInfoList.get(position);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // The content view is inflated from swipe_detail_item, and SwipeMenuAdapter passes it to
        // onCompatCreateViewHolder.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_detail_item, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        EditGoodsBean info = mTCVideoFileInfoList.get(position);
        // The listener is set again on every bind because holders are recycled; a listener
        // replaced later reaches a row only when that row is bound again.
        holder.setOnDeleteListener(mOnDeleteListener);
        Glide.with(mContext).load(info.content_image_url).into(holder.ivThumb);
        // The label uses the 1-based position, so position 0 reads 第1张.
        holder.tvCount.setText("第"+(position+1)+"张");

    }
    public ArrayList<EditGoodsBean> getAll(){
        return mTCVideoFileInfoList;
    }



    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemView.OnDeleteListener mOnDeleteListener;
        ImageView ivThumb;
        TextView tvDuration;
        ImageView ivDelete;
        public TextView tvCount;
        public DefaultViewHolder(View itemView) {
            super(itemView);

            ivThumb = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            tvCount= (TextView) itemView.findViewById(R.id.count);
            // The duration text is always hidden in this adapter.
            tvDuration.setVisibility(View.GONE);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_close);
            ivDelete.setOnClickListener(this);
        }

        public void setOnDeleteListener(ItemView.OnDeleteListener listener) {
            mOnDeleteListener = listener;
        }

        /**
         * Sets text on tvDuration even though the constructor hides it.
         */
        public void setDuration(String duration) {
            tvDuration.setText(duration);
        }

        @Override
        public void onClick(View v) {
            if (mOnDeleteListener != null) {
                // getAdapterPosition gives the row's position at the moment of the click, so it
                // stays correct after earlier rows are removed; during a removal it can be
                // RecyclerView.NO_POSITION (-1).
                mOnDeleteListener.onDelete(getAdapterPosition());
            }
        }
    }
}
