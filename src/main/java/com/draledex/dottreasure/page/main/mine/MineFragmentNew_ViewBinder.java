package com.draledex.dottreasure.page.main.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding; the returned Unbinder may be unbound only once.
 */
public final class MineFragmentNew_ViewBinder implements ViewBinder<MineFragmentNew> {
  @Override
  public Unbinder bind(Finder finder, MineFragmentNew target, Object source) {
    return new MineFragmentNew_ViewBinding<>(target, finder, source);
  }
}
