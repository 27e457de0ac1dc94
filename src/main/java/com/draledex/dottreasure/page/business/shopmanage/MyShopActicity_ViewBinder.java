/*
 * Builds the MyShopActicity_ViewBinding for a target, which wires its views and clicks; the
 * returned Unbinder undoes that wiring.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyShopActicity_ViewBinder implements ViewBinder<MyShopActicity> {
  @Override
  public Unbinder bind(Finder finder, MyShopActicity target, Object source) {
    return new MyShopActicity_ViewBinding<>(target, finder, source);
  }
}
