/*
 * Creates an AmendPriceActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder that later releases those views.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.staypayment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AmendPriceActivity_ViewBinder implements ViewBinder<AmendPriceActivity> {
  @Override public Unbinder bind(Finder finder, AmendPriceActivity target, Object source) {
    return new AmendPriceActivity_ViewBinding<>(target, finder, source);
  }
}
