/*
 * Every action tag goes to the same u_information_list endpoint, and the tag only decides which
 * BaseTview callback receives the page. A success unpacks result_json as a RecType and passes on
 * its list; afterwards, the page's length decides about end of list or the empty view. Thrown
 * errors reach methoderror with the message, while result errors only raise a toast.
 */
package com.draledex.dottreasure.page.main.information;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Loads the information (资讯) list page by page and routes each page to the view by its action
 * tag.
 */
public class InformationPresenter extends BasePresenter {

    public static final String U_INFORMATION_LIST = "u_information_list";

    private BaseTview baseTview;

    public InformationPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    @Override
    protected Observable getObservable(RequestBody body, String action) {
        // The action is ignored here; it matters only when the answer is routed.
        return getService().u_information_list(getBaseModelRequest(U_INFORMATION_LIST), body);
    }

    @Override
    protected void onAllSuccess(Object entity, String action) {
        super.onAllSuccess(entity, action);
        // The cast expects every answer of this endpoint to carry a RecType.
        ArrayList list = ((RecType) ((BaseEntity) entity).result_json).list;
        // A tag other than these three gets no list callback, but it still goes through the length
        // check below.
        if (action.equals(ACTION_FRIST)) {
            baseTview.showFinishDates(list);
        } else if (action.equals(ACTION_LOAD_MORE)) {
            baseTview.loadMoreFinish(list);
        } else if (action.equals(ACTION_REFRESH)) {
            baseTview.showRefreshFinish(list);
        }
        // Pages hold 12; a shorter one is the last. An empty first page or refresh shows the
        // empty view.
        if (list.size() < 12) {
            // A load-more with 0 items only gets hasNoMoreDate, so the items already shown stay. A
            // first page of 7 items triggers neither call.
            if (action.equals(ACTION_LOAD_MORE)) {
                baseTview.hasNoMoreDate();
            } else if (list.isEmpty()) {
                baseTview.showEmptyView("暂无资讯");
            }
        }
    }

    @Override
    protected void onCatch(Throwable e, String action) {
        // The base handling runs first, then the view is told, with the action, which request
        // failed.
        super.onCatch(e, action);
        baseTview.methoderror(e.getMessage(), action);
    }

    @Override
    protected void onCatchError(ResultException e, String action) {
        baseTview.showToastF(e.getMessage());
    }

    @Override
    protected void onFail() {
    }
}
