/*
 * Builds the SCodeActivity_ViewBinding for a target and returns it as the Unbinder that later
 * undoes the wiring.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SCodeActivity_ViewBinder implements ViewBinder<SCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, SCodeActivity target, Object source) {
    return new SCodeActivity_ViewBinding<>(target, finder, source);
  }
}
