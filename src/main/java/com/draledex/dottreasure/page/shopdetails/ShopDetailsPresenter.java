/*
 * Turns shop detail actions into service calls and hands their results to an ArticleDetailsView.
 * getObservable picks the service method by comparing the action string with its constants.
 * onAllSuccess forwards result_json with the action for five of the seven actions, letting the
 * view tell replies apart. The two collect actions get no view callback here beyond what the base
 * class does. Result errors reach dataError with their message, and failures reach showNetError.
 */
package com.draledex.dottreasure.page.shopdetails;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;

import okhttp3.RequestBody;

import rx.Observable;

public class ShopDetailsPresenter extends BasePresenter {

    //收藏
    public static final String U_COLLECT = "u_collect";

    //取消收藏
    public static final String UC_COLLECT = "u_cancel_collect";

    //商家评论提交
    public static final String UU_COLLECT = "u_comment";

    //商家详情
    public static final String US_DETAIL = "u_shop_detail";

    //商家评论列表
    public static final String USC_LIST = "u_shop_comment_list";

    //图片咨询列表
    public static final String USCT_LIST = "u_shop_consult_list";

    //圈子成员
    public static final String UJG_USER = "u_join_group_user";

    /**
     * The single view that receives every result and error from this presenter.
     */
    private ArticleDetailsView detailsView;

    public ShopDetailsPresenter(ArticleDetailsView detailsView) {

        this.detailsView = detailsView;
    }


    @Override
    protected void onCatchError(ResultException e, String action) {
        // Only the exception's message is passed on, so the view shows the server-side error text.
        detailsView.dataError(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object result, String action) {
        super.onAllSuccess(result,action);
        // Each branch expects result to be a BaseEntity and passes on just result_json, with the
        // action, to getDataSucces.
        if (action.equals(UU_COLLECT)) {
            BaseEntity data = (BaseEntity) result;
            Object datas = data.result_json;
            detailsView.getDataSucces(datas,action);
        }else if (action.equals(US_DETAIL)) {
            BaseEntity data = (BaseEntity) result;
            Object datas = data.result_json;
            detailsView.getDataSucces(datas,action);
        }else if (action.equals(USC_LIST)) {
            BaseEntity data = (BaseEntity) result;
            Object datas = data.result_json;
            detailsView.getDataSucces(datas,action);
        }
        else if (action.equals(USCT_LIST)) {
            BaseEntity data = (BaseEntity) result;
            Object datas = data.result_json;
            detailsView.getDataSucces(datas,action);
        }
        else if (action.equals(UJG_USER)) {
            BaseEntity data = (BaseEntity) result;
            Object datas = data.result_json;
            detailsView.getDataSucces(datas,action);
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
    protected void onCatch(Throwable e, String action) {
        // Adds nothing to the base handling, so no view callback is made here.
        super.onCatch(e,action);

    }

    @Override
    protected Observable getObservable(RequestBody body, String action) {
        {
            if(action.equals(U_COLLECT)){

                return getService().u_collect(getBaseModelRequest(U_COLLECT),body);
            }
            else if(action.equals(UC_COLLECT)){

                return getService().u_cancel_collect(getBaseModelRequest(UC_COLLECT),body);
            }
            else if(action.equals(UU_COLLECT)){

                return getService().u_comment(getBaseModelRequest(UU_COLLECT),body);
            }
            else if(action.equals(US_DETAIL)){

                return getService().u_shop_detail(getBaseModelRequest(US_DETAIL),body);
            }
            else if(action.equals(USC_LIST)){

                return getService().u_shop_comment_list(getBaseModelRequest(USC_LIST),body);
            }
            else if(action.equals(USCT_LIST)){

                return getService().u_shop_consult_list(getBaseModelRequest(USCT_LIST),body);
            }
            else if(action.equals(UJG_USER)){

                return getService().u_join_group_user(getBaseModelRequest(UJG_USER),body);
            }
        }
        // An action not listed above yields no observable.
        return null;
    }
}
