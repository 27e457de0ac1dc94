/*
 * A BaseView that also receives data success and error callbacks, with or without a tag.
 */
package com.draledex.dottreasure.base.baseView;

import com.draledex.dottreasure.mannger.http.ResultException;

public interface MyView extends BaseView {
    void getDataSucces(Object object, String tag);

    void getDataSucces(String  msg);

    void dataError(ResultException result, String tag);

    void dataError(String errorMsg);
}
