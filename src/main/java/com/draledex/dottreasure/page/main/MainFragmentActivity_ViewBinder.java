/*
 * Factory that returns a MainFragmentActivity_ViewBinding for the target, using the finder and
 * source to locate its views.
 */
package com.draledex.dottreasure.page.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragmentActivity_ViewBinder implements ViewBinder<MainFragmentActivity> {
  @Override public Unbinder bind(Finder finder, MainFragmentActivity target, Object source) {
    return new MainFragmentActivity_ViewBinding<>(target, finder, source);
  }
}
