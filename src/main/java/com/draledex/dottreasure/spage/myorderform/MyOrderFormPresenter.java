/*
 * Presenter that turns a request tag into a backend call and routes the outcome to a MyView.
 * getObservable picks the service method for the tag and passes getBaseModelRequestString(tag)
 * together with the request body. onAllSuccess handles the nine tag constants below the same way:
 * it casts the response to BaseEntity and hands result_json plus the tag to getDataSucces. Errors
 * reach dataError with only a message, and onFail calls showNetError. Adding a request means
 * adding a constant and a branch in both getObservable and onAllSuccess.
 */
package com.draledex.dottreasure.spage.myorderform;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

public class MyOrderFormPresenter extends BasePresenter{

    /*获取上传key */
    public static final String S_GET_UPLOAD_INFO="s_get_upload_info";

    /*商家身份证验证*/
    public static final String SIC_VERIFY="s_identity_card_verify";

    /*商家订单列表*/
    public static final String SO_LIST="s_order_list";

    /*商家订单统计列表*/
    public static final String SOC_LIST="s_order_count_list";

    /*商家订单详情*/
    public static final String SO_DETAIL="s_order_detail";

    /*商家订单退单接口*/
    public static final String SOA_REFUND="s_order_amount_refund";

    /*商家订单发货接口*/
    public static final String SO_DELIVERY="s_order_delivery";

    /*商家订单修改金额接口*/
    public static final String SOA_EDIT="s_order_amount_edit";

    /*商家退订单列表详情*/
    public static final String SOR_DETAIL="s_order_refund_detail";

    /**
     * The only receiver of results, set once in the constructor.
     */
    private MyView myView;

    public MyOrderFormPresenter(MyView myView){
        this.myView=myView;
    }
    @Override
    protected void onCatchError(ResultException e, String tag) {
        // Only the message is passed, so the view's dataError(String) variant runs and the tag is
        // lost.
        myView.dataError(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object nd, String tag) {
        super.onAllSuccess(nd, tag);
        // Each branch is identical, so a tag reaching this method gets its result_json forwarded
        // with the same tag. An unlisted tag forwards nothing, and a null tag throws
        // NullPointerException. The cast fails with ClassCastException if nd is not a BaseEntity.
        if(tag.equals(S_GET_UPLOAD_INFO)){
            BaseEntity mBaseEntity = (BaseEntity) nd;
            myView.getDataSucces(mBaseEntity.result_json,tag);
        }else if(tag.equals(SIC_VERIFY)){
            BaseEntity mBaseEntity = (BaseEntity) nd;
            myView.getDataSucces(mBaseEntity.result_json,tag);
        }else if(tag.equals(SO_LIST)){
            BaseEntity mBaseEntity = (BaseEntity) nd;
            myView.getDataSucces(mBaseEntity.result_json,tag);
        }else if(tag.equals(SOC_LIST)){
            BaseEntity mBaseEntity = (BaseEntity) nd;
            myView.getDataSucces(mBaseEntity.result_json,tag);
        }else if(tag.equals(SO_DETAIL)){
            BaseEntity mBaseEntity = (BaseEntity) nd;
            myView.getDataSucces(mBaseEntity.result_json,tag);
        }else if(tag.equals(SOA_REFUND)){
            BaseEntity mBaseEntity = (BaseEntity) nd;
            myView.getDataSucces(mBaseEntity.result_json,tag);
        }else if(tag.equals(SO_DELIVERY)){
            BaseEntity mBaseEntity = (BaseEntity) nd;
            myView.getDataSucces(mBaseEntity.result_json,tag);
        }else if(tag.equals(SOA_EDIT)){
            BaseEntity mBaseEntity = (BaseEntity) nd;
            myView.getDataSucces(mBaseEntity.result_json,tag);
        }else if(tag.equals(SOR_DETAIL)){
            BaseEntity mBaseEntity = (BaseEntity) nd;
            myView.getDataSucces(mBaseEntity.result_json,tag);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }

    @Override
    protected void onFail() {
        // No details are passed; the view only learns that the request failed.
        myView.showNetError();
    }

    @Override
    protected void onCatch(Throwable e, String tag) {
        // The base handling runs first, then the view gets the throwable's message, which may be
        // null.
        super.onCatch(e, tag);
        myView.dataError(e.getMessage());

    }

    @Override
    protected Observable getObservable(RequestBody body, String tag) {
        // A tag that matches no branch falls through to return null.
        if (tag.equals(S_GET_UPLOAD_INFO)) {
            // This tag calls upload_sign, whose name differs from the tag. Every other branch
            // calls a method named after its tag value.
            return getService().upload_sign(getBaseModelRequestString(S_GET_UPLOAD_INFO),body);
        }else if (tag.equals(SIC_VERIFY)) {
            return getService().s_identity_card_verify(getBaseModelRequestString(SIC_VERIFY),body);
        }else if (tag.equals(SO_LIST)) {
            return getService().s_order_list(getBaseModelRequestString(SO_LIST),body);
        }else if (tag.equals(SOC_LIST)) {
            return getService().s_order_count_list(getBaseModelRequestString(SOC_LIST),body);
        }else if (tag.equals(SO_DETAIL)) {
            return getService().s_order_detail(getBaseModelRequestString(SO_DETAIL),body);
        }else if (tag.equals(SOA_REFUND)) {
            return getService().s_order_amount_refund(getBaseModelRequestString(SOA_REFUND),body);
        }else if (tag.equals(SO_DELIVERY)) {
            return getService().s_order_delivery(getBaseModelRequestString(SO_DELIVERY),body);
        }else if (tag.equals(SOA_EDIT)) {
            return getService().s_order_amount_edit(getBaseModelRequestString(SOA_EDIT),body);
        }else if (tag.equals(SOR_DETAIL)) {
            return getService().s_order_refund_detail(getBaseModelRequestString(SOR_DETAIL),body);
        }
        return null;
    }

}
