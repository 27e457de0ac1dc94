/*
 * Lets the binding library create an OrderLoppingFragment_ViewBinding for a fragment; the Unbinder
 * it returns later releases the fragment's bound views.
 */
package com.draledex.dottreasure.page.main.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderLoppingFragment_ViewBinder implements ViewBinder<OrderLoppingFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderLoppingFragment target, Object source) {
    return new OrderLoppingFragment_ViewBinding<>(target, finder, source);
  }
}
