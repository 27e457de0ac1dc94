/*
 * Runs the requests for DistributionOther2Fragment: loading the commodity list, editing a
 * commodity's ratio and deleting it. getObservable chooses the service call by the type string.
 * onAllSuccess and onCatchError branch on the url string with the same values and send the results
 * back to the BaseTview.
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

public class DistributionOther2Presenter extends BasePresenter {

    /**
     * Model name for the list call, and also the tag passed to methodSucc after a first load or a
     * refresh.
     */
    public static final String S_BROKERAGE_COMMODITY="s_brokerage_commodity";
//    设置已有商品的分销比例
    public static final String S_BROKERAGE_RATIO_EDIT_COMMODITY="s_brokerage_ratio_edit_commodity";
//    删除已有商品的分销比例
    public static final String S_BROKERAGE_RATIO_DELETE_COMMODITY="s_brokerage_ratio_delete_commodity";

    /**
     * The view that every result goes to; set once in the constructor.
     */
    private BaseTview baseTview;

    public DistributionOther2Presenter(BaseTview baseTview){
        this.baseTview =baseTview;
    }

    /**
     * Called only for pages under 12 items. After a load-more it tells the view there is no more
     * data, e.g. for a 5-item page. It branches on the inherited action value, not on the url.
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
        // Only edit and delete errors are forwarded, tagged with their type; list load errors stop
        // here.
        if (url.equals(S_BROKERAGE_RATIO_EDIT_COMMODITY)) {
            baseTview.methoderror(e.getMessage(), url);
        } else if (url.equals(S_BROKERAGE_RATIO_DELETE_COMMODITY)){
            baseTview.methoderror(e.getMessage(), url);
        }
    }

    @Override
    protected void onFail() {

    }

    @Override
    protected void onAllSuccess(Object entity, String url) {
        super.onAllSuccess(entity, url);
        // Edit and delete pass result_json on and return before the list handling below.
        if (url.equals(S_BROKERAGE_RATIO_EDIT_COMMODITY)) {
            BaseEntity response= (BaseEntity) entity;
            baseTview.methodSucc(response.result_json, url);
            return;
        }else if (url.equals(S_BROKERAGE_RATIO_DELETE_COMMODITY)) {
            BaseEntity response= (BaseEntity) entity;
            baseTview.methodSucc(response.result_json, url);
            return;
        }

        // Any other url is treated as a list response; a url matching none of the three actions
        // still reaches the size check.
        BaseEntity<RecType<ArticleDetailsModel>> res= (BaseEntity<RecType<ArticleDetailsModel>>) entity;
        List<ArticleDetailsModel> list =res.result_json.list;
        if (url.equals("FRIST_f")){
            baseTview.showFinishDates(list);
            baseTview.methodSucc(list, S_BROKERAGE_COMMODITY);
        }else if( url.equals("LOAD_MORE_l")){
            baseTview.loadMoreFinish(list);
        }else if(url.equals("REFRESH_r")){
            baseTview.showRefreshFinish(list);
            baseTview.methodSucc(list, S_BROKERAGE_COMMODITY);
        }
        if (list.size() < 12) {
            refreshFooter(list.size());
        }
    }


    @Override
    protected Observable getObservable(RequestBody requestBody, String type) {
        if(type.equals(S_BROKERAGE_RATIO_EDIT_COMMODITY)){//设置已有商品的分销比例
            // Edit and delete share s_commodity_add_submit and differ only in the model string;
            // every other type, "FRIST_f" included, loads the list.
            return this.getService().s_commodity_add_submit(getBaseModelRequestString(S_BROKERAGE_RATIO_EDIT_COMMODITY),requestBody);
        }else if(type.equals(S_BROKERAGE_RATIO_DELETE_COMMODITY)){//删除已有商品的分销比例
            return this.getService().s_commodity_add_submit(getBaseModelRequestString(S_BROKERAGE_RATIO_DELETE_COMMODITY),requestBody);
        }
        return this.getService().s_commodity_list(getBaseModelRequestString(S_BROKERAGE_COMMODITY),requestBody);
    }
}
