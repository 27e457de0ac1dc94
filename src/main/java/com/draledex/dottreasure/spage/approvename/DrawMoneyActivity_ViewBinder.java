/*
 * Entry point that ButterKnife finds for DrawMoneyActivity; bind returns a
 * DrawMoneyActivity_ViewBinding that looks up its views and attaches its clicks.
 */
package com.draledex.dottreasure.spage.approvename;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrawMoneyActivity_ViewBinder implements ViewBinder<DrawMoneyActivity> {
  @Override public Unbinder bind(Finder finder, DrawMoneyActivity target, Object source) {
    return new DrawMoneyActivity_ViewBinding<>(target, finder, source);
  }
}
