/*
 * Maps each of two action tags to its service call, passing the same tag to getBaseModelRequest,
 * and reports back to the MyView given at construction with that tag attached, so one view can
 * tell the shop lookup from the group exit. A success hands the view only the entity's
 * result_json, and result errors go to dataError. onFail does nothing.
 */
package com.draledex.dottreasure.page.main.chat;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 聊天页：查聊天对象的店铺、退出店铺圈子
 */
public class ChatPresenter extends BasePresenter {

    //商家详情（按店铺的聊天号或圈子号查）
    public static final String US_DETAIL = "u_shop_detail";

    //退出圈子
    public static final String UQG_USER = "u_quit_group_user";

    private MyView myView;

    public ChatPresenter(MyView myView) {
        this.myView = myView;
    }

    @Override
    protected Observable getObservable(RequestBody body, String action) {
        if (action.equals(US_DETAIL)) {
            return getService().u_shop_detail(getBaseModelRequest(US_DETAIL), body);
        } else if (action.equals(UQG_USER)) {
            return getService().u_quit_group_user(getBaseModelRequest(UQG_USER), body);
        }
        return null;
    }

    @Override
    protected void onAllSuccess(Object result, String action) {
        super.onAllSuccess(result, action);
        // The cast expects both endpoints to answer with a BaseEntity, so the view must cast
        // result_json by action.
        myView.getDataSucces(((BaseEntity) result).result_json, action);
    }

    @Override
    protected void onCatchError(ResultException e, String action) {
        myView.dataError(e, action);
    }

    @Override
    protected void onFail() {
    }
}
