/*
 * Creates the binding object that connects an ArticleCommentActivity's views and clicks, returning
 * it so the caller can later unbind.
 */
package com.draledex.dottreasure.page.articledetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleCommentActivity_ViewBinder implements ViewBinder<ArticleCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleCommentActivity target, Object source) {
    return new ArticleCommentActivity_ViewBinding<>(target, finder, source);
  }
}
