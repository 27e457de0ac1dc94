/*
 * Hands ButterKnife a ClosedDetailsActivity_ViewBinding for the given activity and view source;
 * the returned Unbinder releases those bindings.
 */
package com.draledex.dottreasure.spage.myorderform.closed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClosedDetailsActivity_ViewBinder implements ViewBinder<ClosedDetailsActivity> {
  @Override public Unbinder bind(Finder finder, ClosedDetailsActivity target, Object source) {
    return new ClosedDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
