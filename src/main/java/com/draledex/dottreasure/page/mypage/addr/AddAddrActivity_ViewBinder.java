/*
 * Creates the AddAddrActivity_ViewBinding for the target; that binding does the view lookups and
 * listener wiring in its constructor.
 */
package com.draledex.dottreasure.page.mypage.addr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddAddrActivity_ViewBinder implements ViewBinder<AddAddrActivity> {
  @Override
  public Unbinder bind(Finder finder, AddAddrActivity target, Object source) {
    return new AddAddrActivity_ViewBinding<>(target, finder, source);
  }
}
