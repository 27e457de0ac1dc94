/*
 * Gives the binding framework a WebActivity_ViewBinding for a WebActivity; the returned Unbinder
 * later releases the views.
 */
package com.draledex.dottreasure.page.webview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
    @Override
    public Unbinder bind(Finder finder, WebActivity target, Object source) {
        return new WebActivity_ViewBinding<>(target, finder, source);
    }
}
