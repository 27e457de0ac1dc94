/*
 * Loads an article's detail and its comment list through the base presenter's request flow and
 * hands the results to a MyView. getObservable maps each action string to a service call. On
 * success, onAllSuccess unwraps the payload and passes it back tagged with the same action. Server
 * errors reach the view as a message, and failed requests reach it as a network error.
 */
package com.draledex.dottreasure.spage.sarticledetails;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

public class SArticleDetailsPresenter extends BasePresenter{

    /**
     * Each action name is also sent as the model request string for its call.
     */
    public static final String SC_DETAIL = "s_commodity_detail";
    public static final String SCC_LIST = "s_commodity_comment_list";
    private MyView myView;

    public SArticleDetailsPresenter(MyView myView){
        this.myView = myView;
    }

    @Override
    protected void onCatchError(ResultException error,String action) {
        myView.dataError(error.getMessage());
    }

    @Override
    protected void onAllSuccess(Object result,String action) {
        super.onAllSuccess(result,action);
        // Both branches unwrap the payload the same way. The action is forwarded so that one view
        // callback can tell detail data from comment data.
        if (action.equals(SC_DETAIL)){
            BaseEntity detailEntity = (BaseEntity) result;
            Object detailEntity1 = detailEntity.result_json;
            myView.getDataSucces(detailEntity1,action);
        }else if(action.equals(SCC_LIST)){
            BaseEntity detailEntity = (BaseEntity) result;
            Object detailEntity1 = detailEntity.result_json;
            myView.getDataSucces(detailEntity1,action);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }

    @Override
    protected void onFail() {
        myView.showNetError();
    }

    @Override
    protected void onCatch(Throwable e,String action) {
        super.onCatch(e,action);
    }

    @Override
    protected Observable getObservable(RequestBody parBody, String action) {

        // Any action other than these two gets null instead of a request.
        if (action.equals(SC_DETAIL)){
            return getService().s_commodity_detail(getBaseModelRequestString(SC_DETAIL),parBody);
        }else if(action.equals(SCC_LIST)){
            return getService().s_commodity_comment_list(getBaseModelRequestString(SCC_LIST),parBody);
        }
        return null;

    }
}
