/*
 * Connects ShippedDetailsActivity to its bindings: bind creates a
 * ShippedDetailsActivity_ViewBinding for the target and returns it as the Unbinder that undoes
 * them.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.shipped;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShippedDetailsActivity_ViewBinder implements ViewBinder<ShippedDetailsActivity> {
  @Override public Unbinder bind(Finder finder, ShippedDetailsActivity target, Object source) {
    return new ShippedDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
