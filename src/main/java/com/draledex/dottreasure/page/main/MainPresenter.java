/*
 * Sends two kinds of request for a MainView and routes their results back to it by a tag string.
 * getObservable picks the service call from the tag, either user detail or version check.
 * onAllSuccess uses the same tag to unwrap the BaseEntity's result_json and pass it to the
 * matching view method. Errors passed to onCatchError reach the view as their message text.
 */
package com.draledex.dottreasure.page.main;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.VersionModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import okhttp3.RequestBody;

import rx.Observable;

public class MainPresenter extends BasePresenter {

    private MainView welcomView;
    private String ip;
    /**
     * Tag strings that choose both the request in getObservable and the result handling in
     * onAllSuccess; only U_V_CHECK and USER_DETAIL are acted on in this class.
     */
    public static final String U_V_CHECK = "u_version_check";
    public static final String Ip = "ip";
    public static final String BASE_INDEX_PAGE = "base_index_page";
    public static final String USER_DETAIL = "user_detail";
    public static final String BASE_DATA = "base_data";
    public static final String LOGIN_VISIT = "login_visit";
    public static final String OTHER = "other";

    public MainPresenter(MainView welcomActivity) {
        welcomView = welcomActivity;
    }

    @Override
    protected void onCatchError(ResultException e, String tvMethod) {
        welcomView.dataError(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object o, String tvMethod) {
        super.onAllSuccess(o, tvMethod);
        // tvMethod must be non-null because equals is called on it; any other tag gets only the
        // base class handling.
        if (tvMethod.equals(USER_DETAIL)) {
            BaseEntity userInfoEntity = (BaseEntity) o;
            welcomView.getDataSucces(userInfoEntity.result_json, tvMethod);
        } else if (tvMethod.equals(U_V_CHECK)) {
            BaseEntity versionEntity = (BaseEntity) o;
            // The cast assumes result_json holds a VersionModel for this tag; any other type
            // throws ClassCastException.
            welcomView.VersionCheck((VersionModel) versionEntity.result_json);

        }
    }

    @Override
    protected void onCatch(Throwable e, String tvMethod) {
        super.onCatch(e, tvMethod);
    }

    @Override
    protected void onFail() {
    }

    @Override
    protected Observable getObservable(RequestBody body, String tvMethod) {
        LogUtils.Log("zqk",getService()+"3");
        if (tvMethod.equals(USER_DETAIL)) {
            return getService().user_detail(getBaseModelRequest(USER_DETAIL), body);
        } else if(tvMethod.equals(U_V_CHECK)){
            return getService().u_version_check(getBaseModelRequest(U_V_CHECK), body);

        }
        // Any tag other than the two handled yields null.
        return null;
    }
}
