/*
 * Maps each request tag string declared here to one remote service call and routes the reply back
 * to a single MyView. getObservable builds the call that matches a tag. onAllSuccess passes the
 * reply's result_json to the view together with that same tag, so the view tells replies apart by
 * tag alone. Exceptions reach the view's dataError as their message, and onFail shows the network
 * error. A new endpoint needs a tag constant plus a branch in both getObservable and onAllSuccess;
 * if the second branch is missing, the reply never reaches the view.
 */
package com.draledex.dottreasure.page.main.order;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 订单模块
 */

public class MyOrderPresenter extends BasePresenter {
    //订单列表
    public static final String SO_LIST = "s_order_list";
    /**
     * The value doubles as the key passed to getBaseModelRequest, so it must stay distinct from
     * every other tag here.
     */
    public static final String U_ORDER_DETAIL = "u_order_detail";//订单详情
    //获取订单数量
    public static final String SOC_LIST = "s_order_count_list";
    //获取订单详情
    public static final String SO_DETAIL = "s_order_detail";
    //退款
    public static final String SOA_REFUND = "s_order_amount_refund";
    //发货
    public static final String SO_DELIVERY = "s_order_delivery";
    //修改订单金额
    public static final String SOA_EDIT = "s_order_amount_edit";
    //获取退款详情
    public static final String SOR_DETAIL = "s_order_refund_detail";
    /**
     * Set once in the constructor; every callback below reports to this one view.
     */
    private MyView myView;

    public MyOrderPresenter(MyView myView) {
        this.myView = myView;
    }

    /**
     * 供应商信息认证
     */
    public static final String SIC_VERIFY = "s_identity_card_verify";

    /* ------------------ 用户收货地址列表 ------------------*/
    public static final String U_ADDRESS_LIST = "u_address_list";

    // 创建订单接口
    public static final String U_COMMODITY_ORDER = "u_commodity_order";

    // 商品下单支付
    public static final String U_COMMODITY_ORDER_PAYMENT = "u_commodity_order_payment";

    //获取上传签名
    public static final String S_GET_UPLOAD_INFO = "s_get_upload_info";
    @Override
    protected void onCatchError(ResultException throwable, String tag) {
        // The view receives only the message text; the exception type is not passed on.
        myView.dataError(throwable.getMessage());
    }

    /**
     * The tag must be non-null, since each branch calls equals on it, and the object must be a
     * BaseEntity or the cast throws.
     */
    @Override
    protected void onAllSuccess(Object object, String tag) {
        // The base handling runs first, before the view sees the data.
        super.onAllSuccess(object, tag);
        // All 13 branches do the same thing: cast, then forward result_json with the original tag.
        // A tag that matches no branch produces no view call at all.
        if (tag.equals(S_GET_UPLOAD_INFO)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(SIC_VERIFY)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(SO_LIST)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(SOC_LIST)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(SO_DETAIL)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(SOA_REFUND)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(SO_DELIVERY)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(SOA_EDIT)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(SOR_DETAIL)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(U_ADDRESS_LIST)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(U_COMMODITY_ORDER)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(U_ORDER_DETAIL)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }else if (tag.equals(U_COMMODITY_ORDER_PAYMENT)){
            BaseEntity baseEntity = (BaseEntity) object;
            myView.getDataSucces(baseEntity.result_json, tag);
        }
    }

    /**
     * Adds nothing to the base behaviour; the view is not notified on finish.
     */
    @Override
    protected void onFinish() {
        super.onFinish();
    }

    /**
     * Unlike the two error callbacks, this path gives the view no message, only the network-error
     * display.
     */
    @Override
    protected void onFail() {
        myView.showNetError();
    }

    @Override
    protected void onCatch(Throwable e, String tag) {
        // The base handling runs before the view is told, so any side effects in the base class
        // come first.
        super.onCatch(e, tag);
        myView.dataError(e.getMessage());
    }

    /**
     * Returns null for a tag that has no branch, so callers must pass only the tags declared
     * above.
     */
    @Override
    protected Observable getObservable(RequestBody requestBody, String tag) {
        // The first nine branches pass getBaseModelRequestString(tag) as the first argument to the
        // service.
        if (tag.equals(S_GET_UPLOAD_INFO)){
            return getService().upload_sign(getBaseModelRequestString(tag), requestBody);
        }else if (tag.equals(SIC_VERIFY)){
            return getService().s_identity_card_verify(getBaseModelRequestString(tag), requestBody);
        }else if (tag.equals(SO_LIST)){
            return getService().s_order_list(getBaseModelRequestString(tag), requestBody);
        }else if (tag.equals(SOC_LIST)){
            return getService().s_order_count_list(getBaseModelRequestString(tag), requestBody);
        }else if (tag.equals(SO_DETAIL)){
            return getService().s_order_detail(getBaseModelRequestString(tag), requestBody);
        }else if (tag.equals(SOA_REFUND)){
            return getService().s_order_amount_refund(getBaseModelRequestString(tag), requestBody);
        }else if (tag.equals(SO_DELIVERY)){
            return getService().s_order_delivery(getBaseModelRequestString(tag), requestBody);
        }else if (tag.equals(SOA_EDIT)){
            return getService().s_order_amount_edit(getBaseModelRequestString(tag), requestBody);
        }else if (tag.equals(SOR_DETAIL)){
            return getService().s_order_refund_detail(getBaseModelRequestString(tag), requestBody);
        }else if (tag.equals(U_ADDRESS_LIST)){
            // From here on, the user-side tags pass getBaseModelRequest(tag) instead, matching the
            // parameter these four service methods take.
            return getService().u_addr_list(getBaseModelRequest(tag), requestBody);
        }else if (tag.equals(U_COMMODITY_ORDER)){
            return getService().u_create_order(getBaseModelRequest(tag), requestBody);
        }else if (tag.equals(U_ORDER_DETAIL)){
            return getService().u_order_detail(getBaseModelRequest(tag), requestBody);
        }else if (tag.equals(U_COMMODITY_ORDER_PAYMENT)){
            return getService().u_member_order(getBaseModelRequest(tag), requestBody);
        }
        return null;
    }
}
