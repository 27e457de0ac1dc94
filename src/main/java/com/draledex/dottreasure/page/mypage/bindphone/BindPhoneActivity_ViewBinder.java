/*
 * Builds a BindPhoneActivity_ViewBinding for the given activity, passing finder and source through
 * unchanged; the returned Unbinder undoes the binding.
 */
package com.draledex.dottreasure.page.mypage.bindphone;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneActivity_ViewBinder implements ViewBinder<BindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneActivity target, Object source) {
    return new BindPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
