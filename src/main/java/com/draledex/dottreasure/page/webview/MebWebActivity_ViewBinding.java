/*
 * Binds MebWebActivity's views from the layout and wires two click handlers. The WebView, title
 * and sm fields are looked up and cast; sm calls clicksm when tapped, and iv_back calls clickback.
 * Each lookup is required, so a missing id fails when binding runs. unbind clears the fields and
 * listeners and may run only once.
 */
package com.draledex.dottreasure.page.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class MebWebActivity_ViewBinding<T extends MebWebActivity> implements Unbinder {
  protected T target;

  /**
   * Views kept so unbind can remove the click listeners set on them.
   */
  private View view2131297341;

  private View view2131296836;

  public MebWebActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.wv_web_content = finder.findRequiredViewAsType(source, R.id.wv_web_content, "field 'wv_web_content'", WebView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // sm is found as a plain View first so the same reference can be cast into the field and given
    // the clicksm listener.
    view = finder.findRequiredView(source, R.id.sm, "field 'sm' and method 'clicksm'");
    target.sm = finder.castView(view, R.id.sm, "field 'sm'", TextView.class);
    view2131297341 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicksm(p0);
      }
    });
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_web_content = null;
    target.title = null;
    target.sm = null;

    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
