/*
 * Fetches one commodity's comment pages and routes each result to the list-view callback that
 * matches how it was requested. Every action uses the same comment-list service call. The action
 * string only decides whether the list goes to first-load, load-more or refresh handling. After
 * delivery, a page shorter than 12 items sends its size to refreshFooter.
 */
package com.draledex.dottreasure.spage.smorecommen;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class SMoreCommentPresenter extends BasePresenter {

    public static final String SCC_LIST = "s_commodity_comment_list";
    private BaseTview baseTview;

    public SMoreCommentPresenter(BaseTview iNoticeTviews){
        this.baseTview = iNoticeTviews;
    }

    @Override
    protected void onCatchError(ResultException error,String action) {
    }

    @Override
    protected void onAllSuccess(Object result,String action) {
        super.onAllSuccess(result,action);


        // The payload must be a BaseEntity that wraps a RecType, or these casts throw.
        BaseEntity detailEntity = (BaseEntity) result;
        RecType type = (RecType) detailEntity.result_json;
        ArrayList list = type.list;

        if (action.equals("FRIST_f")){
            baseTview.showFinishDates(list);
        }else if(action.equals("LOAD_MORE_l")){
            baseTview.loadMoreFinish(list);
        }else if(action.equals("REFRESH_r")){
            baseTview.showRefreshFinish(list);

        }
        if(list.size()<12){//如果上拉刷新不足12个数据 说明没有更多数据，不再触发上拉动作
            refreshFooter(list.size());
        }

    }

    /**
     * Reads the inherited action field, not onAllSuccess's argument. Example: a load-more that
     * returns 5 items calls hasNoMoreDate. A first load or refresh that returns 0 items shows the
     * empty view. A first load with 7 items does nothing here.
     */
    private void refreshFooter(int size) {

        if("LOAD_MORE_l".equals(action)){
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk","refreshFooter");
        }
        if(size==0){//一个数据都没有
            if(action.equals("FRIST_f"))
                baseTview.showEmptyView("没有数据");
            if(action.equals("REFRESH_r"))
                baseTview.showEmptyView("没有数据");
        }

    }


    @Override
    protected void onFail() {

    }

    @Override
    protected Observable getObservable(RequestBody parBody, String action) {

        return getService().s_commodity_comment_list(getBaseModelRequestString(SCC_LIST),parBody);

    }
}
