/*
 * Callbacks that SearchActivity implements to receive data results and errors, on top of those
 * BaseView declares.
 */
package com.draledex.dottreasure.page.search;

import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.mannger.http.ResultException;

public interface SearchView extends BaseView {

    void getDataSucces(Object object, String type);

    void getDataSucces(String success);

    void dataError(String result);

    void dataError(ResultException resultException, String flag);

}
