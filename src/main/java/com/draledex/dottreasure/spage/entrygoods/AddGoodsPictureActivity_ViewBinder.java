/*
 * Creates an AddGoodsPictureActivity_ViewBinding for a target and source, and returns it as the
 * Unbinder.
 */
package com.draledex.dottreasure.spage.entrygoods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGoodsPictureActivity_ViewBinder implements ViewBinder<AddGoodsPictureActivity> {
  @Override public Unbinder bind(Finder finder, AddGoodsPictureActivity target, Object source) {
    return new AddGoodsPictureActivity_ViewBinding<>(target, finder, source);
  }
}
