/*
 * Maps request tags to service calls and sends the results back to a BaseTview. getObservable
 * chooses the endpoint by comparing the tag with five constants, and each call gets that tag's
 * model request string and the body; any other tag returns null. On success only SCT_LIST is
 * passed on, sending the entity's result_json to methodSucc. A caught result error shows its
 * message through showToastF, and onFail calls showNetError.
 */
package com.draledex.dottreasure.spage.funddetail;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

public class FundDetailPresenter extends BasePresenter {

    /**
     * Each constant is both the tag callers pass and the name given to getBaseModelRequestString
     * for the same request.
     */
    public static final String SCE_INIT                     = "s_commodity_edit_init";
    public static final String SCE_SUBMIT                   = "s_commodity_edit_submit";
    public static final String SCT_LIST                     = "s_commodity_type_list";    //获取品类信息;
    public static final String S_GET_UPLOAD_INFO            = "s_get_upload_info";        //上传签名
    public static final String SCA_SUBMIT                   = "s_commodity_add_submit";   //发布新宝物;


    private BaseTview baseTview;

    public FundDetailPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    @Override
    protected void onCatchError(ResultException e, String tag) {
        // The view gets only the exception's message, not the tag.
        baseTview.showToastF(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object result, String methodCode) {
        super.onAllSuccess(result, methodCode);
        if (methodCode.equals(SCT_LIST)){
            // The cast assumes an SCT_LIST result is always a BaseEntity; any other type would
            // throw ClassCastException here.
            BaseEntity baseEntity=(BaseEntity)result;
            baseTview.methodSucc(baseEntity.result_json,methodCode);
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
    protected void onCatch(Throwable e, String tag) {
        super.onCatch(e, tag);
    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String tag) {
        // The tags are compared in order with equals on the tag itself, so a null tag throws
        // NullPointerException before any branch is chosen.
        if (tag.equals(SCT_LIST)) {
            return getService().s_commodity_type_list(
                    getBaseModelRequestString(SCT_LIST), requestBody);
        } else if (tag.equals(SCA_SUBMIT)) {
            return getService().s_commodity_add_submit(
                    getBaseModelRequestString(SCA_SUBMIT), requestBody);
        } else if (tag.equals(SCE_INIT)) {
            return getService().s_commodity_edit_init(
                    getBaseModelRequestString(SCE_INIT), requestBody);
        } else if (tag.equals(SCE_SUBMIT)) {
            return getService().s_commodity_edit_submit(
                    getBaseModelRequestString(SCE_SUBMIT), requestBody);
        } else if (tag.equals(S_GET_UPLOAD_INFO)) {
            return getService().upload_sign(
                    getBaseModelRequestString(S_GET_UPLOAD_INFO), requestBody);
        }
        return null;
    }
}
