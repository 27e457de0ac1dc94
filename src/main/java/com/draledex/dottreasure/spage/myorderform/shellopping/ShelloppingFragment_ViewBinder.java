/*
 * Lets ButterKnife bind views into a ShelloppingFragment by creating a
 * ShelloppingFragment_ViewBinding for the given target and source; the returned Unbinder releases
 * them.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShelloppingFragment_ViewBinder implements ViewBinder<ShelloppingFragment> {
  @Override
  public Unbinder bind(Finder finder, ShelloppingFragment target, Object source) {
    return new ShelloppingFragment_ViewBinding<>(target, finder, source);
  }
}
