/*
 * Builds the NotMemberFragment_ViewBinding for a target and returns it as the Unbinder that later
 * undoes the wiring.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotMemberFragment_ViewBinder implements ViewBinder<NotMemberFragment> {
  @Override
  public Unbinder bind(Finder finder, NotMemberFragment target, Object source) {
    return new NotMemberFragment_ViewBinding<>(target, finder, source);
  }
}
