/*
 * Loads the data for the mine page and hands results or errors to MineView. getObservable picks
 * the service call for a request type, and each callback receives that same type string, so
 * results are routed by it. The user page and commercial auth types pass their result_json on,
 * while errors for the vip ticket type are not shown.
 */
package com.draledex.dottreasure.page.main.mine;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

public class MineFragmentPresenter extends BasePresenter {

    private MineView mineView;
    /**
     * Request type key; the same string also goes to getBaseModelRequest when the matching call is
     * built.
     */
    public final static String USER_DETAILS_ENHANCE = "u_my_page";
    public final static String  U_COMMERCIAL_AUTH="u_commercial_auth";
    public final static String NS_STATUS = "narrate_switchover_status";

    public final static String VIP_TICKET_LIVE_INFO_LIST = "vip_ticket_live_info_list";
    
    public MineFragmentPresenter(MineView mineView) {
        this.mineView = mineView;
    }
    @Override
    protected void onCatchError(ResultException e, String TYPE) {

        // TYPE must not be null, since equals is called on it; errors for the vip ticket type are
        // suppressed here and in onCatch.
        if (!TYPE.equals(VIP_TICKET_LIVE_INFO_LIST)){
            mineView.dataError(e.getMessage());
        }
    }

    @Override
    protected void onAllSuccess(Object s, String TYPE) {
        super.onAllSuccess(s, TYPE);
        if (TYPE.equals(USER_DETAILS_ENHANCE)){/*用户数据*/
            BaseEntity baseEntity = (BaseEntity) s;
            // The type is passed along so the view can tell which request the result_json came
            // from.
            mineView.getDataSucces(baseEntity.result_json,TYPE);
        }else if (TYPE.equals(U_COMMERCIAL_AUTH)){
            mineView.getDataSucces(((BaseEntity)s).result_json,TYPE);
        }
    }

    @Override
    protected void onCatch(Throwable e, String TYPE) {
        super.onCatch(e, TYPE);
        if (!TYPE.equals(VIP_TICKET_LIVE_INFO_LIST)){
            mineView.showToastError();
        }

    }

    @Override
    protected void onFail() {
        mineView.showNetError();
    }

    @Override
    protected Observable getObservable(RequestBody body, String TYPE) {
        if (TYPE.equals(USER_DETAILS_ENHANCE)){
            return getService().u_my_page(getBaseModelRequest(USER_DETAILS_ENHANCE),body);
        }else if (TYPE.equals(U_COMMERCIAL_AUTH)){
            return getService().get_business_token(getBaseModelRequest(U_COMMERCIAL_AUTH),body);
        }  
        // Any type other than the two above gets no request.
        return null;
    }
}
