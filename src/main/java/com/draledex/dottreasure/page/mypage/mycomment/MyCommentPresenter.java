/*
 * Every action fetches the comment list from u_comment_list. onAllSuccess hands the list to the
 * view method for the action: first load, load more, or refresh. A page shorter than 12 items then
 * triggers refreshFooter. There, a load-more ends paging, and an empty first load or refresh shows
 * the empty-comment image.
 */
package com.draledex.dottreasure.page.mypage.mycomment;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.CommentModel;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class MyCommentPresenter extends BasePresenter{

    private BaseTview baseTview;
    public static final String UC_LIST="u_comment_list";

    public MyCommentPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    @Override
    protected void onCatchError(ResultException e, String action) {
    }

    /**
     * Reads the inherited action field, not a parameter. Example: a load-more returning 5 items
     * calls hasNoMoreDate, and a first load returning 0 items shows comment_empty.
     */
    private void refreshFooter(int size){
        if("LOAD_MORE_l".equals(action)){
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk","refreshFooter");
        }
        if(size==0){
            if(action.equals("FRIST_f")){
                baseTview.showEmptyForImage(R.mipmap.comment_empty);
            }
            if(action.equals("REFRESH_r"))
                baseTview.showEmptyForImage(R.mipmap.comment_empty);
        }
    }


    @Override
    protected void onAllSuccess(Object data, String action) {
        super.onAllSuccess(data, action);
        // Assumes result_json holds a RecType whose list field carries the page of comments.
        BaseEntity<RecType<CommentModel>> baseEntity= (BaseEntity<RecType<CommentModel>>) data;
        ArrayList<CommentModel> list=baseEntity.result_json.list;
        if(action.equals("FRIST_f")){
            baseTview.showFinishDates(list);
        }
        else if(action.equals("LOAD_MORE_l")){
            baseTview.loadMoreFinish(list);
        }
        else if(action.equals("REFRESH_r")){
            baseTview.showRefreshFinish(list);
        }

        // A full page of 12 skips refreshFooter. A page of 7 calls refreshFooter(7), which only
        // affects a load-more.
        if(list.size()<12)
            refreshFooter(list.size());
    }

    @Override
    protected void onFail() {

    }

    @Override
    protected Observable getObservable(RequestBody body, String action) {
        // The action is not consulted here, so every request goes to the same u_comment_list call.
        return getService().u_comment_list(getBaseModelRequest(UC_LIST),body);
    }
}
