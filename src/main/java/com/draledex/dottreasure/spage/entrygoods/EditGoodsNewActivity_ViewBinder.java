/*
 * Creates the EditGoodsNewActivity_ViewBinding for an activity and hands back the Unbinder that
 * later clears its views and listeners.
 */
package com.draledex.dottreasure.spage.entrygoods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditGoodsNewActivity_ViewBinder implements ViewBinder<EditGoodsNewActivity> {
  @Override public Unbinder bind(Finder finder, EditGoodsNewActivity target, Object source) {
    return new EditGoodsNewActivity_ViewBinding<>(target, finder, source);
  }
}
