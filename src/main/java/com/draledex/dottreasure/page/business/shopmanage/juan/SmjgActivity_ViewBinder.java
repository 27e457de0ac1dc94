/*
 * Lets ButterKnife bind a SmjgActivity by creating a SmjgActivity_ViewBinding for the given finder
 * and source.
 */
package com.draledex.dottreasure.page.business.shopmanage.juan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SmjgActivity_ViewBinder implements ViewBinder<SmjgActivity> {
  @Override public Unbinder bind(Finder finder, SmjgActivity target, Object source) {
    return new SmjgActivity_ViewBinding<>(target, finder, source);
  }
}
