/*
 * Butter Knife entry point that binds a StartLiveFragment by creating a
 * StartLiveFragment_ViewBinding, which holds the bindings until unbind.
 */
package com.draledex.dottreasure.page.business.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartLiveFragment_ViewBinder implements ViewBinder<StartLiveFragment> {
  @Override public Unbinder bind(Finder finder, StartLiveFragment target, Object source) {
    return new StartLiveFragment_ViewBinding<>(target, finder, source);
  }
}
