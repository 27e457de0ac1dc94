/*
 * Looks up AlphaUploadActivity's URL text view and wires the back and add buttons to clickback and
 * click_add_pusher_layout with debouncing listeners. The button references are kept so unbind can
 * detach them. unbind also clears iv_url, and a second call throws.
 */
package com.draledex.dottreasure.page.mypage.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class AlphaUploadActivity_ViewBinding<T extends AlphaUploadActivity> implements Unbinder {
  protected T target;

  private View view2131296836;

  private View view2131296332;

  public AlphaUploadActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This throws if iv_url is absent or isn't a TextView.
    target.iv_url = finder.findRequiredViewAsType(source, R.id.iv_url, "field 'iv_url'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_pusher_layout, "method 'click_add_pusher_layout'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_add_pusher_layout(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_url = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;

    this.target = null;
  }
}
