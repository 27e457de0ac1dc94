/*
 * Butter Knife entry point that binds a ShopDActivity by creating its ShopDActivity_ViewBinding
 * and returning it as the Unbinder.
 */
package com.draledex.dottreasure.page.shopdetails.shopwdj;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopDActivity_ViewBinder implements ViewBinder<ShopDActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopDActivity target, Object source) {
    return new ShopDActivity_ViewBinding<>(target, finder, source);
  }
}
