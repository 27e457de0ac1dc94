/*
 * Sends the consult-list, ask and reply requests for product questions and passes every outcome to
 * a MyView. getObservable picks the service call by tag. The callbacks then pass data, error
 * messages or the network-error signal to the view given to the constructor.
 */
package com.draledex.dottreasure.page.shopdetails.shopwdj;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

public class ShopwdjPresenter extends BasePresenter {
    
    /**
     * 获取商品咨询列表
     */
    public static final String USCT_LIST = "u_shop_consult_list";
    /**
     * 添加商品咨询
     */
    public static final String USC_ASK = "u_shop_consult_ask";
    /**
     * 回复商品咨询
     */
    public static final String USC_REPLY = "u_shop_consult_reply";
    
    /**
     * Set once in the constructor; every callback below dereferences it, so the presenter needs a
     * non-null view.
     */
    private MyView myView;
    
    public ShopwdjPresenter(MyView view){
        myView = view;
    }
    
    @Override
    protected void onCatchError(ResultException e, String url) {
          // Only the message reaches the view; the url is dropped.
          myView.dataError(e.getMessage());
    }
    
    @Override
    protected void onAllSuccess(Object baseEntity, String tag) {
        super.onAllSuccess(baseEntity, tag);
        // Every result reaches the view with its tag.
        BaseEntity entity=(BaseEntity)baseEntity;
        // The cast assumes every successful result is a BaseEntity, and the view gets its
        // result_json rather than the whole entity.
        myView.getDataSucces(entity.result_json,tag);
    }
    
    @Override
    protected void onFinish() {
        super.onFinish();
        
    }
    
    @Override
    protected void onFail() {
        
        // Every failure becomes the same network-error call, with no detail passed on.
        myView.showNetError();
    }
    
    @Override
    protected void onCatch(Throwable e, String tag) {
        super.onCatch(e, tag);
        
    }
    
    @Override
    protected Observable getObservable(RequestBody body, String tag) {
        // The tag picks both the service method and the request model, so a caller must use one of
        // the three constants.
        if (tag.equals(USCT_LIST))
            return getService().u_shop_consult_list(getBaseModelRequest(USCT_LIST), body);
        if (tag.equals(USC_ASK))
            return getService().u_shop_consult_ask(getBaseModelRequest(USC_ASK), body);
        if (tag.equals(USC_REPLY))
            return getService().u_shop_consult_reply(getBaseModelRequest(USC_REPLY), body);
        // Any other tag yields null.
        return null;
    }
}
