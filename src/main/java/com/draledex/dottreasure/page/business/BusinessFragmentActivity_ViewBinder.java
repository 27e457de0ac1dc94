/*
 * Lets ButterKnife bind BusinessFragmentActivity by creating its
 * BusinessFragmentActivity_ViewBinding for the given finder and source.
 */
package com.draledex.dottreasure.page.business;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessFragmentActivity_ViewBinder
    implements ViewBinder<BusinessFragmentActivity> {
  @Override
  public Unbinder bind(Finder finder, BusinessFragmentActivity target, Object source) {
    return new BusinessFragmentActivity_ViewBinding<>(target, finder, source);
  }
}
