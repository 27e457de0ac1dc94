/*
 * Turns address-list, add and delete responses into calls on the BaseTview passed in.
 * getObservable picks the request by action: add and delete go through sendYzm with their own
 * action names, and any other action fetches the address list. onAllSuccess reports add and delete
 * with an empty result and hands list results to the paging callback that matches the action.
 * Server errors and other throwables both reach methoderror with their message.
 */
package com.draledex.dottreasure.page.mypage.addr;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.AddrModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class AddrPresenter extends BasePresenter {

    /**
     * Action names passed to the view so it can tell which request finished; U_ADDRESS_LIST is
     * also the action name used to build the list request.
     */
    public final static String U_ADDRESS_LIST = "u_address_list";//地址列表
    public final static String U_ADD_ADDRESS = "u_add_address";//添加地址
    public final static String U_DEL_ADDRESS = "u_del_address";//删除地址



    private BaseTview baseTview;

    public AddrPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    protected void onAllSuccess(Object res_json, String action) {
        super.onAllSuccess(res_json, action);

        // Add and delete return before the cast below, since only list responses carry an
        // ArrayList of AddrModel.
        if(action.equals(U_ADD_ADDRESS)){
            baseTview.methodSucc("",U_ADD_ADDRESS);
            return;
        }

        if (action.equals(U_DEL_ADDRESS)){
            baseTview.methodSucc("",U_DEL_ADDRESS);
            return;
        }

        BaseEntity<ArrayList<AddrModel>> entity = (BaseEntity<ArrayList<AddrModel>>) res_json;

        ArrayList<AddrModel> list = entity.result_json;
        // "FRIST_f" and "REFRESH_r" also report the list under U_ADDRESS_LIST so the view can read
        // its size; "LOAD_MORE_l" does not.
        if (action.equals("FRIST_f")) {
            baseTview.showFinishDates(list);

            baseTview.methodSucc(list,U_ADDRESS_LIST);

        }else if (action.equals("LOAD_MORE_l")){
            baseTview.loadMoreFinish(list);

        }else if (action.equals("REFRESH_r")){
            baseTview.showRefreshFinish(list);

            baseTview.methodSucc(list,U_ADDRESS_LIST);

        }
        // A page shorter than 12 rows counts as the last one; e.g. 5 rows on a load-more ends
        // further loading, and 0 rows on a first load or refresh shows the empty view.
        if (list.size()<12){
            refreshFooter(list.size());
        }
    }

    /**
     * ResultException errors and the other throwables in onCatch are handled the same way: the
     * message goes to methoderror with the action.
     */
    protected void onCatchError(ResultException e, String action) {
        baseTview.methoderror(e.getMessage(), action);
    }

    @Override
    protected void onCatch(Throwable e, String action) {
        baseTview.methoderror(e.getMessage(), action);
    }

    protected void onFail() {

    }

    @Override
    protected Observable getObservable(RequestBody params,String action) {
        if (action.equals(U_ADD_ADDRESS)){
           return getService().sendYzm(getBaseModelRequest(U_ADD_ADDRESS),
                    params);

        }else if(action.equals(U_DEL_ADDRESS)){
            return getService().sendYzm(getBaseModelRequest(U_DEL_ADDRESS),
                    params);

        }else {
            return getService().u_addr_list(getBaseModelRequest(U_ADDRESS_LIST),
                    params);
        }

    }

    /**
     * 刷新footer
     */
    private void refreshFooter(int size) {
        // Uses the base class's action field rather than a parameter.
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk","refreshFooter");
        }
        if (size == 0){
            if(action.equals("FRIST_f")){
                baseTview.showEmptyView("还没有添加收货地址");
            }

            if(action.equals("REFRESH_r")){
                baseTview.showEmptyView("还没有添加收货地址");
            }

        }
    }
}
