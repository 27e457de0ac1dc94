/*
 * Callbacks LoginPresenter uses to report login results, SMS-code results and errors back to the
 * login screen.
 */
package com.draledex.dottreasure.page.login;

import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.beans.MyUserInfo;

public interface LoginView extends BaseView {

    void loginSucess(MyUserInfo bean);

    void loginError(String msg);

    void actCode(String msg);

    void infoSucces();
}
