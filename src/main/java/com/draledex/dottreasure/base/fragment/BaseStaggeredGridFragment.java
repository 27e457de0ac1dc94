/*
 * Shows paged server data in a pull-to-refresh, load-more staggered grid, two columns by default,
 * whose cells a subclass lays out and binds. A pull or a scroll to the end calls onRefresh or
 * onLoadMore, which set PAGE, build the body with getRequestParams and pass it to
 * mPresenter.requestDate. Results come back through the BaseTview callbacks: showFinishDates
 * builds or refills the adapter and grid, showRefreshFinish and loadMoreFinish replace or append
 * cells, and hasNoMoreDate and showToastError step PAGE back. The column count is read only when
 * the grid is first built, so setSpanCount has to be called before the first showFinishDates.
 */
package com.draledex.dottreasure.base.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.widget.StaggeredDividerItemDecoration;
import com.draledex.dottreasure.widget.refresh.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Description：BaseStaggeredGridFragment
 */
public abstract class BaseStaggeredGridFragment<T extends BasePresenter, K> extends BaseFragment<T>
        implements BaseTview<K>, XRecyclerView.LoadingListener{

    /**
     * One map serves every page request; only page_no and page_size are overwritten each time, so
     * any other key a subclass adds is sent with every refresh and load-more.
     */
    protected Map<String, String> params = new HashMap<>();
    protected String methrod;
    /**
     * One-based page counter: set to 1 by onRefresh, raised by onLoadMore before the request,
     * lowered by hasNoMoreDate and showToastError.
     */
    protected int PAGE = 1;
    protected String page_no = "page_no", page_size = "page_size";

    protected abstract int getItemLayout();

    /**
     * Called from the adapter's convert for each cell, to bind item at position into a holder
     * inflated from getItemLayout.
     */
    protected abstract void fitDates(BaseViewHolder helper, K item, int position);

    public XRecyclerView mRecyclerView;
    protected RecycleViewAdapter<K> mAdapter;
    public RelativeLayout ll_common_title;
    public LinearLayout ll_title_left;
    public ImageView iv_title_back;
    public ImageView top_logo;
    public TextView tv_title_name;
    public ImageView toTop;
    public ImageView battle_btn;
    public LinearLayout ll_title_right;
    public TextView tv_title_sc;
    public LinearLayout ll_title_search;


    /**
     * These setters only replace the field; baseInitView reassigns each of them from the layout,
     * so a value set earlier is overwritten.
     */
    public RelativeLayout getLl_common_title() {
        return ll_common_title;
    }

    public void setLl_common_title(RelativeLayout ll_common_title) {
        this.ll_common_title = ll_common_title;
    }

    public LinearLayout getLl_title_left() {
        return ll_title_left;
    }

    public void setLl_title_left(LinearLayout ll_title_left) {
        this.ll_title_left = ll_title_left;
    }

    public ImageView getIv_title_back() {
        return iv_title_back;
    }

    public void setIv_title_back(ImageView iv_title_back) {
        this.iv_title_back = iv_title_back;
    }

    public ImageView getTop_logo() {
        return top_logo;
    }

    public void setTop_logo(ImageView top_logo) {
        this.top_logo = top_logo;
    }

    public TextView getTv_title_name() {
        return tv_title_name;
    }

    public void setTv_title_name(TextView tv_title_name) {
        this.tv_title_name = tv_title_name;
    }

    public LinearLayout getLl_title_right() {
        return ll_title_right;
    }

    public void setLl_title_right(LinearLayout ll_title_right) {
        this.ll_title_right = ll_title_right;
    }

    public TextView getTv_title_sc() {
        return tv_title_sc;
    }

    public void setTv_title_sc(TextView tv_title_sc) {
        this.tv_title_sc = tv_title_sc;
    }

    public LinearLayout getLl_title_search() {
        return ll_title_search;
    }

    public void setLl_title_search(LinearLayout ll_title_search) {
        this.ll_title_search = ll_title_search;
    }

    @Override
    protected void baseInit() {
        showLoading();
    }

    @Override
    protected void baseInitView() {
        // findViewById returns null for any id absent from the inflated layout, and every later
        // list callback uses mRecyclerView, so this must run first.
        mRecyclerView = (XRecyclerView) mRootView.findViewById(R.id.recycleView);
        ll_common_title = (RelativeLayout) mRootView.findViewById(R.id.ll_common_title);
        ll_title_left = (LinearLayout) mRootView.findViewById(R.id.ll_title_left);
        iv_title_back = (ImageView) mRootView.findViewById(R.id.iv_title_back);
        top_logo = (ImageView) mRootView.findViewById(R.id.top_logo);
        tv_title_name = (TextView) mRootView.findViewById(R.id.tv_title_name);
        ll_title_right = (LinearLayout) mRootView.findViewById(R.id.ll_title_right);
        tv_title_sc = (TextView) mRootView.findViewById(R.id.tv_title_sc);
        ll_title_search = (LinearLayout) mRootView.findViewById(R.id.ll_title_search);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_main_common;
    }

    @Override
    protected RequestBody getRequestParams() {
        // Example: with PAGE at 2 the body carries page_no "2" and page_size "12"; the page size
        // is always 12.
        params.put(page_no, "" + PAGE);
        params.put(page_size, "12");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    /**
     * Built once, inside the first showFinishDates, with the spanCount current at that moment.
     */
    public StaggeredGridLayoutManager staggeredGridLayoutManager;
    public int spanCount = 2;

    /**
     * Has no effect on a grid already built: the layout manager is never recreated, so call this
     * before the first showFinishDates.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;//设置列数
    }

    @Override
    public void showFinishDates(List<K> list) {
        refreshView();
        // Only the first call creates the adapter and configures the grid; later calls just hand
        // over the new list, so the decoration and listeners are added once and are not stacked.
        if (null == mAdapter) {
            mAdapter = new RecycleViewAdapter<K>(getItemLayout(), list) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, K k, int position) {
                    fitDates(baseViewHolder, k, position);
                }
            };
            // The second argument 1 is StaggeredGridLayoutManager.VERTICAL, so columns fill top to
            // bottom; gap strategy 0 is GAP_HANDLING_NONE, so cells are not moved to close gaps
            // between columns.
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, 1);
            staggeredGridLayoutManager.setGapStrategy(0);
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            // Set to false because the cells vary in height, so item changes can change the list's
            // size.
            mRecyclerView.setHasFixedSize(false);
            mRecyclerView.setAnimation(null);

            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
            //刷新监听
            mRecyclerView.setLoadingListener(this);
            // Added once here; adding it on every call would stack duplicate dividers.
            mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 5));
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }
            });
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // Unlike the list base class, this branch does not call refreshComplete;
            // showRefreshFinish does that.
            mAdapter.setNewData(list);
        }
        // item onclick
        mAdapter.setOnRecyclerViewItemChildClickListener(new RecycleViewAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(RecycleViewAdapter adapter, View view, int position) {
                onItemClick(view, position);
            }
        });
    }

    protected void onItemClick(View view, int position) {

    }

    @Override
    public void hasNoMoreDate() {
        mRecyclerView.setNoMore(true);
        // Undoes the increment from onLoadMore, e.g. from 5 back to 4 when page 5 is empty;
        // without a lower bound, a call at page 1 leaves PAGE at 0.
        PAGE--;
    }

    @Override
    public void setFooterVisibility(int visibility) {
        mRecyclerView.getFootView().setVisibility(visibility);
    }

    @Override
    public void loadMoreFinish(List list) {
        mRecyclerView.loadMoreComplete();
        // Needs mAdapter from an earlier showFinishDates; the new page's cells go to
        // addDataAndNotify.
        mAdapter.addDataAndNotify(list);
    }

    @Override
    public void showRefreshFinish(List list) {
        mRecyclerView.refreshComplete();
        mAdapter.setNewData(list);
    }

    @Override
    public void showToastError() {
        mRecyclerView.reset();
        // Undoes the increment from onLoadMore so a retried load-more asks for the same page
        // again; a failed first-page request leaves PAGE at 1.
        if (PAGE > 1) {
            PAGE--;
        }
        Toast.makeText(mContext, "网络环境不好", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // PAGE must be reset before getRequestParams reads it, so the refresh request asks for
        // page 1.
        PAGE = 1;
        mPresenter.requestDate(getRequestParams(), "REFRESH_r");
    }

    @Override
    public void onLoadMore() {
        // Raised before the body is built, so the request names the next page, e.g. going from 1
        // to 2.
        PAGE++;
        mPresenter.requestDate(getRequestParams(), "LOAD_MORE_l");
    }


    protected RecyclerView.LayoutManager getLayoutManager() {
        // Returns a new GridLayoutManager on every call, with spanCount equal columns instead of
        // staggered ones.
        return new GridLayoutManager(mContext, spanCount);
    }

}
