/*
 * Receives the mine presenter's results, keyed by request type, and error messages.
 */
package com.draledex.dottreasure.page.main.mine;

import com.draledex.dottreasure.base.baseView.BaseView;

public interface MineView extends BaseView {

    void dataError(String message);

    void getDataSucces(Object o, String TYPE);
}
