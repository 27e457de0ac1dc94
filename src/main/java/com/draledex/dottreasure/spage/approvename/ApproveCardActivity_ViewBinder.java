/*
 * Creates an ApproveCardActivity_ViewBinding for the target and source, returning the Unbinder
 * that later releases those bindings.
 */
package com.draledex.dottreasure.spage.approvename;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApproveCardActivity_ViewBinder implements ViewBinder<ApproveCardActivity> {
  @Override public Unbinder bind(Finder finder, ApproveCardActivity target, Object source) {
    return new ApproveCardActivity_ViewBinding<>(target, finder, source);
  }
}
