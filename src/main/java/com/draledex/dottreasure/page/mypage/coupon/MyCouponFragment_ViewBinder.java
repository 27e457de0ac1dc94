/*
 * Butter Knife entry point that builds a MyCouponFragment view binding for the given source and
 * returns it as the Unbinder.
 */
package com.draledex.dottreasure.page.mypage.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCouponFragment_ViewBinder implements ViewBinder<MyCouponFragment> {
  @Override
  public Unbinder bind(Finder finder, MyCouponFragment target, Object source) {
    return new MyCouponFragment_ViewBinding<>(target, finder, source);
  }
}
