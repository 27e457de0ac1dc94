/*
 * Creates the EditGoodsDetailActivity_ViewBinding for an activity and hands back the Unbinder that
 * later releases its views and listeners.
 */
package com.draledex.dottreasure.spage.entrygoods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditGoodsDetailActivity_ViewBinder implements ViewBinder<EditGoodsDetailActivity> {
  @Override public Unbinder bind(Finder finder, EditGoodsDetailActivity target, Object source) {
    return new EditGoodsDetailActivity_ViewBinding<>(target, finder, source);
  }
}
