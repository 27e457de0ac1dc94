/*
 * Callbacks for the main presenter: an error message, a tagged user-detail result, and a
 * version-check model.
 */
package com.draledex.dottreasure.page.main;

import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.beans.VersionModel;

public interface MainView extends BaseView {

    void dataError(String msg);

    void getDataSucces(Object object, String tag);

    void VersionCheck(VersionModel versionModel);

}
