/*
 * Binds MyOrderActivity's pager field and its back-button click through ButterKnife's Finder, and
 * reverses both in unbind. The back view is kept so unbind can remove its listener. Clearing
 * target makes a second unbind throw IllegalStateException.
 */
package com.draledex.dottreasure.page.main.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.NoScrollViewPager;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view that received the listener, so unbind can detach it.
   */
  private View view2131296836;

  public MyOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if view_pager is missing or is not a NoScrollViewPager.
    target.view_pager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_pager = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
