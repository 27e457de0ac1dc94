/*
 * Connects SmjgActivity to its layout. It fills the three TextView fields and routes clicks on the
 * back and OK views to clickback and clickok. The two clickable views are kept so that unbind can
 * remove their listeners and release every reference.
 */
package com.draledex.dottreasure.page.business.shopmanage.juan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class SmjgActivity_ViewBinding<T extends SmjgActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View okView;

  public SmjgActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequired call fails at once if the id is missing from the layout; the quoted text
    // names the field or method in that failure.
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.juan_name = finder.findRequiredViewAsType(source, R.id.juan_name, "field 'juan_name'", TextView.class);
    target.juan_code = finder.findRequiredViewAsType(source, R.id.juan_code, "field 'juan_code'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one press does not send the redeem
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickback(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'clickok'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickok(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.juan_name = null;
    target.juan_code = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so it is not kept
    // in memory after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
