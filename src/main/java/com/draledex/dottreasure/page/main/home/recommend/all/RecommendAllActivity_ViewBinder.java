/*
 * Butter Knife binder that returns a RecommendAllActivity_ViewBinding, which binds in its
 * constructor and serves as the Unbinder.
 */
package com.draledex.dottreasure.page.main.home.recommend.all;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendAllActivity_ViewBinder implements ViewBinder<RecommendAllActivity> {
  @Override public Unbinder bind(Finder finder, RecommendAllActivity target, Object source) {
    return new RecommendAllActivity_ViewBinding<>(target, finder, source);
  }
}
