/*
 * Binding factory for DistributionOtherScaleActivity: each bind call builds a new
 * DistributionOtherScaleActivity_ViewBinding, which attaches views and clicks to the target and is
 * returned as the Unbinder.
 */
package com.draledex.dottreasure.spage.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DistributionOtherScaleActivity_ViewBinder implements ViewBinder<DistributionOtherScaleActivity> {
  @Override public Unbinder bind(Finder finder, DistributionOtherScaleActivity target, Object source) {
    return new DistributionOtherScaleActivity_ViewBinding<>(target, finder, source);
  }
}
