/*
 * Builds a RefundDetailActivity_ViewBinding for the target; it binds the views in its constructor
 * and is returned as the Unbinder that later releases them.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.refund;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundDetailActivity_ViewBinder implements ViewBinder<RefundDetailActivity> {
  @Override public Unbinder bind(Finder finder, RefundDetailActivity target, Object source) {
    return new RefundDetailActivity_ViewBinding<>(target, finder, source);
  }
}
