/*
 * Butter Knife entry point that binds a ShopWActivity by creating its ShopWActivity_ViewBinding
 * and returning it as the Unbinder.
 */
package com.draledex.dottreasure.page.shopdetails.shopwdj;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopWActivity_ViewBinder implements ViewBinder<ShopWActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopWActivity target, Object source) {
    return new ShopWActivity_ViewBinding<>(target, finder, source);
  }
}
