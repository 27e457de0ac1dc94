/*
 * Serves DistributionOtherFragment with two requests: loading the commodity list under the
 * S_DISTRIBUTOR_INFO_LIST model and submitting a batch of brokerage ratios. getObservable picks
 * the service call by the type string. onAllSuccess and onCatchError send results back to the
 * BaseTview, branching on the same strings.
 */
package com.draledex.dottreasure.spage.distribution;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class DistributionOtherPresenter extends BasePresenter {

    /**
     * Model name for the list call, and the tag passed to methodSucc after a first load or a
     * refresh.
     */
    public static final String S_DISTRIBUTOR_INFO_LIST="s_not_brokerage_commodity";
    //    设置已有商品的分销比例
    public static final String S_BROKERAGE_RATIO_EDIT_COMMODITY="s_brokerage_ratio_edit_commodity";

    private BaseTview baseTview;

    public DistributionOtherPresenter(BaseTview baseTview){
        this.baseTview =baseTview;
    }

    /**
     * Runs only for pages under 12 items; after a load-more it signals the end of the data. It
     * branches on the inherited action, not on the url.
     */
    private void refreshFooter(int size) {
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk", "refreshFooter");
        }
         if (0 == size) {
            if (action.equals("FRIST_f")) {
            } else if (action.equals("REFRESH_r")) {
            }
        }
    }


    @Override
    protected void onCatchError(ResultException e, String url) {
        // Only a failed ratio submission is reported; list errors are not passed on.
        if (url.equals(S_BROKERAGE_RATIO_EDIT_COMMODITY)) {
            baseTview.methoderror(e.getMessage(), url);
        }
    }

    @Override
    protected void onFail() {

    }

    @Override
    protected void onAllSuccess(Object entity, String url) {
        super.onAllSuccess(entity, url);
        // The submission hands result_json back and returns before the list handling below.
        if (url.equals(S_BROKERAGE_RATIO_EDIT_COMMODITY)) {
            BaseEntity response= (BaseEntity) entity;
            baseTview.methodSucc(response.result_json, url);
            return;
        }

        // Every other url is handled as a list response.
        BaseEntity<RecType<ArticleDetailsModel>> res= (BaseEntity<RecType<ArticleDetailsModel>>) entity;
        List<ArticleDetailsModel> list =res.result_json.list;
        if (url.equals("FRIST_f")){
            baseTview.showFinishDates(list);
            baseTview.methodSucc(list, DistributionOtherPresenter.S_DISTRIBUTOR_INFO_LIST);
        }else if( url.equals("LOAD_MORE_l")){
            baseTview.loadMoreFinish(list);
        }else if(url.equals("REFRESH_r")){
            baseTview.showRefreshFinish(list);
            baseTview.methodSucc(list, DistributionOtherPresenter.S_DISTRIBUTOR_INFO_LIST);
        }
        if (list.size() < 12) {
            refreshFooter(list.size());
        }
    }


    @Override
    protected Observable getObservable(RequestBody requestBody, String type) {
        // The submission uses the same service method as the edit in DistributionOther2Presenter,
        // with this type as the model string; any other type loads the list.
        if(type.equals(S_BROKERAGE_RATIO_EDIT_COMMODITY)){//设置已有商品的分销比例
            return this.getService().s_commodity_add_submit(getBaseModelRequestString(S_BROKERAGE_RATIO_EDIT_COMMODITY),requestBody);
        }
        return this.getService().s_commodity_list(getBaseModelRequestString(S_DISTRIBUTOR_INFO_LIST),requestBody);
    }
}
