/*
 * Loads one page of a shop's goods for the select screen and sends it back to the view according
 * to the action tag the request carried. "FRIST_f", "REFRESH_r" and "LOAD_MORE_l" each reach a
 * different view method. After any page shorter than 12 items, refreshFooter ends paging or shows
 * the empty view.
 */
package com.draledex.dottreasure.page.articledetails.selectgoods;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.beans.UhcListBean;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 首次，下拉，加载更多 接口
 */
public class SelectGoodsPresenter extends BasePresenter {

    /**
     * Action name wrapped by getBaseModelRequest into each request this presenter sends.
     */
    public static final String U_SC_LIST= "u_shop_commodity_list";


    private BaseTview baseTview;

    public SelectGoodsPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String action) {
             // The action tag does not change the call: first load, refresh and load-more all hit
             // the same endpoint, and the tag matters only when the result is dispatched.
             Observable observable = getService().u_homepage_commodity_list(getBaseModelRequest(U_SC_LIST), requestBody);
        return observable;
    }

    @Override
    protected void onCatchError(ResultException e, String action) {
    }



    @Override
    protected void onAllSuccess(Object data, String action) {
        super.onAllSuccess(data, action);
        final BaseEntity zkListObject = (BaseEntity) data;
        // Expects result_json to be a RecType and takes its list as the page of goods.
        ArrayList<UhcListBean> list = ((RecType) zkListObject.result_json).list;

        // Tags must match the view's strings exactly; an unknown tag updates no list but still
        // reaches the footer check below.
        if (action.equals("FRIST_f")) {
            baseTview.showFinishDates(list);
        } else if (action.equals("LOAD_MORE_l")) {
            baseTview.loadMoreFinish(list);
        } else if (action.equals("REFRESH_r")) {
            baseTview.showRefreshFinish(list);
        }

        // With page_size 12, a shorter page means no more data; for example, 7 items after
        // "LOAD_MORE_l" makes the view call hasNoMoreDate.
        if (list.size() < 12){
            refreshFooter(list.size());
        }



    }

    /**
     * 请求失败
     **/
    @Override
    protected void onFail() {
    }


    /**
     * 刷新尾部
     **/
    private void refreshFooter(int size) {
        // This reads the presenter's action field, not the onAllSuccess argument. A short
        // load-more page stops paging, while an empty first or refresh page shows the "没有数据" empty
        // view.
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();
            LogUtils.Log("devlog", "refreshFooter");
        }
        if (size == 0) {
            if (action.equals("FRIST_f")){
                baseTview.showEmptyView("没有数据");
            }
            if (action.equals("REFRESH_r")){
                baseTview.showEmptyView("没有数据");
            }
        }
    }

}
