/*
 * Lets ButterKnife bind views and click handlers into an ApplyRefundActivity by creating an
 * ApplyRefundActivity_ViewBinding for the given target and source.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.orderform;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyRefundActivity_ViewBinder implements ViewBinder<ApplyRefundActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyRefundActivity target, Object source) {
    return new ApplyRefundActivity_ViewBinding<>(target, finder, source);
  }
}
