/*
 * Fetches account-record pages from the s_shop_account_record service and passes each result list
 * to the view according to its action. "FRIST_f" goes to showFinishDates, "LOAD_MORE_l" to
 * loadMoreFinish and "REFRESH_r" to showRefreshFinish. A list shorter than 12 items triggers
 * refreshFooter. That method reports no more data on a load-more, and shows an empty view when a
 * first load or refresh returns nothing.
 */
package com.draledex.dottreasure.spage.property;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class PropertyListPresenter extends BasePresenter {
    public static final String SSA_RECORD = "s_shop_account_record";//流水

    private BaseTview baseTview;

    public PropertyListPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    @Override
    protected void onCatch(Throwable e, String action) {
        super.onCatch(e, action);
        // Forwards the exception message and the failing action to the view.
        baseTview.methoderror(e.getMessage(), action);
    }

    @Override
    protected void onAllSuccess(Object data, String action) {
        super.onAllSuccess(data, action);
        BaseEntity mData = (BaseEntity) data;

        // Casts result_json to RecType; any other payload type throws ClassCastException here.
        ArrayList finalDates = ((RecType) mData.result_json).list;
        if (action.equals("FRIST_f")) {
            baseTview.showFinishDates(finalDates);
        } else if (action.equals("LOAD_MORE_l")) {
            baseTview.loadMoreFinish(finalDates);
        } else if (action.equals("REFRESH_r")) {
            baseTview.showRefreshFinish(finalDates);
        }
        // 12 is the page size the fragment requests; for example, 7 items means the last page was
        // reached.
        if (finalDates.size() < 12) {
            refreshFooter(finalDates.size());
        }
    }

    @Override
    protected void onCatchError(ResultException result, String action) {
        baseTview.showToastF(result.getMessage());
    }

    @Override
    protected void onFail() {

    }

    @Override
    protected Observable getObservable(RequestBody params, String method) {
        return getService().s_shop_account_record(getBaseModelRequestString(SSA_RECORD), params);
    }

    private void refreshFooter(int result_num) {
        // action is the inherited field for the current request; calling equals on the literal
        // tolerates a null action.
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk", "refreshFooter");
        }
        // An empty list shows the empty view only for a first load or a refresh, not for
        // load-more.
        if (result_num == 0) {
            if (action.equals("FRIST_f")) {
                baseTview.showEmptyView("没有数据");
            }
            if (action.equals("REFRESH_r")) {
                baseTview.showEmptyView("没有数据");
            }
        }
    }
}
