/*
 * Lets ButterKnife bind a FootPrintFragment by creating a FootPrintFragment_ViewBinding for the
 * given target and view source.
 */
package com.draledex.dottreasure.page.mypage.footprint;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FootPrintFragment_ViewBinder implements ViewBinder<FootPrintFragment> {
  @Override public Unbinder bind(Finder finder, FootPrintFragment target, Object source) {
    return new FootPrintFragment_ViewBinding<>(target, finder, source);
  }
}
