/*
 * Creates an ApproveNameActivity_ViewBinding for the target activity, which wires its views and
 * click handlers.
 */
package com.draledex.dottreasure.spage.approvename;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApproveNameActivity_ViewBinder implements ViewBinder<ApproveNameActivity> {
  @Override
  public Unbinder bind(Finder finder, ApproveNameActivity target, Object source) {
    return new ApproveNameActivity_ViewBinding<>(target, finder, source);
  }
}
