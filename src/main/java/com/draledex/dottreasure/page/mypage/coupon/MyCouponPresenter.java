/*
 * Loads the member ticket list and passes each page to the view according to the action tag: first
 * load, load more or refresh. The response's result_json is taken as a list of CouponModel. When a
 * page has fewer than 12 items, refreshFooter marks the end of the data for load more and shows
 * the empty-coupon image when a first load or refresh returns nothing. Errors and failures get no
 * handling in this presenter.
 */
package com.draledex.dottreasure.page.mypage.coupon;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class MyCouponPresenter extends BasePresenter {
    public static final String U_MEMBER_TICKET_LIST = "u_member_ticket_list";
    private BaseTview baseTview;

    public MyCouponPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    @Override
    protected Observable getObservable(RequestBody body, String action) {


        // Every action calls the same endpoint with the same body; the action only decides where
        // the result goes afterwards.
        return getService().u_member_ticket_list(getBaseModelRequest(U_MEMBER_TICKET_LIST),body);
    }

    @Override
    protected void onCatchError(ResultException e, String action) {

    }

    @Override
    protected void onFail() {

    }

    @Override
    protected void onAllSuccess(Object response, String action) {
        super.onAllSuccess(response, action);
        ArrayList<CouponModel> models = (ArrayList<CouponModel>) ((BaseEntity) response).result_json;
        if (action.equals("FRIST_f")) {
            baseTview.showFinishDates(models);
        } else if (action.equals("LOAD_MORE_l")) {
            baseTview.loadMoreFinish(models);
        } else if (action.equals("REFRESH_r")) {
            baseTview.showRefreshFinish(models);
        }
        // A page shorter than 12 items is the last one
        if(models.size() < 12){
            refreshFooter(models.size());
        }

    }

    private void refreshFooter(int size){
        // Reads the presenter's action field, not a parameter, so this depends on that field
        // matching the request that just finished.
        if ("LOAD_MORE_l".equals(action)){
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk","refreshFooter");
        }
        if (size == 0) {
            if (action.equals("FRIST_f")) {
                baseTview.showEmptyForImage(R.mipmap.coupon_empty);
            }

            if (action.equals("REFRESH_r")) {
                baseTview.showEmptyForImage(R.mipmap.coupon_empty);
            }
        }
    }
}
