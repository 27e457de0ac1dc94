/*
 * Creates a ShopManageFragmentNew_ViewBinding for a ShopManageFragmentNew target and its source,
 * and returns it as the Unbinder the caller later uses to release the bindings.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopManageFragmentNew_ViewBinder implements ViewBinder<ShopManageFragmentNew> {
  @Override
  public Unbinder bind(Finder finder, ShopManageFragmentNew target, Object source) {
    return new ShopManageFragmentNew_ViewBinding<>(target, finder, source);
  }
}
