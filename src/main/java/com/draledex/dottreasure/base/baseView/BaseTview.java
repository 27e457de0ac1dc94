/*
 * A list screen's view contract: it adds success and error callbacks for the paged data loads of a
 * BaseView.
 */
package com.draledex.dottreasure.base.baseView;

import com.draledex.dottreasure.base.entity.ErrResponseEntity;

import java.util.List;

public interface BaseTview<T>  extends BaseView
{

	void methodSucc(Object method, String page);

	void methoderror(String method, String page);

	void methodErr(ErrResponseEntity errResponseEntity);

	void showFirstDates(List<T> list);

	void showFinishDates(List<T> list);
	public void EmptyDates();

	void showToastF(String errorF);

	void setFooterVisibility(int num);

}
