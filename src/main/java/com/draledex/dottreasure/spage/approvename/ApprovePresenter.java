/*
 * Maps request codes to remote service calls and returns each result to a single MyView.
 * getObservable picks the endpoint for a code, and onAllSuccess hands the entity's result_json
 * back with that same code so the view can dispatch on it. Caught errors go to the view's
 * dataError overloads, and onFail goes to showNetError. The codes cover upload signing, identity
 * verification and info, bank card binding, editing, deletion and info, withdrawal, and balance.
 */
package com.draledex.dottreasure.spage.approvename;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

public class ApprovePresenter extends BasePresenter {
    /**
     * Served by the upload_sign endpoint; its reply builds the uploader in ApproveNameActivity.
     */
    public static final String S_GET_UPLOAD_INFO = "s_get_upload_info";

    /**
     * The only receiver of results and errors, set once in the constructor.
     */
    private MyView myView;
    public static final String SIC_VERIFY = "s_identity_card_verify";//实名认证提交
    public static final String SIC_INFO = "s_identity_card_info";//实名认证获取信息
    public static final String SBC_BINDING = "s_bank_card_binding";//绑定银行卡
    public static final String SBC_EDIT = "s_bank_card_edit";//编辑银行卡
    public static final String SBC_DELETE = "s_bank_card_delete";//删除银行卡
    public static final String SBC_INFO = "s_bank_card_info";//银行卡信息
    public static final String SSA_WITHDRAW = "s_shop_account_withdraw";//提现
    public static final String SSA_BALANCE = "s_shop_amount_balance";//我的钱包


    public ApprovePresenter(MyView myView){
        this.myView = myView;
    }

    @Override
    protected void onCatchError(ResultException exFromNet, String error_url) {
        myView.dataError(exFromNet.getMessage());
        myView.dataError(exFromNet,error_url);
    }

    @Override
    protected void onAllSuccess(Object request_data, String request_code) {
        super.onAllSuccess(request_data,request_code);
        if(request_code.equals(S_GET_UPLOAD_INFO)){
            BaseEntity entity = (BaseEntity) request_data;
            myView.getDataSucces(entity.result_json,request_code);
        }else if(request_code.equals(SIC_VERIFY)){
            BaseEntity entity = (BaseEntity) request_data;
            myView.getDataSucces(entity.result_json,request_code);
        }else if(request_code.equals(SIC_INFO)){
            BaseEntity entity = (BaseEntity) request_data;
            myView.getDataSucces(entity.result_json,request_code);
        }else if(request_code.equals(SBC_BINDING)){
            BaseEntity entity = (BaseEntity) request_data;
            myView.getDataSucces(entity.result_json,request_code);
        }else if(request_code.equals(SBC_EDIT)){
            BaseEntity entity = (BaseEntity) request_data;
            myView.getDataSucces(entity.result_json,request_code);
        }else if(request_code.equals(SBC_DELETE)){
            BaseEntity entity = (BaseEntity) request_data;
            myView.getDataSucces(entity.result_json,request_code);
        }else if(request_code.equals(SSA_BALANCE)){
            BaseEntity entity = (BaseEntity) request_data;
            myView.getDataSucces(entity.result_json,request_code);
        }else if(request_code.equals(SBC_INFO)){
            BaseEntity entity = (BaseEntity) request_data;
            myView.getDataSucces(entity.result_json,request_code);
        }else if(request_code.equals(SSA_WITHDRAW)){
            BaseEntity entity = (BaseEntity) request_data;
            myView.getDataSucces(entity.result_json,request_code);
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
    protected void onCatch(Throwable throwable, String error_url) {
        super.onCatch(throwable,error_url);
        myView.dataError(throwable.getMessage());
    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String request_code) {
        if(request_code.equals(S_GET_UPLOAD_INFO)){
            return getService().upload_sign(getBaseModelRequestString(S_GET_UPLOAD_INFO),requestBody);
        }else if(request_code.equals(SIC_VERIFY)){
            return getService().s_identity_card_verify(getBaseModelRequestString(SIC_VERIFY),requestBody);
        }else if(request_code.equals(SIC_INFO)){
            return getService().s_identity_card_info(getBaseModelRequestString(SIC_INFO),requestBody);
        }else if(request_code.equals(SSA_WITHDRAW)){
            return getService().s_shop_account_withdraw(getBaseModelRequestString(SSA_WITHDRAW),requestBody);
        }else if(request_code.equals(SSA_BALANCE)){
            return getService().s_shop_amount_balance(getBaseModelRequestString(SSA_BALANCE),requestBody);
        }else if(request_code.equals(SBC_BINDING)){
            return getService().s_bank_card_binding(getBaseModelRequestString(SBC_BINDING),requestBody);
        }else if(request_code.equals(SBC_EDIT)){
            return getService().s_bank_card_edit(getBaseModelRequestString(SBC_EDIT),requestBody);
        }else if(request_code.equals(SBC_DELETE)){
            return getService().s_bank_card_delete(getBaseModelRequestString(SBC_DELETE),requestBody);
        }else if(request_code.equals(SBC_INFO)){
            return getService().s_bank_card_info(getBaseModelRequestString(SBC_INFO),requestBody);
        }
        // Reached by any code that is not listed above.
        return null;
    }


}
