/*
 * The view contract presenters call on screens: progress dialog, loading, error and empty states,
 * and refresh or load-more completion.
 */
package com.draledex.dottreasure.base.baseView;

import java.util.List;

public interface BaseView {


    void showProgress(String tag);

    void hideProgress();

    void showLoading();

    void showNetError();


    void showEmptyView(String tag);

    void showEmptyViewGoto(String tag,String tag2);

    void showEmptyForImage(int i);

    void showEmptyMainView(String tag);

    void refreshView();

    void hasNoMoreDate();

    void loadMoreFinish(List list);

    void showRefreshFinish(List list);

    void showToastError() ;
}
