/*
 * Callbacks that ArticleManagePresenter uses to hand results to the article-management screen:
 * single results by key, paged lists by load kind, plus errors and a total count.
 */
package com.draledex.dottreasure.page.business.articlemanage;

import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;

public interface ArticleManageView extends BaseView {
    public void showErr(String str);

    /**
     * 适用于界面直接处理数据
     *
     * @param obj
     */
    public void methodSucc(Object obj, String key);


    public void showFinishDatesnew(Object obj);

    public void methodErr(ErrResponseEntity err);

    /**
     * 加载更多
     */
    public void loadMoreFinishnew(Object obj);

    /**
     * 刷新
     */
    public void showRefreshFinishnew(Object obj);

    public void methodNum(String num);

}
