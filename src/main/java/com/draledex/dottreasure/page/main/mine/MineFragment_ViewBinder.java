/*
 * Binds a MineFragment by creating a MineFragment_ViewBinding, whose unbind later releases the
 * fields and click listeners set.
 */
package com.draledex.dottreasure.page.main.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragment_ViewBinding<>(target, finder, source);
  }
}
