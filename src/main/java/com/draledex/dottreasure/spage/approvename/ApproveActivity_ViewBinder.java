/*
 * Creates an ApproveActivity_ViewBinding for the given target and source, which returns the
 * Unbinder that later releases those bindings.
 */
package com.draledex.dottreasure.spage.approvename;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApproveActivity_ViewBinder implements ViewBinder<ApproveActivity> {
  @Override public Unbinder bind(Finder finder, ApproveActivity target, Object source) {
    return new ApproveActivity_ViewBinding<>(target, finder, source);
  }
}
