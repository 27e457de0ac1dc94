/*
 * Creates a StayPaymentDetailsActivity_ViewBinding for the given target and source and returns it
 * as the Unbinder that releases those bindings.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.staypayment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StayPaymentDetailsActivity_ViewBinder implements ViewBinder<StayPaymentDetailsActivity> {
  @Override public Unbinder bind(Finder finder, StayPaymentDetailsActivity target, Object source) {
    return new StayPaymentDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
