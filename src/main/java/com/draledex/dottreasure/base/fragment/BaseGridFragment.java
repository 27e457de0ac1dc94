package com.draledex.dottreasure.base.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.draledex.dottreasure.widget.refresh.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * A base fragment for a paged, two-column-by-default grid with pull-to-refresh and load-more in an
 * XRecyclerView. It finds the shared title views, shows the loading state, and builds the grid
 * adapter on the first showFinishDates. The PAGE counter is raised or reset before each presenter
 * request and rolled back when there is no more data or a request fails. The page number and page
 * size go out through a shared parameter map.
 */
public abstract class BaseGridFragment<T extends BasePresenter, K> extends BaseFragment<T> implements BaseTview<K>, XRecyclerView.LoadingListener {
    public XRecyclerView mRecyclerView;
    public ImageView battle_btn;
    public RelativeLayout ll_common_title;
    public LinearLayout ll_title_left;
    public ImageView iv_title_back;
    public ImageView top_logo;
    public TextView tv_title_name;
    public LinearLayout ll_title_right;
    public TextView tv_title_sc;
    public LinearLayout ll_title_search;
    public ImageView toTop;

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

    protected RecycleViewAdapter<K> mAdapter;
    /**
     * This map persists across requests, so entries a subclass adds stay in every later request
     * body.
     */
    protected Map<String, String> params = new HashMap<>();

    /**
     * PAGE is 1-based. onRefresh resets it to 1, and onLoadMore raises it before the request is
     * sent.
     */
    protected int PAGE = 1;
    protected String page_no = "page_no";
    protected String page_size = "page_size";
    protected String methrod;

    @Override
    protected void baseInit() {
        // The controller was already built from mRecyclerView, which baseInitView found before
        // this hook runs.
        showLoading();
    }

    @Override
    protected void baseInitView() {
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
        // Worked example: with PAGE at 2, page_no is set to "2" and page_size is always "12".
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    public void hasNoMoreDate() {
        mRecyclerView.setNoMore(true);
        // Undoes the increment from onLoadMore. Loading more from page 3 requests page 4, and this
        // puts PAGE back to 3.
        PAGE = PAGE - 1;
    }

    @Override
    public void loadMoreFinish(List list) {
        mRecyclerView.loadMoreComplete();
        // These two methods assume showFinishDates has already built mAdapter. loadMoreFinish
        // appends the page, while showRefreshFinish replaces the whole list.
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
        // A failed refresh leaves PAGE at 1. A failed load-more rolls back its increment.
        if (PAGE > 1) {
            PAGE = PAGE - 1;
        }

        Toast.makeText(mContext, "网络环境不好", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        PAGE = 1;
        mPresenter.requestDate(getRequestParams(), "REFRESH_r");
    }

    @Override
    public void onLoadMore() {
        PAGE += 1;
        mPresenter.requestDate(getRequestParams(), "LOAD_MORE_l");
    }

    protected abstract int getItemLayout();

    protected abstract void fitDates(BaseViewHolder holder, K k, int i);

    private int spanCount = 2;

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // The span count is read only when the adapter is first built, so setSpanCount must be
        // called before the first showFinishDates.
        return new GridLayoutManager(mContext, spanCount);
    }

    @Override
    public void showFinishDates(List<K> list) {
        // Restores the content view from whatever loading, empty or error state is showing.
        refreshView();
        // The first call builds the adapter and sets up the list once. Later calls hand the new
        // list to the adapter.
        if (mAdapter == null) {
            mAdapter = new RecycleViewAdapter<K>(getItemLayout(), list) {
                @Override
                protected void convert(BaseViewHolder holder, K shopBean2s, int position) {
                    fitDates(holder, shopBean2s, position);
                }
            };

            mRecyclerView.setLayoutManager(getLayoutManager());
            mRecyclerView.setRefreshProgressStyle(22);
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(list);
        }

        // The listener is replaced on every call. Holders read the listener field when clicked, so
        // existing rows use the new one. The position passed on is already offset for header rows.
        mAdapter.setOnRecyclerViewItemChildClickListener(new RecycleViewAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(RecycleViewAdapter adapter, View view, int position) {
                onItemClick(view, position);
            }
        });

    }

    @Override
    public void setFooterVisibility(int i) {
        // The argument is a View visibility constant such as View.VISIBLE or View.GONE.
        mRecyclerView.getFootView().setVisibility(i);
    }

    protected void onItemClick(View view, int position) {

    }

}
