/*
 * ButterKnife entry for AlphaUploadActivity: bind builds an AlphaUploadActivity_ViewBinding, which
 * does the lookups, and returns it.
 */
package com.draledex.dottreasure.page.mypage.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlphaUploadActivity_ViewBinder implements ViewBinder<AlphaUploadActivity> {
  @Override
  public Unbinder bind(Finder finder, AlphaUploadActivity target, Object source) {
    return new AlphaUploadActivity_ViewBinding<>(target, finder, source);
  }
}
