/*
 * Callbacks through which WebPresenter reports to the web activities; successful requests return
 * through methodSucc with their tag.
 */
package com.draledex.dottreasure.page.webview;

import com.draledex.dottreasure.base.baseView.BaseView;

public interface WebMallView extends BaseView {
    void dataError(String message);//错误信息

    void methodSucc(Object data, String tag);//不同请求以tag区分

    void payError(String message);

    void paySucces(Object data);//支付

    void getDataSucces(Object data);

    void getBaseLiveSucces(Object data);
}
