/*
 * Creates a SearchActivity_ViewBinding for the target, which looks up its views and wires its
 * clicks; the returned Unbinder releases them.
 */
package com.draledex.dottreasure.page.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder
    implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}
