/*
 * Lets Butter Knife's Finder-based binding entry point bind an AddGoodsActivity by building an
 * AddGoodsActivity_ViewBinding, which does every lookup and listener hookup.
 */
package com.draledex.dottreasure.spage.entrygoods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddGoodsActivity_ViewBinder implements ViewBinder<AddGoodsActivity> {
  @Override public Unbinder bind(Finder finder, AddGoodsActivity target, Object source) {
    return new AddGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
