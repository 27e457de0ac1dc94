/*
 * ButterKnife entry point for DetailsPlActivity. bind wraps the target in a new
 * DetailsPlActivity_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.draledex.dottreasure.page.shopdetails.shoppl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailsPlActivity_ViewBinder implements ViewBinder<DetailsPlActivity> {
  @Override public Unbinder bind(Finder finder, DetailsPlActivity target, Object source) {
    return new DetailsPlActivity_ViewBinding<>(target, finder, source);
  }
}
