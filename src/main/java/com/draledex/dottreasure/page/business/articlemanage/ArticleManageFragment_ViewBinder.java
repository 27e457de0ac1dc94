/*
 * Hands the Butter Knife framework a binding for an ArticleManageFragment by constructing
 * ArticleManageFragment_ViewBinding with the given target, finder and source.
 */
package com.draledex.dottreasure.page.business.articlemanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleManageFragment_ViewBinder implements ViewBinder<ArticleManageFragment> {
  @Override
  public Unbinder bind(Finder finder, ArticleManageFragment target, Object source) {
    return new ArticleManageFragment_ViewBinding<>(target, finder, source);
  }
}
