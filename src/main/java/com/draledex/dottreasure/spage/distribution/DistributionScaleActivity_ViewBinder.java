/*
 * Builds the DistributionScaleActivity view binding from a butterknife Finder and source, and
 * returns it as an Unbinder.
 */
package com.draledex.dottreasure.spage.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DistributionScaleActivity_ViewBinder implements ViewBinder<DistributionScaleActivity> {
  @Override
  public Unbinder bind(Finder finder, DistributionScaleActivity target, Object source) {
    return new DistributionScaleActivity_ViewBinding<>(target, finder, source);
  }
}
