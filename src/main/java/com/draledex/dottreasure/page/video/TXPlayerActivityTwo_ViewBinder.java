/*
 * A Butter Knife binder that, for a TXPlayerActivityTwo target, creates the
 * TXPlayerActivityTwo_ViewBinding that does the actual binding.
 */
package com.draledex.dottreasure.page.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TXPlayerActivityTwo_ViewBinder implements ViewBinder<TXPlayerActivityTwo> {
  @Override
  public Unbinder bind(Finder finder, TXPlayerActivityTwo target, Object source) {
    return new TXPlayerActivityTwo_ViewBinding<>(target, finder, source);
  }
}
