/*
 * Binding factory for DistributionPushersActivity: each bind call builds a new
 * DistributionPushersActivity_ViewBinding, which attaches views and clicks to the target and is
 * returned as the Unbinder.
 */
package com.draledex.dottreasure.spage.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DistributionPushersActivity_ViewBinder implements ViewBinder<DistributionPushersActivity> {
  @Override public Unbinder bind(Finder finder, DistributionPushersActivity target, Object source) {
    return new DistributionPushersActivity_ViewBinding<>(target, finder, source);
  }
}
