/*
 * Fetches one page of search results from the u_search service and passes the product list to the
 * view according to the action the request was made with. FRIST_f goes to showFinishDates,
 * LOAD_MORE_l to loadMoreFinish and REFRESH_r to showRefreshFinish. A page with fewer than 12
 * items then triggers refreshFooter, and failures go to the view's methoderror.
 */
package com.draledex.dottreasure.page.search.searcharticle;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.CollectBean;
import com.draledex.dottreasure.beans.SearchModel;
import com.draledex.dottreasure.mannger.http.ResultException;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class SearchArticlePresenter extends BasePresenter {

    private BaseTview baseTview;

    public SearchArticlePresenter(BaseTview baseTview){
        this.baseTview = baseTview;
    }

    /**
     * Reads the inherited action field rather than a parameter. A short load-more page marks the
     * end of data, and an empty first or refreshed page shows the empty view.
     */
    private void refreshFooter( int size ){
        if("LOAD_MORE_l".equals(action)){
            baseTview.hasNoMoreDate();
        }
        if(size == 0 ){
            if ( action.equals("FRIST_f" )){
                baseTview.showEmptyView("没有数据");
            }
            if (action.equals("REFRESH_r" )){
                baseTview.showEmptyView("没有数据");
            }
        }
    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String action) {
        return getService().u_search(getBaseModelRequest(U_SEARCH),requestBody);
    }

    @Override
    protected void onCatch(Throwable e, String action) {
        super.onCatch(e, action);
        baseTview.methoderror(e.getMessage(), action);
    }

    @Override
    protected void onAllSuccess(Object result, String action) {
        super.onAllSuccess(result, action);
        // Takes only the product list from the reply; SearchShopPresenter reads shop_list from the
        // same model.
        ArrayList<CollectBean> list = ((SearchModel) ((BaseEntity) result).result_json).commodity_list;
        if(action.equals( "FRIST_f")){
            baseTview.showFinishDates(list);
        }else if(action.equals( "LOAD_MORE_l")){
            baseTview.loadMoreFinish( list );
        }else if(action.equals( "REFRESH_r")){
            baseTview.showRefreshFinish(list );
        }

        // 12 is the page size the fragments request. For example, 5 items after LOAD_MORE_l stop
        // further loading, while exactly 12 leave paging open.
        if(list.size() < 12 ){
            refreshFooter(list.size());
        }
    }

    @Override
    protected void onFail() {

    }

    @Override
    protected void onCatchError(ResultException e, String action) {

    }



    public static final String U_SEARCH = "u_search";
}
