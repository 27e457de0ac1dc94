/*
 * Creates the ButterKnife binding for OrderUnsendDetailsActivity. bind returns a new
 * OrderUnsendDetailsActivity_ViewBinding as the Unbinder.
 */
package com.draledex.dottreasure.page.main.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderUnsendDetailsActivity_ViewBinder implements ViewBinder<OrderUnsendDetailsActivity> {
  @Override public Unbinder bind(Finder finder, OrderUnsendDetailsActivity target, Object source) {
    return new OrderUnsendDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
