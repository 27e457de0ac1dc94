/*
 * Serves the business screen by choosing a request from its action tag. USER_DETAIL fetches user
 * details, and every other tag fetches the device IP from a fixed external address. On success the
 * user details go to the view's getDataSucces, while the IP is only logged and stored here. Errors
 * caught by the base class reach the view as dataError.
 */
package com.draledex.dottreasure.page.business;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.beans.IpModel;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import okhttp3.RequestBody;

import rx.Observable;

public class BusinessPresenter extends BasePresenter {

    /**
     * Of these tags, getObservable only treats USER_DETAIL differently; every other tag takes the
     * IP branch.
     */
    public static final String BASE_INDEX_PAGE = "base_index_page";
    public static final String USER_DETAIL = "user_detail";
    public static final String LOGIN_VISIT = "login_visit";
    public static final String OTHER = "other";
    public static final String BASE_DATA = "base_data";
    public static final String Ip = "ip";
    private BusinessView welcomView;

    public BusinessPresenter(BusinessView view) {
        this.welcomView = view;
    }

    @Override
    protected void onCatchError(ResultException e, String action) {
        // Sends the exception message to the view, which in BusinessFragmentActivity hides
        // progress and shows a toast.
        welcomView.dataError(e.getMessage());
    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String action) {
        LogUtils.Log("devlog", getService() + "3");

        if (action.equals(USER_DETAIL)) {
            return getService().user_detail(getBaseModelRequest(USER_DETAIL), requestBody);
        } else {

            // Any tag other than USER_DETAIL ends here, and onAllSuccess later reads the response
            // as an IpModel.
            return getService().get_ip("http://www.baidu.com");
        }
    }

    @Override
    protected void onAllSuccess(Object data, String action) {

        super.onAllSuccess(data, action);

      // User details go to the view with their tag; the early return keeps this result away from
      // the IpModel cast below.
      if (action.equals(USER_DETAIL)) {
            BaseEntity RowsBean = (BaseEntity) data;
            welcomView.getDataSucces(RowsBean.result_json, action);
            return;
        }
        // Any other action is expected to have produced an IpModel.
        IpModel ipModel = (IpModel)data;
        LogUtils.Log("iplog", "ip--->" + ipModel.ip);
        ip = ipModel.ip;

    }

    /**
     * The fetched IP is kept only in this field.
     */
    private String ip;

    @Override
    protected void onCatch(Throwable throwable, String action) {
        super.onCatch(throwable, action);
        if (action.equals(Ip)) {

        }
    }

    /**
     * 请求失败
     **/
    @Override
    protected void onFail() {

    }
}
