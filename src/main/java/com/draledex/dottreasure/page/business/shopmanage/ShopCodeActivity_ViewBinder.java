/*
 * Creates a ShopCodeActivity_ViewBinding for a target and source, and returns it as the Unbinder
 * the caller later uses to release the bindings.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCodeActivity_ViewBinder implements ViewBinder<ShopCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopCodeActivity target, Object source) {
    return new ShopCodeActivity_ViewBinding<>(target, finder, source);
  }
}
