/*
 * Connects SCodeActivity to its layout. It finds the code text view and the image view and stores
 * them in the activity's fields. It also attaches a debouncing click listener on the back view
 * that calls clickback. unbind clears these, and it throws if the bindings were already cleared.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class SCodeActivity_ViewBinding<T extends SCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the back view's listener.
   */
  private View view2131296836;

  public SCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails here with an exception naming the field.
    target.code = finder.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.code = null;
    target.image = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
