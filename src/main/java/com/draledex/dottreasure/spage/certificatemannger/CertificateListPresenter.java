/*
 * Maps action strings to service calls and routes each response back to the view. `SCS_SELL` calls
 * the status endpoint; every other action ("FRIST_f", "LOAD_MORE_l", "REFRESH_r") calls the list
 * endpoint. A list response reports its total count under `SC_LIST`, then hands its items to the
 * view callback matching the action. A page shorter than 12 items marks the end of the list or,
 * when empty on a first load or refresh, shows the empty view.
 */
package com.draledex.dottreasure.spage.certificatemannger;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class CertificateListPresenter extends BasePresenter {
    private BaseTview baseTview;
    public static final String SC_LIST = "s_certificate_list";
    public static final String SCS_SELL = "s_certificate_status_sell";

    public CertificateListPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String action) {
        // Any action that is not `SCS_SELL` falls through to the list request, so new paging
        // actions need no change here.
        if (action.equals(SCS_SELL)) {
            return getService().s_certificate_status_sell(getBaseModelRequestString(SCS_SELL), requestBody);
        } else {
            return getService().s_certificate_list(getBaseModelRequestString(SC_LIST), requestBody);
        }
    }

    @Override
    protected void onFail() {

    }


    /**
     * Reads the `action` field of the base presenter, not a parameter. For example, a load-more
     * page of 5 items calls `hasNoMoreDate`, and a first load with 0 items shows the "没有数据" (no
     * data) empty view.
     */
    private void refreshFooter(int size) {
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk", "refreshFooter");
        }
        if (size == 0 && action.equals("FRIST_f"))
            baseTview.showEmptyView("没有数据");
        if (size == 0 && action.equals("REFRESH_r"))
            baseTview.showEmptyView("没有数据");
    }

    @Override
    protected void onCatch(Throwable e, String action) {
        // The message is forwarded with its action so the fragment can close its progress dialog
        // when a status change fails.
        super.onCatch(e, action);
        baseTview.methoderror(e.getMessage(), action);
    }

    @Override
    protected void onCatchError(ResultException e, String action) {
        // Server-reported errors skip `methoderror` and go to `showToastF`, which hides progress
        // and shows the message.
        baseTview.showToastF(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object object, String action) {
        super.onAllSuccess(object, action);
        if (action.equals(SCS_SELL)) {
            BaseEntity entity = (BaseEntity) object;
            // The payload of a status change is passed through as it is, under `SCS_SELL`.
            baseTview.methodSucc(entity.result_json, action);
        } else {
            BaseEntity entity = (BaseEntity) object;
            ArrayList counselorTypeList0 = ((RecType) entity.result_json).list;
            // The count is reported under `SC_LIST` for first loads, pages and refreshes alike, so
            // the tab title is updated after every list response.
            baseTview.methodSucc(((RecType) entity.result_json).count, SC_LIST);
            if (action.equals("FRIST_f")) {
                baseTview.showFinishDates(counselorTypeList0);
            } else if (action.equals("LOAD_MORE_l")) {

                baseTview.loadMoreFinish(counselorTypeList0);

            } else if (action.equals("REFRESH_r")) {

                baseTview.showRefreshFinish(counselorTypeList0);
            }
            // With 12 items per page, a response of 7 calls `refreshFooter(7)`, while exactly 12
            // is taken to mean more pages may follow.
            if (counselorTypeList0.size() < 12)
                refreshFooter(counselorTypeList0.size());
        }
    }


}
