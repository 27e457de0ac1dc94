/*
 * A Butter Knife binder that, for a TXPlayerActivity target, creates the
 * TXPlayerActivity_ViewBinding that does the actual binding.
 */
package com.draledex.dottreasure.page.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TXPlayerActivity_ViewBinder implements ViewBinder<TXPlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, TXPlayerActivity target, Object source) {
    return new TXPlayerActivity_ViewBinding<>(target, finder, source);
  }
}
