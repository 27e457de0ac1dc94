/*
 * ButterKnife entry for AlphaMakeCodeActivity: bind builds an AlphaMakeCodeActivity_ViewBinding,
 * which does the lookups, and returns it as the Unbinder.
 */
package com.draledex.dottreasure.page.mypage.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlphaMakeCodeActivity_ViewBinder implements ViewBinder<AlphaMakeCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, AlphaMakeCodeActivity target, Object source) {
    return new AlphaMakeCodeActivity_ViewBinding<>(target, finder, source);
  }
}
