package com.draledex.dottreasure.page.business.live;

import com.draledex.dottreasure.base.baseView.BaseView;

/**
 * Callbacks for the live room screen.
 */
public interface LiveView extends BaseView {

    /**
     * 给界面反馈信息
     *
     * @param str
     */
    public void dataError(String str);

    /**
     * 接口返回成功
     *
     * @param result
     * @param key
     */
    public void getDataSucces(Object result, String key);
}
