/*
 * Lets the presenter return a result with its request tag, or an error message.
 */
package com.draledex.dottreasure.page.Splash;

import com.draledex.dottreasure.base.baseView.BaseView;

public interface SplashView extends BaseView{

    void getDataSucces(Object data, String tag);

    void dataError(String data);
}
