/*
 * Maps like-list and like actions to network calls and routes like-list pages back to the view.
 * getObservable sends UC_LIKE and U_CC_LIKE to the like and unlike calls and every other action to
 * the like-list call. onAllSuccess hands the page to showFinishDates plus methodSucc for FRIST_f,
 * to loadMoreFinish for LOAD_MORE_l, or to showRefreshFinish for REFRESH_r.
 */
package com.draledex.dottreasure.page.articledetails.morecommen;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

/*
 * 说明：点赞列表
 */

public class MoreLikePresenter extends BasePresenter {

    public static final String UCL_LIST="u_commodity_like_list";//点赞列表

    public static final  String UC_LIKE ="u_commodity_like"; // 商品点赞

    public static final  String U_CC_LIKE ="u_commodity_cancel_like"; // 商品取消点赞

    private BaseTview baseTview;

    public MoreLikePresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    @Override
    protected void onCatchError(ResultException e, String Action) {

    }

    @Override
    protected void onAllSuccess(Object o, String Action) {
        super.onAllSuccess(o, Action);
        BaseEntity baseEntity = (BaseEntity) o;
        // result_json is cast to RecType for every action, so every reply handled here must carry
        // one.
        ArrayList models = ((RecType) baseEntity.result_json).list;
        if (Action.equals("FRIST_f")) {
            baseTview.showFinishDates(models);
            baseTview.methodSucc(baseEntity.result_json, Action);
        } else if (Action.equals("LOAD_MORE_l")) {
            baseTview.loadMoreFinish(models);
        } else if (Action.equals("REFRESH_r")) {
            baseTview.showRefreshFinish(models);
        }
        // A page under 12, the fragment's page_size, counts as the last; e.g. 0 results on the
        // first page show the empty view.
        if (models.size() < 12) {
            refreshFooter(models.size());
        }
    }

    @Override
    protected void onFail() {

    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String Action) {
        if (Action.equals(UC_LIKE)) {
            return getService().u_commodity_like(getBaseModelRequest(UC_LIKE),requestBody);
        }else if (Action.equals(U_CC_LIKE)) {
            return getService().u_commodity_cancel_like(getBaseModelRequest(U_CC_LIKE),requestBody);
        }else {
            return getService().u_commodity_like_list(getBaseModelRequest(UCL_LIST),requestBody);
        }
    }

    private void refreshFooter(int size) {
        // Checks the inherited action field, not the Action argument, to mark a finished load
        // more.
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk", "refreshFooter");
        }
        // Only an empty first or refreshed page shows the empty view; an empty load-more page just
        // ends paging.
        if (size == 0) { //数据为空时显示空视图
            if (action.equals("FRIST_f")) {
                baseTview.showEmptyView("没有数据");
            }
            if (action.equals("REFRESH_r")) {
                baseTview.showEmptyView("没有数据");
            }
        }
    }
}
