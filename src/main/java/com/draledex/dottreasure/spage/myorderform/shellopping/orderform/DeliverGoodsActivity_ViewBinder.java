/*
 * Builds the DeliverGoodsActivity_ViewBinding for a target and view source; the returned Unbinder
 * is later used to release those bindings.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.orderform;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class DeliverGoodsActivity_ViewBinder implements ViewBinder<DeliverGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, DeliverGoodsActivity target, Object source) {
    return new DeliverGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
