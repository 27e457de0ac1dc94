/*
 * The constructor looks up recycleView in source and stores it in the fragment's mRecyclerView,
 * and ButterKnife throws if the view is missing or of another type. unbind clears that field and
 * drops the target.
 */
package com.draledex.dottreasure.page.main.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.refresh.XRecyclerView;

/**
 * Binds CollectArticleFragmentNew's grid from fragment_collectarticle_new.
 */
public class CollectArticleFragmentNew_ViewBinding<T extends CollectArticleFragmentNew> implements Unbinder {
  protected T target;

  public CollectArticleFragmentNew_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
