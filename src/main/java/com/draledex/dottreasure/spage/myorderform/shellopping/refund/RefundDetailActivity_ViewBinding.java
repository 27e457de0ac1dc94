/*
 * Binds RefundDetailActivity's annotated TextView fields and click handlers to views found in
 * source, and undoes this in unbind. Every view is looked up as required, so a layout missing one
 * of these ids fails at bind time with the quoted field or method name in the message. The two
 * clickable views are kept so that unbind can detach their listeners. unbind may run only once: a
 * second call finds target null and throws.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.refund;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tkgzView;

  public RefundDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.state1 = finder.findRequiredViewAsType(source, R.id.state1, "field 'state1'", TextView.class);
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.cause = finder.findRequiredViewAsType(source, R.id.cause, "field 'cause'", TextView.class);
    target.amount = finder.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to the
    // activity's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tkgz, "method 'clicktkgz'");
    tkgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clicktkgz(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.state1 = null;
    target.state = null;
    target.cause = null;
    target.amount = null;
    target.time = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tkgzView.setOnClickListener(null);
    tkgzView = null;

    this.target = null;
  }
}
