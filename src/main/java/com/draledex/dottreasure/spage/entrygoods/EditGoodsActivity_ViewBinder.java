/*
 * Creates an EditGoodsActivity_ViewBinding for the given target and source, and returns it as the
 * Unbinder.
 */
package com.draledex.dottreasure.spage.entrygoods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditGoodsActivity_ViewBinder implements ViewBinder<EditGoodsActivity> {
  @Override public Unbinder bind(Finder finder, EditGoodsActivity target, Object source) {
    return new EditGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
