/*
 * Connects LogisticsActivity to its bindings: bind builds a LogisticsActivity_ViewBinding for the
 * target and returns it as the Unbinder that later releases them.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.shipped;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticsActivity_ViewBinder implements ViewBinder<LogisticsActivity> {
  @Override public Unbinder bind(Finder finder, LogisticsActivity target, Object source) {
    return new LogisticsActivity_ViewBinding<>(target, finder, source);
  }
}
