/*
 * Presenter for the search screen that keeps the SearchView it reports to. Its base-class hooks do
 * one of three things: nothing, deferring to BasePresenter, or, on failure, telling the view to
 * show a network error.
 */
package com.draledex.dottreasure.page.search;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

public class SearchPresenter extends BasePresenter {
    private SearchView searchView;

    public SearchPresenter(SearchView searchView){
        this.searchView = searchView;
    }

    @Override
    protected Observable getObservable(RequestBody body, String flag) {
        return  null;
    }

    @Override
    protected void onCatchError(ResultException e, String flag) {

    }

    @Override
    protected void onAllSuccess(Object object, String flag) {
        super.onAllSuccess( object,  flag);

    }



    @Override
    protected void onCatch(Throwable e, String flag) {
        super.onCatch( e,  flag);
    }

    @Override
    protected void onFail() {
        searchView.showNetError();
    }
}
