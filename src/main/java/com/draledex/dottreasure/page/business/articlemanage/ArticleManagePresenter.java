/*
 * Builds the network requests for the article-management screen and routes each response back to
 * an ArticleManageView. A string key picks both the endpoint and the callback. getObservable maps
 * a key to a service call, and onAllSuccess later receives the same key with the result. The
 * type-list, dynamic, certificate and mini-code keys return a single result, while every other key
 * is treated as a paged commodity-list request.
 */
package com.draledex.dottreasure.page.business.articlemanage;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class ArticleManagePresenter extends BasePresenter {


    /**
     * 商品二维码
     */
    public static final String S_ACQUIRE_MINI_CODE = "s_acquire_mini_code";
    private ArticleManageView baseTview;
    public static final String SC_LIST = "s_commodity_list";
    public static final String SC_DYNAMIC = "s_commodity_dynamic";
    public static final String SB_CERTIFICATE = "s_binding_certificate_enhance";

    public static final String SCT_LIST = "s_commodity_type_list";


    public ArticleManagePresenter(ArticleManageView tview) {
        baseTview = tview;
    }


    @Override
    protected void onCatchError(ResultException e, String key) {
        baseTview.showErr(e.getMessage());
    }


    /**
     * Type-list, dynamic and certificate results pass only their result_json to methodSucc; the
     * mini-code result is passed whole, unwrapped.
     */
    @Override
    protected void onAllSuccess(Object result, String key) {
        super.onAllSuccess(result, key);
        if (key.equals(SCT_LIST)) {
            BaseEntity baseEntity = (BaseEntity) result;
            baseTview.methodSucc(baseEntity.result_json, key);
        } else if (key.equals(SC_DYNAMIC)) {
            BaseEntity baseEntity = (BaseEntity) result;
            baseTview.methodSucc(baseEntity.result_json, key);
        } else if (key.equals(SB_CERTIFICATE)) {
            BaseEntity baseEntity = (BaseEntity) result;
            baseTview.methodSucc(baseEntity.result_json, key);
        } else if(key.equals(S_ACQUIRE_MINI_CODE)){
            LogUtils.Log("yzs","--->进方法了");
            baseTview.methodSucc(result, key);
        }  else {
            BaseEntity baseEntity = (BaseEntity) result;
            ArrayList beanList = ((RecType) (baseEntity.result_json)).list;
            baseTview.methodNum(((RecType) (baseEntity.result_json)).count);
            if (key.equals("FRIST" + "_f")) {
                baseTview.showFinishDatesnew(beanList);
            } else if (key.equals("LOAD_MORE" + "_l")) {
                baseTview.loadMoreFinishnew(beanList);
            } else if (key.equals("REFRESH" + "_r")) {
                baseTview.showRefreshFinishnew(beanList);
            }
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();

    }

    @Override
    protected void onFail() {
        baseTview.showNetError();
    }


    @Override
    protected void onCatch(Throwable e, String key) {
        super.onCatch(e, key);
    }


    /**
     * A key not named below falls through to the commodity-list endpoint, which is how the page
     * keys FRIST_f, LOAD_MORE_l and REFRESH_r reach the server.
     */
    @Override
    protected Observable getObservable(RequestBody requestBody, String key) {
        if (key.equals(SCT_LIST)) {
            return getService().s_commodity_type_list(getBaseModelRequestString(SCT_LIST), requestBody);
        } else if (key.equals(SC_DYNAMIC)) {
            return getService().s_commodity_dynamic(getBaseModelRequestString(SC_DYNAMIC), requestBody);
        } else if (key.equals(SB_CERTIFICATE)) {
            return getService().s_binding_certificate(getBaseModelRequestString(SB_CERTIFICATE), requestBody);
        }else if (key.equals(S_ACQUIRE_MINI_CODE)) {
            // Unlike the other branches, the mini-code request uses a fixed path on DEFAULT_URL
            // instead of getBaseModelRequestString.
            return getService().s_get_mpoimg(MyDefault.DEFAULT_URL + "/mini/shop_commodity_code", requestBody);
        } else {
            return getService().s_commodity_list(getBaseModelRequestString(SC_LIST), requestBody);
        }

    }
}
