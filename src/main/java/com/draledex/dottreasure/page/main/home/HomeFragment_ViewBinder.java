/*
 * Creates the Unbinder for HomeFragment by building a HomeFragment_ViewBinding over the given
 * target and view source.
 */
package com.draledex.dottreasure.page.main.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
