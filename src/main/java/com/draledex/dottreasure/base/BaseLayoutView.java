package com.draledex.dottreasure.base;

import android.content.Context;
import android.view.View;

/**
 * A piece of screen built in code: subclasses inflate into view in initView; toView hands it out.
 */
public class BaseLayoutView {
    protected Context mContext;
    protected View view;

    public BaseLayoutView(Context mContext) {
        this.mContext = mContext;
    }

    protected void initView() {
    }

    public View toView() {
        return view;
    }
}
