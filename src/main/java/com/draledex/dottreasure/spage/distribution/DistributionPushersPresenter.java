/*
 * Maps request tags to service calls and sends each result back to the view under a tag.
 * getObservable sends the two address tags through sendYzm, posts the poster-code tag to a URL
 * built from DEFAULT_URL, and sends every other tag to the pusher-list call. onAllSuccess sends an
 * empty payload for the address tags and the raw response for the poster code. For any other tag
 * it reads result_json as a list and dispatches it by the first-page, load-more or refresh tag.
 */
package com.draledex.dottreasure.spage.distribution;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 推客列表接口
 */
public class DistributionPushersPresenter extends BasePresenter {

    /**
     * Used only as a result tag toward the view and as the request name for the list call, never
     * as a request tag itself.
     */
    public static final String S_DISTRIBUTOR_INFO_LIST = "s_distributor_info_list";
    public static final String SHOP_DISTRIBUTION_CODE = "shop_distribution_code";
    public static final String U_ADD_ADDRESS = "u_add_address";
    public static final String U_DEL_ADDRESS = "u_del_address";

    /**
     * Every result this presenter produces is delivered to this view.
     */
    private BaseTview baseTview;

    public DistributionPushersPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    @Override
    protected void onCatchError(ResultException e, String tag) {

    }

    @Override
    protected void onFail() {
    }

    @Override
    protected void onAllSuccess(Object object, String tag) {
        super.onAllSuccess(object, tag);
        if (tag.equals(U_ADD_ADDRESS)){
            baseTview.methodSucc("", U_ADD_ADDRESS);
        }else if(tag.equals(U_DEL_ADDRESS)){
            baseTview.methodSucc("", U_DEL_ADDRESS);
        }else if(tag.equals(SHOP_DISTRIBUTION_CODE)){
            LogUtils.Log("yzs","--->进方法了");
            baseTview.methodSucc(object, tag);

        }else {
            // Any unmatched tag is treated as a list response, so its result must be a BaseEntity
            // whose result_json is an ArrayList.
            BaseEntity baseEntity = (BaseEntity) object;
            ArrayList dates = (ArrayList) baseEntity.result_json;
            if (tag.equals("FRIST_f")) {
                baseTview.showFinishDates(dates);
                baseTview.methodSucc(dates, S_DISTRIBUTOR_INFO_LIST);
            } else if (tag.equals("LOAD_MORE_l")) {
                baseTview.loadMoreFinish(dates);
            } else if (tag.equals("REFRESH_r")) {
                baseTview.showRefreshFinish(dates);
                baseTview.methodSucc(dates, S_DISTRIBUTOR_INFO_LIST);
            }
            // Fewer than 12 rows is taken as the last page; for example, 5 rows calls
            // refreshFooter(5).
            if (dates.size()<12) {
                refreshFooter(dates.size());
            }
        }
    }


    private void refreshFooter(int count) {
        // action is inherited state; only a load-more request tells the view there are no more
        // rows.
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk", "refreshFooter");
        }
        if (0 == count) {
            if (action.equals("FRIST_f") || action.equals("REFRESH_r")) {
            }
        }
    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String tag) {
        if (tag.equals(U_ADD_ADDRESS)) {
            return getService().sendYzm(getBaseModelRequest(U_ADD_ADDRESS), requestBody);
        } else if (tag.equals(U_DEL_ADDRESS)) {
            return getService().sendYzm(getBaseModelRequest(U_DEL_ADDRESS), requestBody);
        }else if (tag.equals(SHOP_DISTRIBUTION_CODE)) {
            // Builds the poster URL by appending "/mini/" and the tag to DEFAULT_URL.
            return getService().s_get_mpoimg(MyDefault.DEFAULT_URL+"/mini/"+SHOP_DISTRIBUTION_CODE, requestBody);
        }else {
            // Covers "FRIST_f", "LOAD_MORE_l" and "REFRESH_r" alike, with the page values carried
            // in the request body.
            return getService().s_distribution_pushers(getBaseModelRequestString(S_DISTRIBUTOR_INFO_LIST), requestBody);
        }
    }
}
