/*
 * Maps each request tag to a service call and sends each result back to a BaseTview under a
 * matching tag. Three detail tags fetch one order and pass result_json straight to methodSucc. Any
 * other tag is treated as a list page: it first reports result_json.count under SOI_LIST, then
 * delivers the list to the first-load, load-more or refresh callback named by the tag. Pages
 * shorter than 12 items go to refreshFooter, which uses the base class's action field to show the
 * no-more or empty state.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.orderform;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.beans.OrderListModel;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class OrderFormListPresenter  extends BasePresenter {

    public static final String U_C_LIST_NRE = "u_collect_list_new";//我的收藏列表

    public static final String SOI_LIST = "s_order_info_list";

    public static final String SO_DETAIL = "s_order_detail";

    public static final String SO_DETAILTWO = "s_order_detailtwo";


    public static final String SOR_DETAIL = "s_order_refund_detail";

    private BaseTview baseTview;

    public OrderFormListPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }


    @Override
    protected void onFail() {

    }

    @Override
    protected void onCatch(Throwable e, String tag) {
        super.onCatch(e, tag);
        // Exceptions raised during a request reach the view as methoderror with the original tag,
        // so each view decides per tag whether to react.
        baseTview.methoderror(e.getMessage(), tag);
    }

    @Override
    protected void onCatchError(ResultException re, String tag) {
        // ResultException failures go to showToastF without the tag, so the view cannot tell which
        // request failed.
        baseTview.showToastF(re.getMessage());
    }

    /**
     * 统一在这儿更新ui
     *
     * @param o
     * @param tag
     */
    @Override
    protected void onAllSuccess(Object o, String tag) {
        super.onAllSuccess(o, tag);
        if (tag.equals(SO_DETAIL)) {
            BaseEntity<OrderDetailModel> baseEntity = (BaseEntity<OrderDetailModel>) o;
            baseTview.methodSucc(baseEntity.result_json, tag);
        } else if (tag.equals(SO_DETAILTWO)) {
            BaseEntity<OrderDetailModel> baseEntity = (BaseEntity<OrderDetailModel>) o;
            baseTview.methodSucc(baseEntity.result_json, tag);
        }else if (tag.equals(SOR_DETAIL)) {
            BaseEntity<OrderDetailModel> baseEntity = (BaseEntity<OrderDetailModel>) o;
            baseTview.methodSucc(baseEntity.result_json, tag);
        } else {
            // Fallback branch: any tag not matched above, such as "FRIST_f", "LOAD_MORE_l" or
            // "REFRESH_r", is read as a paged list.
            BaseEntity<RecType<OrderListModel>> baseEntity = (BaseEntity<RecType<OrderListModel>>) o;
            ArrayList<OrderListModel> datas = baseEntity.result_json.list;
            // 请求数量
            baseTview.methodSucc(baseEntity.result_json.count, SOI_LIST);
            /**数据成功以后*/
            // 刷新数据
            if (tag.equals("FRIST_f")) {
                baseTview.showFinishDates(datas);
            }
            // 加载更多
            else if (tag.equals("LOAD_MORE_l")) {
                baseTview.loadMoreFinish(datas);
            }
            // 下拉刷新
            else if (tag.equals("REFRESH_r")) {
                baseTview.showRefreshFinish(datas);
            }
            // 12 is the page size both fragments request. For example, a load-more page of 5 items
            // means the last page was reached, while a full page of 12 leaves the footer
            // untouched.
            if (datas.size() < 12) {
                refreshFooter(datas.size());
            }
        }

    }



    @Override
    protected Observable getObservable(RequestBody info, String tag) {

        if (tag.equals(SO_DETAIL)) {
            return getService().s_order_detail(getBaseModelRequestString(SO_DETAIL),
                    info);
        } else if (tag.equals(SO_DETAILTWO)) {
            // Uses the same endpoint and the same SO_DETAIL request key as the branch above.
            // SO_DETAILTWO differs only in the tag the result comes back with.
            return getService().s_order_detail(getBaseModelRequestString(SO_DETAIL),
                    info);
        } else if (tag.equals(SOR_DETAIL)) {
            return getService().s_order_refund_detail(getBaseModelRequestString(SOR_DETAIL),
                    info);
        } else {
            return getService().s_order_info_list(getBaseModelRequestString(SOI_LIST),
                    info);
        }
    }

    // 不足一页时：加载更多则提示没有更多，首次加载或刷新无数据则显示空视图
    private void refreshFooter(int size) {
        if ("LOAD_MORE_l".equals(action)) {
            baseTview.hasNoMoreDate();
            LogUtils.Log("zqk", "refreshFooter");
        }

        // An empty result shows the empty view only for a first load or a pull refresh. An empty
        // load-more page only gets the no-more footer above.
        if (size == 0) {
            if (action.equals("FRIST_f")) {
                baseTview.showEmptyView("没有数据");
            }
            if (action.equals("REFRESH_r")) {
                baseTview.showEmptyView("没有数据");
            }
        }
    }
}
