/*
 * Callbacks through which ArticleDetailsPresenter reports results to the screen, mainly
 * getDataSucces(Object, String), dataError(String) and showNetError.
 */
package com.draledex.dottreasure.page.articledetails;

import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.mannger.http.ResultException;

public interface ArticleDetailsView extends BaseView {

    void getDataSucces(String json);

    void getDataSucces(Object data, String method);

    void dataError(String message);

    void dataError(ResultException error, String method);

}
