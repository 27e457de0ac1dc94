/*
 * Hands a ShopDetailsActivity_old, its finder and its view source to a new
 * ShopDetailsActivity_old_ViewBinding and returns that object as the Unbinder.
 */
package com.draledex.dottreasure.page.shopdetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopDetailsActivity_old_ViewBinder implements ViewBinder<ShopDetailsActivity_old> {
  @Override public Unbinder bind(Finder finder, ShopDetailsActivity_old target, Object source) {
    return new ShopDetailsActivity_old_ViewBinding<>(target, finder, source);
  }
}
