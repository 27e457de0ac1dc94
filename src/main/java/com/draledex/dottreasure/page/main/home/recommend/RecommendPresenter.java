/*
 * Turns homepage commodity list responses into updates on a BaseTview. The action string of each
 * request decides which view method gets the parsed list, and a page shorter than 12 items then
 * goes on to refreshFooter.
 */
package com.draledex.dottreasure.page.main.home.recommend;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class RecommendPresenter extends BasePresenter {

	public static final String U_HC_LIST = "u_homepage_commodity_list";
	private BaseTview baseTview;

	public RecommendPresenter(BaseTview baseTview) {
		this.baseTview = baseTview;
	}

	@Override
	protected void onFail() {

	}

	/**
	 * Reads the inherited action field, so only a load-more request tells the view there is no
	 * more data; first and refresh loads leave the footer as it is.
	 */
	private void refreshFooter(int freshSize) {
		if ("LOAD_MORE_l".equals(action)) {
			baseTview.hasNoMoreDate();
			LogUtils.Log("zqk", "refreshFooter");
		}
	}

	@Override
	protected void onAllSuccess(Object entity, String action) {
		super.onAllSuccess(entity, action);
		// Expects entity to be a BaseEntity whose result_json is a RecType; any other shape fails
		// the cast before a view method is called.
		ArrayList list = ((RecType) ((BaseEntity) entity).result_json).list;
		if (action.equals("FRIST_f")) {
			baseTview.showFinishDates(list);
		} else if (action.equals("LOAD_MORE_l")) {
			baseTview.loadMoreFinish(list);
		} else if (action.equals("REFRESH_r")) {
			baseTview.showRefreshFinish(list);
		}
		// A page under 12 items, an empty one included, counts as the last page.
		if (list.size() < 12) {
			refreshFooter(list.size());
		}
	}

	@Override
	protected void onCatchError(ResultException exception, String action) {

	}

	@Override
	protected Observable getObservable(RequestBody requestBody, String action) {
		return getService().u_homepage_commodity_list(getBaseModelRequest(U_HC_LIST), requestBody);
	}

}
