/*
 * Requests are keyed by a tag string. getObservable picks the endpoint from the tag, and the same
 * tag comes back to onAllSuccess or onCatch. Those methods pass results and errors to the
 * BaseTview given in the constructor. The caller chooses the list tags "FRIST_f", "LOAD_MORE_l"
 * and "REFRESH_r", and JxPlFragment uses UC_LIKE and U_CC_LIKE for its like button.
 */
package com.draledex.dottreasure.page.shopdetails.shoppl;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Loads pages of shop comments for JxPlFragment, sends its comment likes, and routes each result
 * to the view by its tag.
 */
public class PlJxPresenter extends BasePresenter {

    public static final String USC_LIST = "u_shop_comment_list";
    public static final String UC_LIKE = "u_commodity_like";
    public static final String U_CC_LIKE = "u_commodity_cancel_like";
    public static final String U_C_LIST = "u_collect_list";
    public static final String U_C_LIST_NRE = "u_collect_list_new";

    private BaseTview baseTview;

    public PlJxPresenter(BaseTview iTview) {
        baseTview = iTview;
    }

    @Override
    protected void onCatch(Throwable e, String tag) {
        super.onCatch(e, tag);
        // The view receives only the exception message and the tag of the failed request.
        baseTview.methoderror(e.getMessage(), tag);
    }


    @Override
    protected Observable getObservable(RequestBody requestBody, String Method) {
        // The like tags go to their endpoints; every other request calls u_shop_comment_list.
        if (Method.equals(UC_LIKE)) {
            return getService().u_commodity_like(getBaseModelRequest(UC_LIKE), requestBody);
        } else if (Method.equals(U_CC_LIKE)) {
            return getService().u_commodity_cancel_like(getBaseModelRequest(U_CC_LIKE), requestBody);
        }
        return getService().u_shop_comment_list(getBaseModelRequest(USC_LIST), requestBody);
    }

    @Override
    protected void onCatchError(ResultException e, String tag) {

    }

    @Override
    protected void onAllSuccess(Object data, String tag) {
        super.onAllSuccess(data, tag);
        // This assumes each successful response wraps a RecType whose list holds the page items.
        BaseEntity leibieEntity = (BaseEntity) data;
        RecType recType = (RecType) leibieEntity.result_json;
        ArrayList lists = recType.list;
        // Tags other than the three list tags send nothing to the view, but they still reach the
        // page-size check below.
        if (tag.equals("FRIST_f")) {
            baseTview.showFinishDates(lists);
        } else if (tag.equals("LOAD_MORE_l")) {
            baseTview.loadMoreFinish(lists);
        } else if (tag.equals("REFRESH_r")) {
            baseTview.showRefreshFinish(lists);
        }
        // 12 matches the page_size JxPlFragment sends, so a shorter page marks the end of the
        // list. For example, 7 items calls refreshFooter(7).
        if (lists.size() < 12) {
            refreshFooter(lists.size());
        }
    }


    @Override
    protected void onFail() {

    }

    private void refreshFooter(int size) {

    }

}
