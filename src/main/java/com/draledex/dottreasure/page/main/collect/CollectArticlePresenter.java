/*
 * Routes requests for the collected-goods tab. getObservable picks a service call by action
 * string, and onAllSuccess decides from the same string what to hand back to the BaseTview. The
 * paging tags "FRIST_f", "LOAD_MORE_l" and "REFRESH_r" match none of the named actions, so they
 * reach the u_collect_list_new endpoint. Their RecType result is then split into a type value and
 * a list, and the list goes to the view callback for that tag.
 */
package com.draledex.dottreasure.page.main.collect;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class CollectArticlePresenter extends BasePresenter {

    public final static String UCR_LIST = "u_commodity_recommend_list";//推荐猜你喜欢

    //收藏列表
    public final static String U_C_LIST = "u_collect_list";

    //收藏列表(新)
    public final static String U_C_LIST_NRE = "u_collect_list_new";

    //收藏
    public final static String U_COLLECT = "u_collect";

    //评论
    public final static String UU_COLLECT = "u_comment";


    //取消收藏
    public final static String UC_COLLECT = "u_cancel_collect";

    //点赞
    public final static String UC_LIKE = "u_commodity_like";

    //取消点赞
    public final static String U_CC_LIKE = "u_commodity_cancel_like";


    /**
     * This is the view set in the constructor, and it receives every success and error callback.
     */
    private BaseTview baseTview;

    public CollectArticlePresenter(BaseTview baseTview){

        this.baseTview = baseTview;

    }

    @Override
    protected void onCatchError(ResultException ex,String action) {

    }

    /**
     * The base handling runs first, then the exception message and the failed action go to the
     * view's methoderror.
     */
    @Override
    protected void onCatch(Throwable e,String action) {
        super.onCatch(e,action);
        baseTview.methoderror(e.getMessage(), action);
    }

    @Override
    protected void onFail() {

    }

    @Override
    protected void onAllSuccess(Object t,String action) {
        super.onAllSuccess(t,action);

        // Only the recommend action's result_json is passed through uncast. Any other action's
        // result_json must hold a RecType, or the cast on the next branch throws
        // ClassCastException.
        if(action.equals(UCR_LIST)){
            BaseEntity s = (BaseEntity) t;
            baseTview.methodSucc(s.result_json,action);
        }
        else {
            BaseEntity response = (BaseEntity) t;
            RecType rec = (RecType) response.result_json;
            ArrayList list = rec.list;

            // The type is reported under the fixed tag "type", before the list is delivered.
            baseTview.methodSucc(rec.type,"type");
            // The tag chooses the callback: "FRIST_f" goes to showFinishDates, "LOAD_MORE_l" to
            // loadMoreFinish and "REFRESH_r" to showRefreshFinish. Any other action delivers only
            // the type.
            if(action.equals("FRIST_f")){
                baseTview.showFinishDates(list);
            }else if(action.equals("LOAD_MORE_l")){
                baseTview.loadMoreFinish(list);
            }else if(action.equals("REFRESH_r")){
                baseTview.showRefreshFinish(list);
            }
            // A page shorter than the 12 the fragments ask for is treated as the last one, so a
            // page of 7 calls refreshFooter(7).
            if(list.size() < 12){
                refreshFooter(list.size());

            }
        }


    }

    @Override
    protected Observable getObservable(RequestBody body, String action) {

        // Each named action maps to the service method of the same name, and the model request is
        // built from that action.
        if(action.equals(UCR_LIST)){
            return getService().u_commodity_recommend_list(getBaseModelRequest(action),body);
        }else if(action.equals(U_COLLECT)){
            return getService().u_collect(getBaseModelRequest(action),body);
        }else if(action.equals(UU_COLLECT)){
            return getService().u_comment(getBaseModelRequest(action),body);
        }else if(action.equals(UC_COLLECT)){
            return getService().u_cancel_collect(getBaseModelRequest(action),body);
        }else if(action.equals(UC_LIKE)){
            return getService().u_commodity_like(getBaseModelRequest(action),body);
        }else if(action.equals(U_CC_LIKE)){
            return getService().u_commodity_cancel_like(getBaseModelRequest(action),body);
        }

        // Every unmatched action falls through to u_collect_list_new under U_C_LIST_NRE, including
        // the paging tags and U_C_LIST.
        return getService().u_collect_list_new(getBaseModelRequest(U_C_LIST_NRE),body);
    }


    private void refreshFooter(int len){
    }
}
