/*
 * Builds the SGatheringActivity_ViewBinding for a target and returns it as the Unbinder that later
 * undoes the wiring.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SGatheringActivity_ViewBinder implements ViewBinder<SGatheringActivity> {
  @Override
  public Unbinder bind(Finder finder, SGatheringActivity target, Object source) {
    return new SGatheringActivity_ViewBinding<>(target, finder, source);
  }
}
