/*
 * A collect-list fragment that inflates R.layout.fragment_collectarticle and meets the presenter
 * view, list view and refresh-listener contracts. Apart from getContentLayout, every method body
 * is empty. As a result, data, errors, toasts, refresh and load-more events handed to it have no
 * visible effect, and reGetData does nothing either.
 */
package com.draledex.dottreasure.page.main.collect;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.beans.CollectBean;
import com.draledex.dottreasure.widget.refresh.XRecyclerView;

import java.util.List;

public class CollectArticleFragmentTwo extends BaseFragment<CollectArticlePresenter> implements BaseTview<CollectBean>, XRecyclerView.LoadingListener {
    @Override
    public void EmptyDates() {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void loadMoreFinish(List data) {

    }

    @Override
    public void setFooterVisibility(int visibility) {

    }

    /**
     * The only method that returns a value: the layout resource used for this fragment's content
     * view.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_collectarticle;
    }


    @Override
    public void showRefreshFinish(List data) {

    }

    @Override
    public void methodErr(ErrResponseEntity model) {

    }

    @Override
    public void showFinishDates(List<CollectBean> data) {

    }

    @Override
    public void showFirstDates(List<CollectBean> data) {

    }

    @Override
    public void showToastF(String message) {

    }

    @Override
    public void methoderror(String url, String error) {

    }

    @Override
    public void methodSucc(Object data, String method) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void reGetData() {

    }
}
