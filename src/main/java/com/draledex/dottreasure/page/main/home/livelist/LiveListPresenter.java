/*
 * Chooses the backend call for each request name and routes replies to the view. getObservable
 * sends ROOM_ENTER to the room-entry endpoint, choosing a visitor or a logged-in request from the
 * stored login data, and sends every other name to the live-list endpoint. onAllSuccess hands a
 * room-entry result to methodSucc, or dispatches a list page by its first-load, load-more or
 * refresh name, then updates the footer or empty view when the page is short.
 */
package com.draledex.dottreasure.page.main.home.livelist;

import android.text.TextUtils;

import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.LiveModel;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class LiveListPresenter extends BasePresenter {
    private BaseTview baseTview;
    public static final String UL_LIST = "u_live_list";
    public static final String ROOM_ENTER = "room_enter";
    public LiveListPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }

    private void refreshFooter(int size) {
        // These checks read the inherited action field rather than the methodName passed to
        // onAllSuccess.
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk", "refreshFooter");
        }
        // A short load-more page only marks the end of the list; an empty first load or refresh
        // shows the empty view with a button label instead.
        if ( size == 0) {
            if (action.equals("FRIST_f")) {
                baseTview.showEmptyViewGoto("哎呀，这里好像没有商家开播呢\n还是先去看看别的商品吧", "去看看");
            }
            if (action.equals("REFRESH_r")) {
                baseTview.showEmptyViewGoto("哎呀，这里好像没有商家开播呢\n还是先去看看别的商品吧", "去看看");
            }
        }

    }

    @Override
    protected void onAllSuccess(Object o, String methodName) {
        super.onAllSuccess(o, methodName);

        if (methodName.equals(ROOM_ENTER)) {// 进入房间
            BaseEntity<LiveModel> entity = (BaseEntity<LiveModel>)o;
            baseTview.methodSucc(entity.result_json, methodName);
            return;
        }
        BaseEntity<RecType<LiveModel>> entity = (BaseEntity<RecType<LiveModel>>) o;
        ArrayList<LiveModel> models = entity.result_json.list;
        if(methodName.equals("FRIST_f")){
            baseTview.showFinishDates(models);
        }else if(methodName.equals("LOAD_MORE_l")){
            baseTview.loadMoreFinish(models);
        }else if(methodName.equals("REFRESH_r")){
            baseTview.showRefreshFinish(models);
        }

        // fewer items than a full page means the list has ended
        if (models.size() < 12) {
            // For example, a 5-item page calls refreshFooter(5): after a load-more the view is
            // told there is no more data, and the empty view appears only for size 0.
            refreshFooter(models.size());
        }
    }

    @Override
    protected Observable getObservable(RequestBody body, String methodName) {
        if (methodName.equals(ROOM_ENTER)){// 进入直播间
            MyUserInfo loginData = getUserLoginData(AppContext.applicationContext);
            // No stored login, an empty user id or the literal text "null" counts as a visitor, so
            // the room request is built with the visitor variant.
            if (loginData == null
                    || TextUtils.isEmpty(loginData.user_id)
                    || loginData.user_id.equals("null")) {
                return getService().enter_room(getBaseModelRequestVisit(ROOM_ENTER),body);
            }else {
                return getService().enter_room(getBaseModelRequest(ROOM_ENTER),body);
            }
        }
        // Every name other than ROOM_ENTER, including the three list actions, goes to the
        // live-list endpoint.
        return getService().u_live_list(getBaseModelRequest(UL_LIST), body);
    }

    @Override
    protected void onFail() {

    }

    @Override
    protected void onCatchError(ResultException e, String methodName) {
        // Only room-entry failures are reported to the view; failures of other requests get no
        // response here.
        if (methodName.equals(ROOM_ENTER))
        baseTview.showToastF(e.getMessage());
    }


}
