/*
 * Lets ButterKnife bind an OrderCloseDetailsActivity by building an
 * OrderCloseDetailsActivity_ViewBinding for the given target and view source.
 */
package com.draledex.dottreasure.page.main.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderCloseDetailsActivity_ViewBinder implements ViewBinder<OrderCloseDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderCloseDetailsActivity target, Object source) {
    return new OrderCloseDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
