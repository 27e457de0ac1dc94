/*
 * Loads pages of a shop's commodities for a BaseTview list. The action tag ("FRIST_f",
 * "LOAD_MORE_l" or "REFRESH_r") decides which view callback receives each page. A page with fewer
 * than 12 items is treated as the last. Errors show a toast during load-more and an empty view
 * otherwise.
 */
package com.draledex.dottreasure.page.shopdetails;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class ShopFraPresenter extends BasePresenter {

    public static final String U_SC_LIST = "u_shop_commodity_list";
    private BaseTview baseTview;
    public ShopFraPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }
    /**
     * Reads the inherited action field, not the callback's parameter: load-more with 5 items calls
     * hasNoMoreDate, while a first or refresh page with 0 items shows the no-data view.
     */
    private void refreshFooter(int value) {
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk","refreshFooter");
        }
        if (value == 0) {
            if (action.equals("FRIST_f")) {
                baseTview.showEmptyView("没有数据");
            }
            if (action.equals("REFRESH_r")) {
                baseTview.showEmptyView("没有数据");
            }
        }
    }

    @Override
    protected void onAllSuccess(Object result, String action) {
        super.onAllSuccess(result, action);
        BaseEntity data = (BaseEntity) result;
        RecType Data = (RecType) data.result_json;
        ArrayList list = Data.list;
        if (action.equals("FRIST_f")) {
            baseTview.showFinishDates(list);
        } else if (action.equals("LOAD_MORE_l")) {
            baseTview.loadMoreFinish(list);
        }else if (action.equals("REFRESH_r")) {
            baseTview.showRefreshFinish(list);
        }
        // 12 matches the page size ShopDetailsFragment sends, so a full page of 12 leaves further
        // loading possible.
        if(list.size()<12){
            refreshFooter(list.size());
        }
    }

    @Override
    protected Observable getObservable(RequestBody body, String action) {
        // Every action makes the same request; the action only affects how results are delivered.
        return getService().u_homepage_commodity_list(getBaseModelRequest(U_SC_LIST),body);
    }

    @Override
    protected void onCatchError(ResultException e, String action) {
        showLoadError(action);
    }

    @Override
    protected void onFail() {
        // onFail receives no action, so it uses the inherited field.
        showLoadError(this.action);
    }

    @Override
    protected void onCatch(Throwable e, String action) {
        showLoadError(action);
    }

    private void showLoadError(String action) {
        // A failed load-more keeps the items already shown and only toasts; any other failure
        // replaces the list with the failure view.
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.showToastError();
        } else {
            baseTview.showEmptyView("加载失败");
        }
    }
}
