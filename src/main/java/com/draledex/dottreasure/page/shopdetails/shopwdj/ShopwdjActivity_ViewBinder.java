/*
 * Gives ButterKnife the bind entry point for ShopwdjActivity: each call builds a new
 * ShopwdjActivity_ViewBinding and returns it as the Unbinder.
 */
package com.draledex.dottreasure.page.shopdetails.shopwdj;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopwdjActivity_ViewBinder implements ViewBinder<ShopwdjActivity> {
  @Override public Unbinder bind(Finder finder, ShopwdjActivity target, Object source) {
    return new ShopwdjActivity_ViewBinding<>(target, finder, source);
  }
}
