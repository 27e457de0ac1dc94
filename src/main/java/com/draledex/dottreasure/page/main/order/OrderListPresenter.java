/*
 * Maps string keys to order-related network calls and passes each response or error back to a
 * BaseTview. getObservable picks the service method and request name for a key. onAllSuccess takes
 * a response together with its key and hands the view either result_json, an empty string, or a
 * page of list rows with their count. Errors reach the view as a method error carrying the key, or
 * as a toast. Any key that is not matched falls back to the order-list request, and its response
 * is treated as a list page whose delivery depends on the key.
 */
package com.draledex.dottreasure.page.main.order;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class OrderListPresenter extends BasePresenter {
    /**
     * Receives every result and error; it is set once in the constructor.
     */
    private BaseTview baseTview;
    /**
     * Names the order-list request in getObservable's fallback, and is the key under which a list
     * page's count reaches the view.
     */
    public final static String U_ORDER_LIST = "u_order_list";
    public final static String S_ORDER_DETAIL_LOGISTICS = "s_order_detail_logistics";
    /** 商品订单确支付-u */
    public final static String U_COMMODITY_ORDER_PAYMENT = "u_commodity_order_payment";
    /** 确认收货 */
    public final static String U_CONFIRM_ORDER = "u_confirm_order";

    public final static String SO_DETAIL = "s_order_detail";
    public final static String SOI_LIST = "s_order_info_list";
    public final static String SOR_DETAIL = "s_order_refund_detail";
    public final static String U_ORDER_DETAIL = "u_order_detail";
    public final static String U_UPD_ORDER_ADDRESS = "u_upd_order_address";
    public final static String U_CANCEL_ORDER = "u_cancel_order";
    /**
     * Sends the same request as SO_DETAIL, but its result comes back under its own key, so the
     * view can tell the two callers apart.
     */
    public final static String SO_DETAILTWO = "s_order_detailtwo";

    public OrderListPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    @Override
    protected void onFail() {

    }

    @Override
    protected void onCatch(Throwable e, String method) {
        // Runs the base handling first, then tells the view which key failed, passing the
        // exception message.
        super.onCatch(e, method);
        baseTview.methoderror(e.getMessage(), method);
    }

    @Override
    protected void onCatchError(ResultException e, String method) {
        // Result errors only show a toast; the view is not told which key failed.
        baseTview.showToastF(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object object, String method) {
        super.onAllSuccess(object, method);
        // Keys are compared with equals on method, so method must not be null.
        if (method.equals(SO_DETAIL)){
            BaseEntity<RecType> base = (BaseEntity<RecType>) object;
            baseTview.methodSucc(base.result_json,method);
        }else if (method.equals(SO_DETAILTWO)){
            BaseEntity<RecType> base = (BaseEntity<RecType>) object;
            baseTview.methodSucc(base.result_json,method);
        }
        else if (method.equals(SOR_DETAIL)){
            BaseEntity<RecType> base = (BaseEntity<RecType>) object;
            baseTview.methodSucc(base.result_json,method);
        }else if (method.equals(U_ORDER_DETAIL)){
            BaseEntity<RecType> base = (BaseEntity<RecType>) object;
            baseTview.methodSucc(base.result_json,method);
        }else if(method.equals(U_UPD_ORDER_ADDRESS)){
            // Update-address, cancel and confirm send an empty string, so their response body is
            // not read.
            baseTview.methodSucc("",method);
        }else if(method.equals(U_CANCEL_ORDER)){
            baseTview.methodSucc("",method);
        }else if(method.equals(U_CONFIRM_ORDER)){
            baseTview.methodSucc("",method);
        } else if(method.equals(U_COMMODITY_ORDER_PAYMENT)){
            BaseEntity<RecType> base = (BaseEntity<RecType>) object;
            baseTview.methodSucc(base.result_json, method);
        }

        else if(method.equals(S_ORDER_DETAIL_LOGISTICS)){
            BaseEntity<RecType> base = (BaseEntity<RecType>) object;
            baseTview.methodSucc(base.result_json, method);
        }else {
            BaseEntity<RecType> recomendListBaseEntity = (BaseEntity<RecType>) object;
            ArrayList<RecType> rec = recomendListBaseEntity.result_json.list;
            baseTview.methodSucc(recomendListBaseEntity.result_json.count, U_ORDER_LIST);
            if (method.equals("FRIST_f")) {
                baseTview.showFinishDates(rec);
            } else if (method.equals("LOAD_MORE_l")) {
                baseTview.loadMoreFinish(rec);
            } else if (method.equals("REFRESH_r")) {
                baseTview.showRefreshFinish(rec);
            }
            // A page with fewer than 12 rows, for example 5, calls refreshFooter(5), whose body is
            // empty.
            if (rec.size() < 12) {
                refreshFooter(rec.size());
            }
        }
    }
    private void refreshFooter(int recSize) {
    }

    @Override
    protected Observable getObservable(RequestBody body, String method) {
        // Some keys reuse another key's request: SO_DETAILTWO sends SO_DETAIL's,
        // S_ORDER_DETAIL_LOGISTICS sends U_ORDER_DETAIL's, and update-address, cancel and confirm
        // all go through sendYzm, each with its own name.
        if (method.equals(SO_DETAIL)) {
            return getService().s_order_detail(getBaseModelRequestString(SO_DETAIL), body);
        }else if (method.equals(SO_DETAILTWO)) {
            return getService().s_order_detail(getBaseModelRequestString(SO_DETAIL), body);
        }else if (method.equals(SOR_DETAIL)){
            return getService().s_order_refund_detail(getBaseModelRequestString(SOR_DETAIL), body);
        }else if (method.equals(U_ORDER_DETAIL)){
            return getService().u_order_detail(getBaseModelRequest(U_ORDER_DETAIL), body);
        }else if (method.equals(U_UPD_ORDER_ADDRESS)){
            return getService().sendYzm(getBaseModelRequest(U_UPD_ORDER_ADDRESS), body);
        }else if (method.equals(U_CANCEL_ORDER)){
            return getService().sendYzm(getBaseModelRequest(U_CANCEL_ORDER), body);
        }else if (method.equals(U_COMMODITY_ORDER_PAYMENT)){
            return getService().u_member_order(getBaseModelRequest(U_COMMODITY_ORDER_PAYMENT), body);
        }else if(method.equals(S_ORDER_DETAIL_LOGISTICS)){
            return getService().u_order_detail(getBaseModelRequest(U_ORDER_DETAIL), body);
        }else if (method.equals(U_CONFIRM_ORDER)){
            return getService().sendYzm(getBaseModelRequest(U_CONFIRM_ORDER), body);
        }
        // Every unmatched key, including the list-page keys, requests the order list.
        return getService().u_order_info_list(getBaseModelRequest(U_ORDER_LIST), body);
    }
}
