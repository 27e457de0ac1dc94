/*
 * Builds a MebWebActivity_ViewBinding for the target; the returned Unbinder later releases the
 * views it bound.
 */
package com.draledex.dottreasure.page.webview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MebWebActivity_ViewBinder implements ViewBinder<MebWebActivity> {
  @Override public Unbinder bind(Finder finder, MebWebActivity target, Object source) {
    return new MebWebActivity_ViewBinding<>(target, finder, source);
  }
}
