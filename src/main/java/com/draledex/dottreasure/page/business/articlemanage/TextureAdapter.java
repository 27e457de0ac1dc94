/*
 * Renders a list of TextureModel tags in a RecyclerView, showing each item's name. The item whose
 * index equals thisPosition is highlighted with white text and the selected background. A
 * registered OnItemClickListener gets the tapped position, but the adapter itself does not change
 * the selection. The caller sets it with setThisPosition and must refresh the list for the
 * highlight to move.
 */
package com.draledex.dottreasure.page.business.articlemanage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.beans.TextureModel;

import java.util.List;

/**
 * 标签
 *
 */
public class TextureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<TextureModel> list;
    private OnItemClickListener onRecyclerViewItemClickListener;
    private int thisPosition;   //当前选中的位置

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public interface OnItemClickListener {
        /**
         * 点击
         *
         * @param position
         */
        void onClick(int position);

        /**
         * 长按点击
         *
         * @param position
         */
        void onLongClick(int position);
    }

    /**
     * The list is kept by reference, not copied, so items added to it later appear once the
     * adapter is notified.
     */
    public TextureAdapter(Context mContext, List<TextureModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载创建视图
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_article, parent, false);
        RecViewViewHolder viewHolder = new RecViewViewHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecViewViewHolder myHolder = (RecViewViewHolder) holder;
        //填充数据
        if (myHolder != null) {
            myHolder.name.setText(list.get(position).name);
            if (position == getthisPosition()) {
                myHolder.name.setTextColor(mContext.getResources().getColor(R.color.white));
                myHolder.rl.setBackgroundResource(R.drawable.bg_texture_true);
            } else {
                myHolder.name.setTextColor(mContext.getResources().getColor(R.color.white9));
                myHolder.rl.setBackgroundResource(R.drawable.bg_texture);
            }
        }
        //设置item的点击响应事件
        if (onRecyclerViewItemClickListener != null) {
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onClick(position);
                }
            });
            //设置item的长按响应事件
            myHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the name text and the rl background container, both looked up from item_grid_article.
     */
    class RecViewViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RelativeLayout rl;


        public RecViewViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);

        }
    }
}
