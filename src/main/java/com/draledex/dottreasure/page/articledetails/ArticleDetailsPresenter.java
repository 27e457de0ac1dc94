/*
 * Maps request names to service calls and reports the results to an ArticleDetailsView. A caller
 * supplies a method name and a RequestBody, and getObservable picks the matching service endpoint
 * for that name. The result callbacks also receive a method name, so they can tell which request
 * finished. On success, the detail, comment, recommendation, upload-info and group requests pass
 * their BaseEntity's result_json to getDataSucces along with the name. A ResultException goes to
 * dataError as a message only, and onFail asks the view to show a network error.
 */
package com.draledex.dottreasure.page.articledetails;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;

import okhttp3.RequestBody;

import rx.Observable;

public class ArticleDetailsPresenter extends BasePresenter {

    /**
     * Each constant is both the key compared in the dispatch methods below and the name passed to
     * getBaseModelRequest, so changing a value changes both.
     */
    public static final String ACTCODE = "u_actcode";
    public static final String LOGIN = "u_login";
    public static final String BASE_GAME = "base_game";
    public static final String UC_DETAIL = "u_commodity_detail";
    public static final String UC_LIST = "u_comment_list";
    public static final String U_COLLECT = "u_collect";
    public static final String UC_COLLECT = "u_cancel_collect";
    public static final String UU_COLLECT = "u_comment";
    public static final String UCR_LIST = "u_commodity_recommend_list";
    public static final String U_COMMENT_NEW = "u_comment_new";
    public static final String S_GET_UPLOAD_INFO = "s_get_upload_info";
    public static final String U_CC_LIKE = "u_commodity_cancel_like";
    public static final String UC_LIKE = "u_commodity_like";
    public static final String UQG_USER = "u_quit_group_user";
    public static final String UJG_USER = "u_join_group_user";

    /**
     * The view that every callback reports to; it is set once, in the constructor.
     */
    private ArticleDetailsView detailsView;

    public ArticleDetailsPresenter(ArticleDetailsView detailsView) {
        this.detailsView = detailsView;
    }

    @Override
    protected void onCatchError(ResultException error, String method) {
        if (method.equals(ACTCODE)) {
            detailsView.dataError(error.getMessage());
        } else {
            detailsView.dataError(error.getMessage());
        }
    }

    @Override
    protected void onAllSuccess(Object entity, String method) {
        super.onAllSuccess(entity, method);
        if (method.equals(UC_DETAIL)) {
            BaseEntity bn = (BaseEntity) entity;
            detailsView.getDataSucces(bn.result_json, method);
        } else if (method.equals(UC_LIST)) {
            BaseEntity bn = (BaseEntity) entity;
            detailsView.getDataSucces(bn.result_json, method);
        } else if (method.equals(UU_COLLECT)) {
            BaseEntity bn = (BaseEntity) entity;
            detailsView.getDataSucces(bn.result_json, method);
        } else if (method.equals(UCR_LIST)) {
            BaseEntity bn = (BaseEntity) entity;
            detailsView.getDataSucces(bn.result_json, method);
        } else if (method.equals(U_COMMENT_NEW)) {
            BaseEntity bn = (BaseEntity) entity;
            detailsView.getDataSucces(bn.result_json, method);
        } else if (method.equals(S_GET_UPLOAD_INFO)) {
            BaseEntity bn = (BaseEntity) entity;
            detailsView.getDataSucces(bn.result_json, method);
        } else if (method.equals(UQG_USER)) {
            BaseEntity bn = (BaseEntity) entity;
            detailsView.getDataSucces(bn.result_json, method);
        } else if (method.equals(UJG_USER)) {
            BaseEntity bn = (BaseEntity) entity;
            detailsView.getDataSucces(bn.result_json, method);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }

    @Override
    protected void onFail() {
        detailsView.showNetError();
    }

    @Override
    protected void onCatch(Throwable e, String method) {
        super.onCatch(e, method);
    }

    @Override
    protected Observable getObservable(RequestBody body, String method) {
        if (method.equals(ACTCODE)) {
            return getService().sendYzm(getBaseModelRequest(ACTCODE), body);
        } else if (method.equals(LOGIN)) {
            return getService().login(getBaseModelRequest(LOGIN), body);
        } else if (method.equals(UC_DETAIL)) {
            return getService().u_commodity_detail(getBaseModelRequest(UC_DETAIL), body);
        } else if (method.equals(UC_LIST)) {
            return getService().u_comment_list(getBaseModelRequest(UC_LIST), body);
        } else if (method.equals(U_COLLECT)) {
            return getService().u_collect(getBaseModelRequest(U_COLLECT), body);
        } else if (method.equals(UC_COLLECT)) {
            return getService().u_cancel_collect(getBaseModelRequest(UC_COLLECT), body);
        } else if (method.equals(UU_COLLECT)) {
            return getService().u_comment(getBaseModelRequest(UU_COLLECT), body);
        } else if (method.equals(UCR_LIST)) {
            return getService().u_commodity_recommend_list(getBaseModelRequest(UCR_LIST), body);
        } else if (method.equals(S_GET_UPLOAD_INFO)) {
            return getService().upload_sign(getBaseModelRequestString(S_GET_UPLOAD_INFO), body);
        } else if (method.equals(U_COMMENT_NEW)) {
            return getService().u_comment(getBaseModelRequest(U_COMMENT_NEW), body);
        } else if (method.equals(UC_LIKE)) {
            return getService().u_commodity_like(getBaseModelRequest(UC_LIKE), body);
        } else if (method.equals(U_CC_LIKE)) {
            return getService().u_commodity_cancel_like(getBaseModelRequest(U_CC_LIKE), body);
        } else if (method.equals(UC_LIKE)) {
            return getService().u_commodity_like(getBaseModelRequest(UC_LIKE), body);
        } else if (method.equals(U_CC_LIKE)) {
            return getService().u_commodity_cancel_like(getBaseModelRequest(U_CC_LIKE), body);
        } else if (method.equals(UQG_USER)) {
            return getService().u_quit_group_user(getBaseModelRequest(UQG_USER), body);
        } else if (method.equals(UJG_USER)) {
            return getService().u_join_group_user(getBaseModelRequest(UJG_USER), body);
        }
        // A name with no branch, such as BASE_GAME, gives null.
        return null;
    }
}
