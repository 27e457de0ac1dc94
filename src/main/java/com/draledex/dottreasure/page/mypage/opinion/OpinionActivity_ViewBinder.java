/*
 * ButterKnife entry for OpinionActivity: bind builds an OpinionActivity_ViewBinding, whose
 * constructor does all the lookups, and returns it as the Unbinder.
 */
package com.draledex.dottreasure.page.mypage.opinion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpinionActivity_ViewBinder implements ViewBinder<OpinionActivity> {
  @Override
  public Unbinder bind(Finder finder, OpinionActivity target, Object source) {
    return new OpinionActivity_ViewBinding<>(target, finder, source);
  }
}
