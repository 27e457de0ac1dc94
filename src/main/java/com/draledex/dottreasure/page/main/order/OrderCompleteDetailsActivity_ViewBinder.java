/*
 * Lets ButterKnife bind an OrderCompleteDetailsActivity by creating an
 * OrderCompleteDetailsActivity_ViewBinding for the target and its view source.
 */
package com.draledex.dottreasure.page.main.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderCompleteDetailsActivity_ViewBinder implements ViewBinder<OrderCompleteDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderCompleteDetailsActivity target, Object source) {
    return new OrderCompleteDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
