/*
 * Connects ApplyRefundActivity to its layout. The constructor finds six required views and stores
 * them into the activity's fields, then finds three clickable views and routes their clicks to
 * clickback, clickll_popwindow and clickcommit. unbind clears the activity's view fields, detaches
 * the three listeners and clears target, so a second call throws IllegalStateException.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.orderform;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners later.
   */
  private View ivBackView;

  private View llPopwindowView;

  private View commitView;

  /**
   * target is final so the anonymous click listeners can call its methods.
   */
  public ApplyRefundActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.commodity_title = finder.findRequiredViewAsType(source, R.id.commodity_title, "field 'commodity_title'", TextView.class);
    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.amount = finder.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the next frame is posted, so a rapid double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_popwindow, "method 'clickll_popwindow'");
    llPopwindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_popwindow(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'clickcommit'");
    commitView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.commodity_title = null;
    target.count = null;
    target.price = null;
    target.amount = null;
    target.et_phone = null;

    // Listeners are removed before the fields are cleared, so a late click cannot reach an unbound
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPopwindowView.setOnClickListener(null);
    llPopwindowView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
