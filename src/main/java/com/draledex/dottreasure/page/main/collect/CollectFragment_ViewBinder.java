/*
 * Butter Knife binder factory: bind creates a CollectFragment_ViewBinding, which injects the
 * fragment's views from source, and returns it as the Unbinder.
 */
package com.draledex.dottreasure.page.main.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectFragment_ViewBinder implements ViewBinder<CollectFragment> {
  @Override public Unbinder bind(Finder finder, CollectFragment target, Object source) {
    return new CollectFragment_ViewBinding<>(target, finder, source);
  }



}
