/*
 * Loads the collected-shops list. Every request goes to u_collect_list_new, whatever its action.
 * The RecType list in the response goes to the view callback named by the paging tag. A page
 * shorter than 12 goes through refreshFooter, which signals the end of data on load-more and shows
 * an empty-shop image when a first load or refresh returns nothing.
 */
package com.draledex.dottreasure.page.main.collect;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class CollectShopPresenter extends BasePresenter {

    //收藏列表
    public final static String U_C_LIST = "u_collect_list";

    //收藏列表(新)
    public final static String U_C_LIST_NRE = "u_collect_list_new";

    private BaseTview baseTview;

    public CollectShopPresenter(BaseTview baseTview){

        this.baseTview = baseTview;

    }

    @Override
    protected void onCatchError(ResultException ex,String action) {
        
    }

    /**
     * The base handling runs first, then the error message and action go to the view's
     * methoderror.
     */
    @Override
    protected void onCatch(Throwable e,String action) {
        super.onCatch(e,action);
        baseTview.methoderror(e.getMessage(), action);
    }

    @Override
    protected void onFail() {

    }

    @Override
    protected void onAllSuccess(Object t,String action) {
        super.onAllSuccess(t,action);

        BaseEntity response = (BaseEntity) t;
        // result_json must hold a RecType, or this cast throws ClassCastException.
        RecType rec = (RecType) response.result_json;
        ArrayList list = rec.list;

        if (action.equals("FRIST_f")) {
            baseTview.showFinishDates(list);
        } else if (action.equals("LOAD_MORE_l")) {
            baseTview.loadMoreFinish(list);
        } else if (action.equals("REFRESH_r")) {
            baseTview.showRefreshFinish(list);
        }
        if (list.size() < 12) {
            refreshFooter(list.size());

        }
    }

    @Override
    protected Observable getObservable(RequestBody body, String action) {

        // The action only tags the request, and the endpoint is always the new collect list.
        return getService().u_collect_list_new(getBaseModelRequest(U_C_LIST_NRE),body);
    }


    private void refreshFooter(int len){
        // action is not declared in this class. The constant-first equals here tolerates a null
        // action, but the action.equals calls below do not.
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();
        }
        // For example, a first load with 0 items shows the empty image, while a load-more with 5
        // items only calls hasNoMoreDate.
        if(len==0){
            if(action.equals("FRIST_f")){
                baseTview.showEmptyForImage(R.mipmap.collectshop_empty);
            }
            if(action.equals("REFRESH_r")){
                baseTview.showEmptyForImage(R.mipmap.collectshop_empty);
            }

        }
    }
}
