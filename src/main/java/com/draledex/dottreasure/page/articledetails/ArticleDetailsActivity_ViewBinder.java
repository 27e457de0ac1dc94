/*
 * Entry point ButterKnife uses for ArticleDetailsActivity: bind builds an
 * ArticleDetailsActivity_ViewBinding, which does all view lookups and serves as the returned
 * Unbinder.
 */
package com.draledex.dottreasure.page.articledetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleDetailsActivity_ViewBinder implements ViewBinder<ArticleDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleDetailsActivity target, Object source) {
    return new ArticleDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
