/*
 * Lets ButterKnife bind EditShopActivity by passing the target, finder and source to a new
 * EditShopActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.draledex.dottreasure.spage.openshop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditShopActivity_ViewBinder implements ViewBinder<EditShopActivity> {
  @Override
  public Unbinder bind(Finder finder, EditShopActivity target, Object source) {
    return new EditShopActivity_ViewBinding<>(target, finder, source);
  }
}
