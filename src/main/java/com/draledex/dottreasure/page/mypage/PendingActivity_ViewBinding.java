/*
 * Binds PendingActivity's title field and routes clicks on iv_back to clickback through a
 * debounced listener. It keeps the clicked view so unbind can remove that listener. unbind clears
 * the field, the listener and the target, and throws if it is called a second time.
 */
package com.draledex.dottreasure.page.mypage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class PendingActivity_ViewBinding<T extends PendingActivity> implements Unbinder {
  protected T target;

  private View view2131296836;

  public PendingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    // A null target means unbind has already run.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
