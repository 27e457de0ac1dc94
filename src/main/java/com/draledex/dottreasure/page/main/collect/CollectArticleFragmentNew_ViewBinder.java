/*
 * Builds the view binding for CollectArticleFragmentNew by passing the target, finder and source
 * to CollectArticleFragmentNew_ViewBinding, which is returned as the Unbinder.
 */
package com.draledex.dottreasure.page.main.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectArticleFragmentNew_ViewBinder implements ViewBinder<CollectArticleFragmentNew> {
  @Override public Unbinder bind(Finder finder, CollectArticleFragmentNew target, Object source) {
    return new CollectArticleFragmentNew_ViewBinding<>(target, finder, source);
  }
}
