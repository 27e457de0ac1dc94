/*
 * Builds the OrderFormDetailsActivity_ViewBinding for a target and view source; the returned
 * Unbinder is later used to release those views and click listeners.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.orderform;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class OrderFormDetailsActivity_ViewBinder implements ViewBinder<OrderFormDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderFormDetailsActivity target, Object source) {
    return new OrderFormDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
