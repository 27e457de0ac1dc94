/*
 * Returns a new DistributionActivity_ViewBinding, which binds the target's views and click
 * handlers from the given source.
 */
package com.draledex.dottreasure.spage.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DistributionActivity_ViewBinder implements ViewBinder<DistributionActivity> {
  @Override
  public Unbinder bind(Finder finder, DistributionActivity target, Object source) {
    return new DistributionActivity_ViewBinding<>(target, finder, source);
  }
}
