/*
 * Creates the Unbinder for HomeFragment_old by building a HomeFragment_old_ViewBinding, which
 * binds its pager and indicator views from the source.
 */
package com.draledex.dottreasure.page.main.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_old_ViewBinder implements ViewBinder<HomeFragment_old> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment_old target, Object source) {
    return new HomeFragment_old_ViewBinding<>(target, finder, source);
  }
}
