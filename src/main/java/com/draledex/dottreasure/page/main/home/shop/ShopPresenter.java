/*
 * Passes homepage commodity list responses to a BaseTview and shows an empty view when there is
 * nothing to list. onAllSuccess routes the list by action, then sends any page shorter than 12
 * items to refreshFooter. refreshFooter marks the end of load-more paging, and it shows the empty
 * view when a first or refresh load returns no items.
 */
package com.draledex.dottreasure.page.main.home.shop;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class ShopPresenter extends BasePresenter {

	public static final String U_HC_LIST = "u_homepage_commodity_list";
	private BaseTview baseTview;

	public ShopPresenter(BaseTview baseTview) {
		this.baseTview = baseTview;
	}

	@Override
	protected void onFail() {

	}

	private void refreshFooter(int freshSize) {
		if ("LOAD_MORE_l".equals(action)) {
			baseTview.hasNoMoreDate();
			LogUtils.Log("zqk", "refreshFooter");
		}
		// Example: a FRIST_f load that returns 0 items first passes the empty list to
		// showFinishDates and then shows the empty view with its fixed message and button text; a
		// load of 5 items leaves the view as it is.
		if (freshSize == 0) {
			if (action.equals("FRIST_f")) {
				baseTview.showEmptyViewGoto("哎呀，这里还没有商品\n还是先去看看别的商品吧", "去看看");
			}
			if (action.equals("REFRESH_r")) {
				baseTview.showEmptyViewGoto("哎呀，这里还没有商品\n还是先去看看别的商品吧", "去看看");
			}
		}
	}

	@Override
	protected void onAllSuccess(Object entity, String action) {
		super.onAllSuccess(entity, action);
		ArrayList list = ((RecType) ((BaseEntity) entity).result_json).list;
		if (action.equals("FRIST_f")) {
			baseTview.showFinishDates(list);
		} else if (action.equals("LOAD_MORE_l")) {
			baseTview.loadMoreFinish(list);
		} else if (action.equals("REFRESH_r")) {
			baseTview.showRefreshFinish(list);
		}
		if (list.size() < 12) {
			refreshFooter(list.size());
		}
	}

	@Override
	protected void onCatchError(ResultException e, String state) {

	}

	@Override
	protected Observable getObservable(RequestBody requestBody, String action) {
		// The action does not change the request; every action calls the same endpoint, named by
		// U_HC_LIST, with the caller's body.
		return getService().u_homepage_commodity_list(getBaseModelRequest(U_HC_LIST), requestBody);
	}

}
