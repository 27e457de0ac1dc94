/*
 * Lets ButterKnife bind an SArticleDetailsActivity by creating the
 * SArticleDetailsActivity_ViewBinding that wires its views and returning it as the Unbinder.
 */
package com.draledex.dottreasure.spage.sarticledetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SArticleDetailsActivity_ViewBinder implements ViewBinder<SArticleDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, SArticleDetailsActivity target, Object source) {
    return new SArticleDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
