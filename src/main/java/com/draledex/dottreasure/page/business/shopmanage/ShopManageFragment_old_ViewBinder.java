/*
 * Hands view binding for ShopManageFragment_old to a new ShopManageFragment_old_ViewBinding built
 * from the target, finder and source, and returns it as the Unbinder.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopManageFragment_old_ViewBinder implements ViewBinder<ShopManageFragment_old> {
  @Override
  public Unbinder bind(Finder finder, ShopManageFragment_old target, Object source) {
    return new ShopManageFragment_old_ViewBinding<>(target, finder, source);
  }
}
