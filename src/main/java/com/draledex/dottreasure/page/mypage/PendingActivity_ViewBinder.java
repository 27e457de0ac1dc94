/*
 * Returns a new PendingActivity_ViewBinding, whose constructor binds the title view and the back
 * listener immediately.
 */
package com.draledex.dottreasure.page.mypage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PendingActivity_ViewBinder implements ViewBinder<PendingActivity> {
  @Override
  public Unbinder bind(Finder finder, PendingActivity target, Object source) {
    return new PendingActivity_ViewBinding<>(target, finder, source);
  }
}
