/*
 * Gives ButterKnife the bind entry point for WdjDetailsActivity: each call builds a new
 * WdjDetailsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.draledex.dottreasure.page.shopdetails.wdjdetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WdjDetailsActivity_ViewBinder implements ViewBinder<WdjDetailsActivity> {
  @Override public Unbinder bind(Finder finder, WdjDetailsActivity target, Object source) {
    return new WdjDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
