/*
 * Hands a ShopDetailsActivity, its finder and its view source to a new
 * ShopDetailsActivity_ViewBinding, which does the binding and is returned as the Unbinder.
 */
package com.draledex.dottreasure.page.shopdetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopDetailsActivity_ViewBinder implements ViewBinder<ShopDetailsActivity> {
  @Override public Unbinder bind(Finder finder, ShopDetailsActivity target, Object source) {
    return new ShopDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
