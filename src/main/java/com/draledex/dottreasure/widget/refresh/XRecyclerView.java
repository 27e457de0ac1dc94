/*
 * Lays out four kinds of rows through WrapAdapter: position 0 is the pull-down RefreshHeader, then
 * the added header views, then the caller's items, then the footer text. While the list is at its
 * top, onTouchEvent grows the refresh header and asks RefreshHeader on release whether to refresh.
 * When scrolling stops with the last row visible, onScrollStateChanged shows the footer and calls
 * onLoadMore. The caller ends each operation with refreshComplete, loadMoreComplete or setNoMore,
 * which clear the flags that block further loads.
 */
package com.draledex.dottreasure.widget.refresh;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with pull-down refresh, header views and a load-more footer. The adapter set on
 * it is wrapped, so positions of the caller's adapter start after getHeaderViewCount() rows.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Header view types are TYPE_HEADER_BASE minus the position, e.g. -1001 and -1002 for two
     * headers, so the caller's adapter must not use these values.
     */
    private static final int TYPE_REFRESH_HEADER = -5, TYPE_FOOTER = -3, TYPE_HEADER_BASE = -1000;
    private final List<View> headerViews = new ArrayList<>();
    private RefreshHeader refreshHeader;
    private TextView footView;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    /**
     * isLoadingData blocks a second onLoadMore until a completion call; isNoMore keeps the footer
     * showing and blocks load-more.
     */
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, isLoadingData, isNoMore;
    /**
     * -1 means no previous touch position.
     */
    private float lastY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new RefreshHeader(context);
        footView = new TextView(context);
        footView.setGravity(Gravity.CENTER);
        // 12dp of vertical padding, e.g. 24px at density 2.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footView.setPadding(0, pad, 0, pad);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until a load starts or setNoMore(true) is called.
        footView.setVisibility(GONE);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Only hides the footer; isLoadingData and isNoMore keep their values.
        if (!enabled) {
            footView.setVisibility(GONE);
        }
    }

    //样式编号只决定进度动画，这里统一用文字
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        // The arrow shows in every header state except refreshing.
        refreshHeader.arrow.setImageResource(resId);
    }

    public void addHeaderView(View view) {
        // getHeaderViewCount reads this list each time, so headers added before setAdapter are
        // counted too; after it, the wrapper is told to rebind.
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        // Includes the refresh header: two added headers give 3, and the caller's item 0 sits at
        // position 3.
        return headerViews.size() + 1;
    }

    public View getFootView() {
        return footView;
    }

    public void setRefreshing(boolean refreshing) {
        // Passing false does nothing; the header closes through refreshComplete.
        if (refreshing && pullRefreshEnabled && loadingListener != null) {
            refreshHeader.setState(BaseRefreshHeader.STATE_REFRESHING);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshHeader.refreshComplete();
        // Also clears isNoMore and isLoadingData, so a refreshed list can load more again.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        footView.setVisibility(GONE);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        // The text is set even when noMore is false and the footer is hidden; the next load
        // replaces it.
        footView.setText("没有更多了");
        footView.setVisibility(noMore ? VISIBLE : GONE);
    }

    public void reset() {
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The caller's adapter is wrapped, so getAdapter returns the wrapper and the
        // RecyclerView's positions include the header and footer rows.
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // Captured before it is replaced, so a lookup set earlier still sizes ordinary rows;
            // setting a lookup on the grid after this call replaces the wrapper.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take the full span; other positions are shifted back
                    // for the inner lookup, e.g. position 4 with 3 header rows asks it for 1.
                    return wrapAdapter != null && wrapAdapter.isOwnRow(position) ? grid.getSpanCount()
                            : inner.getSpanSize(position - getHeaderViewCount());
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more runs only when scrolling has stopped, one at a time, and never during a
        // refresh or after setNoMore(true).
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled || isNoMore
                || refreshHeader.state == BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int last;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // A staggered layout reports one last position per span; the largest is used.
            last = 0;
            for (int i : into) {
                last = Math.max(last, i);
            }
        } else {
            return;
        }
        // last at itemCount - 1 means the footer row is visible. itemCount above headers + 1 means
        // the caller has at least one item: 3 header rows and no items give 4, which is not above
        // 4.
        if (layoutManager.getChildCount() > 0 && last >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > getHeaderViewCount() + 1) {
            isLoadingData = true;
            footView.setText("正在加载...");
            footView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // After a reset, the first event seen, whatever its action, becomes the start point.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                // Only applies at the top of the list with the refresh header attached, and only
                // when pulling down or when the header is already open, so pushing up closes it
                // again.
                if (pullRefreshEnabled && !canScrollVertically(-1) && refreshHeader.getParent() != null
                        && (deltaY > 0 || refreshHeader.visibleHeight() > 0)) {
                    // The header moves by half the finger distance: a 100px drag opens it by 50px.
                    refreshHeader.onMove(deltaY / 2);
                    // Returning false here skips super.onTouchEvent, so the list does not also
                    // scroll with this move.
                    if (refreshHeader.visibleHeight() > 0 && refreshHeader.state < BaseRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                // Every other action, including UP and CANCEL, ends the gesture.
                lastY = -1;
                // releaseAction starts a refresh only when the header was released past its
                // threshold; otherwise it collapses the header.
                if (pullRefreshEnabled && refreshHeader.releaseAction() && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * The pull-down header: grows with the drag, refreshes when released past its threshold.
     */
    private static class RefreshHeader extends LinearLayout implements BaseRefreshHeader {
        final ImageView arrow;
        final TextView status;
        /**
         * 60dp, e.g. 180px at density 3; pulling the header taller than this arms a refresh.
         */
        final int threshold;
        /**
         * XRecyclerView reads this field directly to block load-more and touch handling.
         */
        int state = STATE_NORMAL;

        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
            arrow = new ImageView(context);
            status = new TextView(context);
            addView(arrow);
            addView(status);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int visibleHeight() {
            // The visible height is the layout params height, which starts at 0, so the header
            // stays collapsed until dragged.
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Negative heights clamp to 0: pushing up 30px from a height of 20px gives 0.
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void setState(int state) {
            this.state = state;
            if (state == STATE_REFRESHING) {
                // While refreshing, the header is held open at exactly the threshold height.
                setVisibleHeight(threshold);
                arrow.setVisibility(GONE);
                status.setText("正在刷新...");
            } else {
                arrow.setVisibility(VISIBLE);
                status.setText(state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : state == STATE_DONE ? "刷新完成" : "下拉刷新");
            }
        }

        @Override
        public void onMove(float offSet) {
            // Upward moves are ignored while the header is closed.
            if (visibleHeight() > 0 || offSet > 0) {
                setVisibleHeight(visibleHeight() + (int) offSet);
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    // The comparison is strict: with a 180px threshold, a height of 181 arms the
                    // release and 180 does not.
                    setState(visibleHeight() > threshold ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        @Override
        public boolean releaseAction() {
            // Only the armed state starts a refresh; the return value tells onTouchEvent to call
            // onRefresh.
            boolean refresh = state == STATE_RELEASE_TO_REFRESH;
            if (refresh) {
                setState(STATE_REFRESHING);
            } else if (state != STATE_REFRESHING) {
                // A release short of the threshold closes the header; a refresh in progress keeps
                // it open.
                setVisibleHeight(0);
            }
            return refresh;
        }

        @Override
        public void refreshComplete() {
            setState(STATE_DONE);
            setVisibleHeight(0);
            // The state is set directly, so the status text keeps the done message until the next
            // setState.
            state = STATE_NORMAL;
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Inner change notifications are shifted by the header count: an insert at inner
            // position 0 with 3 header rows is reported at position 3.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + getHeaderViewCount(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + getHeaderViewCount(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + getHeaderViewCount(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from + getHeaderViewCount(), to + getHeaderViewCount());
                }
            });
        }

        boolean isOwnRow(int position) {
            // Header rows and the footer, which is always the last position.
            return position < getHeaderViewCount() || position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // Header rows, items and the footer: 2 added headers and 5 items give 3 + 5 + 1 = 9.
            return getHeaderViewCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getHeaderViewCount()) {
                // Position 1 gives -1001 and position 2 gives -1002.
                return TYPE_HEADER_BASE - position;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - getHeaderViewCount());
        }

        @Override
        public long getItemId(int position) {
            return isOwnRow(position) ? NO_ID : adapter.getItemId(position - getHeaderViewCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View own = null;
            if (viewType == TYPE_REFRESH_HEADER) {
                own = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                own = footView;
            } else if (viewType <= TYPE_HEADER_BASE - 1 && viewType > TYPE_HEADER_BASE - 1 - headerViews.size()) {
                own = headerViews.get(TYPE_HEADER_BASE - viewType - 1);
            }
            if (own != null) {
                // A reused view is detached from any earlier parent first, because a view cannot
                // have two parents.
                if (own.getParent() != null) {
                    ((ViewGroup) own.getParent()).removeView(own);
                }
                // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(own) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isOwnRow(position)) {
                adapter.onBindViewHolder(holder, position - getHeaderViewCount());
            } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams slp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
                slp.setFullSpan(true);
                holder.itemView.setLayoutParams(slp);
            }
        }
    }
}
