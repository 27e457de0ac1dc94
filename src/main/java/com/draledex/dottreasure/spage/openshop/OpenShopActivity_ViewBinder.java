/*
 * Butter Knife binder that builds an OpenShopActivity_ViewBinding, which attaches the layout's
 * views and click handlers to an OpenShopActivity.
 */
package com.draledex.dottreasure.spage.openshop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenShopActivity_ViewBinder implements ViewBinder<OpenShopActivity> {
  @Override
  public Unbinder bind(Finder finder, OpenShopActivity target, Object source) {
    return new OpenShopActivity_ViewBinding<>(target, finder, source);
  }
}
