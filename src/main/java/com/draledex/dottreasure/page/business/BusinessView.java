/*
 * View contract for the business screen: a success callback with its action tag, and an error
 * message callback.
 */
package com.draledex.dottreasure.page.business;

import com.draledex.dottreasure.base.baseView.BaseView;

public interface BusinessView extends BaseView {

    //获取数据成功

    void getDataSucces(Object data, String action);
    void dataError(String err_msg);

}
