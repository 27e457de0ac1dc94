/*
 * Hands ButterKnife a DistributionOtherScale2Activity_ViewBinding for the activity; that binding
 * does the view lookups and click wiring.
 */
package com.draledex.dottreasure.spage.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DistributionOtherScale2Activity_ViewBinder implements ViewBinder<DistributionOtherScale2Activity> {
  @Override
  public Unbinder bind(final Finder finder, final DistributionOtherScale2Activity target, Object source) {
    return new DistributionOtherScale2Activity_ViewBinding<>(target, finder, source);
  }
}
