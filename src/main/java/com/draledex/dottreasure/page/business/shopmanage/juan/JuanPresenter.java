/*
 * Loads used coupon records for the fragment and reports each outcome to a BaseTview according to
 * the action tag. Every request goes to the same s_ticket_used_list service, whatever the tag. The
 * tag decides the outcome: "FRIST_f" for the first load, "LOAD_MORE_l" for the next page,
 * "REFRESH_r" for a refresh. A reply shorter than the page size of 12 marks the end of the data.
 * Any failure ends in showLoadError.
 */
package com.draledex.dottreasure.page.business.shopmanage.juan;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class JuanPresenter extends BasePresenter {


    public BaseTview baseTview;

    public JuanPresenter(BaseTview view) {
        baseTview = view;
    }

    public static final String STU_LIST = "s_ticket_used_list";

    @Override
    protected Observable getObservable(RequestBody body, String action) {
        // The action tag does not change the endpoint; it only steers how the result is reported.
        return getService().s_ticket_used_list(getBaseModelRequestString(STU_LIST), body);
    }

    @Override
    protected void onAllSuccess(Object object, String action) {
        super.onAllSuccess(object, action);
        // Assumes result_json holds a RecType whose list is the page of records.
        BaseEntity baseEntity = (BaseEntity) object;
        RecType recType = (RecType) baseEntity.result_json;
        ArrayList list = recType.list;
        if (action.equals("FRIST_f")) {
            baseTview.showFinishDates(list);
        } else if (action.equals("LOAD_MORE_l")) {
            baseTview.loadMoreFinish(list);
        } else if (action.equals("REFRESH_r")) {
            baseTview.showRefreshFinish(list);
        }
        // A page shorter than 12 is the last one. For example, 7 rows on a load-more end the list,
        // and 0 rows on a first load or refresh show the empty view.
        if (list.size() < 12) {
            refreshFooter(list.size());
        }
    }

    private void refreshFooter(int sizes) {
        // "No more data" is shown only after a load-more; a first load or refresh with fewer than
        // 12 rows just shows what came back.
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();//显示没更多数据
            LogUtils.Log("zqk", "refreshFooter");
        }
        if (sizes == 0) {
            // The empty-view text means "no data".
            if (action.equals("FRIST_f"))
                baseTview.showEmptyView("没有数据");
            if (action.equals("REFRESH_r"))
                baseTview.showEmptyView("没有数据");
        }
    }

    @Override
    protected void onCatchError(ResultException e, String action) {
        showLoadError(action);
    }

    @Override
    protected void onFail() {
        showLoadError(action);
    }

    @Override
    protected void onCatch(Throwable e, String action) {
        showLoadError(action);
    }

    private void showLoadError(String act) {
        // A failed load-more only toasts, so the rows already loaded stay on screen. Any other
        // failure replaces the list with a "load failed" empty view.
        if ("LOAD_MORE_l".equals(act)) {
            baseTview.showToastError();
        } else {
            baseTview.showEmptyView("加载失败");
        }
    }

}
