/*
 * Runs the login screen's requests: the tag passed with a request, LOGIN or ACTCODE, selects the
 * service call in getObservable and decides how its result or error is handled. A LOGIN result is
 * saved to the local table and its token is stored before the view's loginSucess runs. An ACTCODE
 * result counts as sent only when its text equals "success". Errors from either request reach the
 * view through loginError.
 */
package com.draledex.dottreasure.page.login;

import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import okhttp3.RequestBody;

import rx.Observable;

public class LoginPresenter extends BasePresenter {
    public final static String LOGIN="u_login";
    public final static String ACTCODE="u_actcode";
    public final static String BASE_GAME="base_game";

    private LoginView loginView;
    public LoginPresenter(LoginView loginView) {
        super();
        this.loginView=loginView;
    }

    @Override
    protected void onCatchError(ResultException e, String tag) {
        // Both tags report the exception message through loginError, which also resets the
        // send-code countdown.
        if(tag.equals(ACTCODE)){
            loginView.loginError(e.getMessage());
        }
        else{
            loginView.loginError(e.getMessage());
        }
    }

    @Override
    protected void onAllSuccess(Object result, String tag) {
        super.onAllSuccess(result, tag);
        if (tag.equals(LOGIN)){
            BaseEntity<MyUserInfo> baseEntity = (BaseEntity<MyUserInfo>) result;
            LogUtils.Log("yzs", "user_id---->" + baseEntity.result_json.user_id);
            // Saves the user row and token before notifying the view, so loginSucess and later
            // code find them already stored.
            TableInfo.getNetInstance(BaseApplication.getmContext()).save(baseEntity.result_json);
            BaseApplication.getmContext().setUserToken(baseEntity.result_json.u_user_token);
            loginView.loginSucess(baseEntity.result_json);
        }
        else if(tag.equals(ACTCODE)){
            BaseEntity<String> returnBean = (BaseEntity<String>) result;
            // Any other result_json text is reported as a send failure through loginError.
            if(returnBean.result_json.equals("success"))
                loginView.actCode("短信已发送");
            else
                loginView.loginError("发送失败");
        }

    }

    @Override
    protected void onFinish() {
        super.onFinish();

    }

    @Override
    protected void onFail() {
        loginView.showNetError();

    }

    @Override
    protected void onCatch(Throwable e,String tag) {
        super.onCatch(e,tag);
        loginView.showToastError();


    }

    @Override
    protected Observable getObservable(RequestBody body, String tag) {
        if(tag.equals(ACTCODE))
            return getService().sendYzm(getBaseModelRequest(ACTCODE),body);
        if(tag.equals(LOGIN))
            return getService().login(getBaseModelRequest(LOGIN),body);
        // Any other tag, including BASE_GAME, gets no observable.
        return null;
    }
}
