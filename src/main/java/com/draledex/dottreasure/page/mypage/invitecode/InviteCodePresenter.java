/*
 * Maps each action string to one remote service call and routes the outcome back to an
 * ArticleDetailsView. getObservable picks the request for an action. The overridden callbacks
 * receive that same action string, so onAllSuccess can tell which request finished and hand its
 * result_json to the view tagged with the action. Errors go to the view's dataError, and network
 * failures go to showNetError. The only state the presenter holds is the view it reports to.
 */
package com.draledex.dottreasure.page.mypage.invitecode;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;

import okhttp3.RequestBody;

import rx.Observable;

public class InviteCodePresenter extends BasePresenter {


    /**
     * Receives every result and error callback from this presenter.
     */
    private ArticleDetailsView detailsView;

    public InviteCodePresenter(ArticleDetailsView view) {
        detailsView = view;
    }

    @Override
    protected void onCatchError(ResultException e, String action) {
        // Either way, the exception message goes to dataError, which in the invite-code screen
        // hides the progress indicator and shows a toast.
        if(action.equals(ACTCODE))
        {
            detailsView.dataError(e.getMessage());
        }
        else {
            detailsView.dataError(e.getMessage());
        }
    }

    @Override
    protected void onAllSuccess(Object data, String action) {
        // Runs the base handling before dispatching on the action.
        super.onAllSuccess(data, action);
        if(action.equals(ACTCODE))
        {
            // For ACTCODE, result_json is a status string: "success" reports that the SMS was
            // sent, and anything else reports that sending failed. Both messages go through
            // dataError, so they appear as a toast.
            BaseEntity<String> entity = (BaseEntity<String>) data;
            if(entity.result_json.equals("success"))
            {
                detailsView.dataError("短信已发送");

            }
            else {
                detailsView.dataError("发送失败");

            }
        }
        else if(action.equals(UB_PHONE))
        {
            // Passes the raw result_json through and tags it with the action so the view can tell
            // which request completed.
            BaseEntity entity = (BaseEntity) data;
            detailsView.getDataSucces(entity.result_json, UB_PHONE);
        }
        else if(action.equals(UU_DATA))
        {
            BaseEntity entity = (BaseEntity) data;
            detailsView.getDataSucces(entity.result_json, UU_DATA);
        }
        else if(action.equals(U_GET_UPLOAD_INFO))
        {
            BaseEntity entity = (BaseEntity) data;
            detailsView.getDataSucces(entity.result_json, U_GET_UPLOAD_INFO);
        }
        else if(action.equals(UU_DATA_ICON))
        {
            BaseEntity entity = (BaseEntity) data;
            detailsView.getDataSucces(entity.result_json, UU_DATA_ICON);
        }
        else if(action.equals(UFI_CODE))
        {
            // For the invite-code request, the receiving activity casts this object to
            // ArticleDetailsModel.
            BaseEntity entity = (BaseEntity) data;
            detailsView.getDataSucces(entity.result_json, UFI_CODE);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();

    }

    @Override
    protected void onFail() {
        // A transport failure shows the view's network-error state instead of a message.
        detailsView.showNetError();
    }

    @Override
    protected void onCatch(Throwable e, String action) {
        super.onCatch(e,  action);
    }

    @Override
    protected Observable getObservable(RequestBody body, String action) {

        // Each branch also passes the matching request name to getBaseModelRequest alongside the
        // prepared body.
        if (action.equals(ACTCODE)) {

            return getService().sendYzm(getBaseModelRequest(ACTCODE), body);
        }
        else if (action.equals(LOGIN)) {

            return getService().login(getBaseModelRequest(LOGIN), body);
        }

        else if (action.equals(UB_PHONE)) {

            return getService().u_binding_phone(getBaseModelRequest(UB_PHONE), body);
        }
        else if (action.equals(UU_DATA)) {

            return getService().u_update_data(getBaseModelRequest(UU_DATA), body);
        }  else if (action.equals(U_FEEDBACK)) {

            return getService().u_feedback(getBaseModelRequest(U_FEEDBACK), body);
        }
        else if (action.equals(U_GET_UPLOAD_INFO)) {

            return getService().u_get_upload_info(getBaseModelRequest(U_GET_UPLOAD_INFO), body);
        }
        else if (action.equals(UU_DATA_ICON)) {

            // Icon updates use the same u_update_data call and the UU_DATA request name. Only the
            // tag later passed back to the view differs.
            return getService().u_update_data(getBaseModelRequest(UU_DATA), body);
        }
        else if (action.equals(UFI_CODE)) {

            return getService().u_fill_invitation_code(getBaseModelRequest(UFI_CODE), body);
        }


        // An action that matches no branch yields null.
        return null;
    }



    /**
     * These values serve as action keys between view and presenter, and most are also the request
     * names given to getBaseModelRequest.
     */
    public static final String LOGIN = "u_login";

    public static final String ACTCODE = "u_actcode";

    public static final String UB_PHONE = "u_binding_phone";

    public static final String UU_DATA = "u_update_data";

    /**
     * This value is only used as an action key and is never given to getBaseModelRequest.
     */
    public static final String UU_DATA_ICON = "u_update_data_icon";

    public static final String U_FEEDBACK = "u_feedback";
    public static final String UFI_CODE = "u_fill_invitation_code";



    public static final String U_GET_UPLOAD_INFO = "u_get_upload_info";


}
