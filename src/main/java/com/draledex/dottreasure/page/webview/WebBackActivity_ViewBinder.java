/*
 * Gives the binding framework a WebBackActivity_ViewBinding for a WebBackActivity; the returned
 * Unbinder later releases its views.
 */
package com.draledex.dottreasure.page.webview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebBackActivity_ViewBinder implements ViewBinder<WebBackActivity> {
    @Override
    public Unbinder bind(Finder finder, WebBackActivity target, Object source) {
        return new WebBackActivity_ViewBinding<>(target, finder, source);
    }
}
