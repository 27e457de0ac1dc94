/*
 * Presenter for goods screens, keyed by action strings. getObservable picks the service request
 * for an action, and onAllSuccess hands that action's result_json back to the view under the same
 * name. Errors go to the view's dataError(String) with the exception message, and failures go to
 * showNetError. An action not listed gets a null observable.
 */
package com.draledex.dottreasure.spage.entrygoods;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

public class AddGoodsPresenter extends BasePresenter {
    public final static String SCT_LIST = "s_commodity_type_list";//商品类型列表
    public final static String SCA_SUBMIT = "s_commodity_add_submit_enhance";//添加商品to服务器
    public final static String SCE_INIT = "s_commodity_edit_init_enhance";//商品编辑初始化
    public final static String SCE_SUBMIT = "s_commodity_edit_submit_enhance";//商品编辑提交到服务器
    public final static String S_GET_UPLOAD_INFO = "s_get_upload_info";//获取上传信息

    private MyView myView;

    public AddGoodsPresenter(MyView myView) {
        this.myView = myView;
    }

    @Override
    protected void onCatchError(ResultException e, String action) {
        // Only the message is passed on. It arrives in the single-argument dataError, not in
        // dataError(exception, action).
        myView.dataError(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object object, String actionName) {
        super.onAllSuccess(object, actionName);
        // Each known action sends the response's result_json to the view, tagged with its action
        // name. For S_GET_UPLOAD_INFO, AddGoodsPictureActivity casts it to UploadMode.
        if (actionName.equals(SCT_LIST)) {
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, actionName);
        } else if (actionName.equals(SCA_SUBMIT)) {
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, actionName);
        } else if (actionName.equals(SCE_SUBMIT)) {
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, actionName);
        } else if (actionName.equals(SCE_INIT)) {
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, actionName);
        } else if (actionName.equals(S_GET_UPLOAD_INFO)) {
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, actionName);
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
    protected void onCatch(Throwable throwable, String actioName) {
        super.onCatch(throwable, actioName);
    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String channel) {
        // The channel string is compared by equals, so the caller must pass one of these
        // constants. The base request string is built from the same name.
        if (channel.equals(SCT_LIST))
            return getService().s_commodity_type_list(getBaseModelRequestString(SCT_LIST), requestBody);
        else if (channel.equals(SCA_SUBMIT))
            return getService().s_commodity_add_submit(getBaseModelRequestString(SCA_SUBMIT), requestBody);
        else if (channel.equals(SCE_INIT))
            return getService().s_commodity_edit_init(getBaseModelRequestString(SCE_INIT), requestBody);
        else if (channel.equals(SCE_SUBMIT))
            return getService().s_commodity_edit_submit(getBaseModelRequestString(SCE_SUBMIT), requestBody);
        else if (channel.equals(S_GET_UPLOAD_INFO))
            return getService().upload_sign(getBaseModelRequestString(S_GET_UPLOAD_INFO), requestBody);
        return null;
    }
}
