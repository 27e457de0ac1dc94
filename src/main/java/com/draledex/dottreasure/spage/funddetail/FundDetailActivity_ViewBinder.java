/*
 * Builds the view binding for a FundDetailActivity and returns it as the Unbinder that later
 * clears its views.
 */
package com.draledex.dottreasure.spage.funddetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FundDetailActivity_ViewBinder implements ViewBinder<FundDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, final FundDetailActivity target, Object source) {
    return new FundDetailActivity_ViewBinding<>(target, finder, source);
  }
}
