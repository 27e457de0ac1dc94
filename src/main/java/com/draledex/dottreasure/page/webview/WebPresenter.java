/*
 * Presenter for the web module that turns one of three request tags into a service call and
 * reports results to a WebMallView. getObservable picks the endpoint by tag. onAllSuccess passes
 * each result to methodSucc, and for commercial info it first copies the member and shop data into
 * the stored login user and saves it. Server errors and exceptions go to dataError with the
 * message, and a failed request goes to showNetError.
 */
package com.draledex.dottreasure.page.webview;

import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.CommercialInfo;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 网页模块：会员购买下单（商户端 s_member_order / 用户端 u_member_order，返回支付参数 PlayModel）
 * 与商户信息刷新（s_commercial_info，写回本地登录用户的会员与店铺信息）。
 */
public class WebPresenter extends BasePresenter {
    public static final String S_MEMBER_ORDER = "s_member_order";
    public static final String U_MEMBER_ORDER = "u_member_order";
    public static final String S_COMMERCIAL_INFO = "s_commercial_info";

    private WebMallView webView;

    public WebPresenter(WebMallView webView) {
        this.webView = webView;
    }

    @Override
    protected void onCatchError(ResultException e, String tag) {
        webView.dataError(e.getMessage());
    }

    @Override
    protected void onCatch(Throwable e, String tag) {
        // Unlike onCatchError, this calls the base handler first and then notifies the view.
        super.onCatch(e, tag);
        webView.dataError(e.getMessage());
    }

    @Override
    protected void onFail() {
        webView.showNetError();
    }

    @Override
    protected void onAllSuccess(Object object, String tag) {
        super.onAllSuccess(object, tag);
        BaseEntity baseEntity = (BaseEntity) object;
        // tag must be non-null here, because equals is called on it.
        if (tag.equals(S_COMMERCIAL_INFO)) {
            CommercialInfo info = (CommercialInfo) baseEntity.result_json;
            MyUserInfo userInfo = getUserLoginData(AppContext.applicationContext);
            // When there is no stored login user or the result is empty, nothing is saved, but
            // methodSucc below still runs.
            if (userInfo != null && info != null) {
                userInfo.member_user_info = info.member_user_info;
                userInfo.shop_info = info.shop_info;
                TableInfo.getNetInstance(AppContext.applicationContext).save(userInfo);
            }
        }
        webView.methodSucc(baseEntity.result_json, tag);
    }

    @Override
    protected Observable getObservable(RequestBody body, String tag) {
        if (tag.equals(S_MEMBER_ORDER)) {
            return getService().s_member_order(getBaseModelRequestString(tag), body);
        } else if (tag.equals(U_MEMBER_ORDER)) {
            // Unlike the other two tags, this one passes getBaseModelRequest rather than
            // getBaseModelRequestString.
            return getService().u_member_order(getBaseModelRequest(tag), body);
        } else if (tag.equals(S_COMMERCIAL_INFO)) {
            return getService().s_commercial_info(getBaseModelRequestString(tag), body);
        }
        // Any tag other than the three constants yields null.
        return null;
    }
}
