/*
 * Maps each action name to a service request and turns successful responses into
 * ArticleDetailsView callbacks, for phone binding and several profile actions. The SMS-code result
 * is not reported as data. A "success" result becomes dataError("短信已发送") and any other result
 * dataError("发送失败"), and BindPhoneActivity compares these texts literally. Other handled results
 * go to getDataSucces with the action, server errors go to dataError with their message, and
 * onFail asks the view to show a network error.
 */
package com.draledex.dottreasure.page.mypage.bindphone;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;

import java.util.HashMap;

import okhttp3.RequestBody;

import rx.Observable;

//BasePresenter   具体功能的P层继承他
public class BindPhonePresenter extends BasePresenter {

    /**
     * Each constant both selects the service call in getObservable and is passed to
     * getBaseModelRequest as the request's action name.
     */
    public final static String ACTCODE = "u_actcode";//验证码
    public final static String LOGIN = "u_login"; //登录
    public final static String UB_PHONE = "u_binding_phone";//提交绑定手机号

    public final static String UU_DATA = "u_update_data";//修改资料
    public final static String UU_DATA_ICON = "u_update_data_icon";//修改头像提交信息
    public final static String U_FEEDBACK = "u_feedback";//手机客户端用户反馈
    public final static String U_GET_UPLOAD_INFO = "u_get_upload_info";//获取上传信息
    public final static String S_SUGGEST_FEEDBACK = "s_suggest_feedback"; //建议反馈


    private ArticleDetailsView detailsView;

    public BindPhonePresenter(ArticleDetailsView detailsView) {
        this.detailsView = detailsView;
    }


    @Override
    protected void onCatchError(ResultException e, String action) {

        //错误
        if (action.equals(ACTCODE)){//获取验证码失败

        }

        // Every ResultException, whatever the action, reaches the view only as its message text.
        detailsView.dataError(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object res_json, String action) {
        super.onAllSuccess(res_json, action);

        if (action.equals(ACTCODE)){

            // Compared with the literal "success"; changing either message text here needs the
            // same change in BindPhoneActivity.dataError.
            BaseEntity<String> entity=(BaseEntity<String>)res_json;
            if (entity.result_json.equals("success")){
                detailsView.dataError("短信已发送");
            }else {
                detailsView.dataError("发送失败");
            }
        }else if (action.equals(UB_PHONE)){

            // The raw string is passed on, and the activity decides success by comparing it with
            // "success".
            BaseEntity<String> entity=(BaseEntity<String>)res_json;
            detailsView.getDataSucces(entity.result_json,action);
        }else if (action.equals(UU_DATA)){

            //修改资料
            BaseEntity<String> entity=(BaseEntity<String>)res_json;
            detailsView.getDataSucces(entity.result_json,action);
        }else if (action.equals(U_GET_UPLOAD_INFO)){
            // Upload info arrives as a string map and is passed on unchanged.
            BaseEntity<HashMap<String,String>> entity=(BaseEntity<HashMap<String,String>>)res_json;
            detailsView.getDataSucces(entity.result_json,action);
        }else if (action.equals(UU_DATA_ICON)){
            BaseEntity<String> entity=(BaseEntity<String>)res_json;
            detailsView.getDataSucces(entity.result_json,action);
        }else if (action.equals(S_SUGGEST_FEEDBACK)){
            // Feedback success carries no data, so an empty string is sent with the action.
            detailsView.getDataSucces("",action);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();

    }

    @Override
    protected void onFail() {

        detailsView.showNetError();
    }

    @Override
    protected void onCatch(Throwable e, String action) {
        // Other throwables are left to the base class.
        super.onCatch(e, action);
    }

    @Override
    protected Observable getObservable(RequestBody params, String action) {

        if (action.equals(ACTCODE)){
            return getService().sendYzm(getBaseModelRequest(ACTCODE),
                    params);
        }else if (action.equals(LOGIN)){
            return getService().login(getBaseModelRequest(LOGIN),
                    params);
        }else if (action.equals(UB_PHONE)){
            return getService().u_binding_phone(getBaseModelRequest(UB_PHONE),
                    params);
        }else if (action.equals(UU_DATA)){
            return getService().u_update_data(getBaseModelRequest(UU_DATA), params);

        }else if (action.equals(U_FEEDBACK)){
            return getService().u_feedback(getBaseModelRequest(U_FEEDBACK), params);

        }else if (action.equals(U_GET_UPLOAD_INFO)){
            return getService().u_get_upload_info(getBaseModelRequest(U_GET_UPLOAD_INFO), params);

        }else if (action.equals(UU_DATA_ICON)){
            return getService().u_update_data(getBaseModelRequest(UU_DATA), params);

        }else if (action.equals(S_SUGGEST_FEEDBACK)){
            // Only the suggestion feedback builds its request model with
            // getBaseModelRequestString.
            return getService().s_feedback_submit(getBaseModelRequestString(S_SUGGEST_FEEDBACK),
                    params);
        }


        return null;
    }



}
