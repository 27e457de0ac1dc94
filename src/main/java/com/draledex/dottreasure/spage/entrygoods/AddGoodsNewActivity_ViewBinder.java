/*
 * Lets Butter Knife's Finder-based binding entry point bind an AddGoodsNewActivity by building an
 * AddGoodsNewActivity_ViewBinding, which performs every view lookup and click-listener hookup.
 */
package com.draledex.dottreasure.spage.entrygoods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddGoodsNewActivity_ViewBinder implements ViewBinder<AddGoodsNewActivity> {
  @Override public Unbinder bind(Finder finder, AddGoodsNewActivity target, Object source) {
    return new AddGoodsNewActivity_ViewBinding<>(target, finder, source);
  }
}
