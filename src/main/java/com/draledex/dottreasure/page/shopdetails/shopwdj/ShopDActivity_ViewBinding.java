/*
 * Butter Knife binding for ShopDActivity. The constructor looks up the three views the activity
 * reads and attaches listeners that forward the back and commit buttons to clickback and
 * clickcommit. unbind clears those fields and listeners again and can run only once.
 */
package com.draledex.dottreasure.page.shopdetails.shopwdj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class ShopDActivity_ViewBinding<T extends ShopDActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the back button's listener.
   */
  private View view2131296836;

  private View view2131296583;

  public ShopDActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails at bind time instead of
    // leaving a null field.
    target.wtext = finder.findRequiredViewAsType(source, R.id.wtext, "field 'wtext'", TextView.class);
    target.et_intro = finder.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    target.num = finder.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    // A debouncing listener, so a rapid second tap does not cause a second call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'clickcommit'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickcommit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wtext = null;
    target.et_intro = null;
    target.num = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;

    this.target = null;
  }
}
