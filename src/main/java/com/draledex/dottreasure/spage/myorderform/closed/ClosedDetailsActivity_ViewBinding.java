/*
 * Connects ClosedDetailsActivity to its layout. The constructor looks up each view by id, assigns
 * it to the activity's fields, and routes clicks on four views to the activity's handlers. The
 * clickable views are also kept in private fields so that unbind can detach their listeners. After
 * that, unbind clears every activity field and its own target reference.
 */
package com.draledex.dottreasure.spage.myorderform.closed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class ClosedDetailsActivity_ViewBinding<T extends ClosedDetailsActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View refundView;
  private View ivBackView;
  private View copyView;
  private View llContactView;

  public ClosedDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup raises an error naming the quoted field if the id is missing from the
    // layout or the view has another type.
    target.closetime = finder.findRequiredViewAsType(source, R.id.closetime, "field 'closetime'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address_content = finder.findRequiredViewAsType(source, R.id.address_content, "field 'address_content'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.commodity_title = finder.findRequiredViewAsType(source, R.id.commodity_title, "field 'commodity_title'", TextView.class);
    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.amount = finder.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.amount2 = finder.findRequiredViewAsType(source, R.id.amount2, "field 'amount2'", TextView.class);
    target.order_no = finder.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    target.create_time = finder.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    View view;
    // refund is both a field and a click target, so its view is found once, cast for the field,
    // and given the listener.
    view = finder.findRequiredView(source, R.id.refund, "field 'refund' and method 'clickrefundt'");
    target.refund = finder.castView(view, R.id.refund, "field 'refund'", TextView.class);
    refundView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another, so a quick double
    // tap does not run clickrefundt twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickrefundt(p0);
      }
    });
    target.model_num = finder.findRequiredViewAsType(source, R.id.model_num, "field 'model_num'", TextView.class);
    // The back, copy and contact views are found only to attach listeners; the activity keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.copy, "method 'clickcopy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickcopy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact, "method 'clickll_contact'");
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_contact(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise dereference the listener views already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closetime = null;
    target.name = null;
    target.address_content = null;
    target.image = null;
    target.commodity_title = null;
    target.count = null;
    target.price = null;
    target.amount = null;
    target.amount2 = null;
    target.order_no = null;
    target.create_time = null;
    target.refund = null;
    target.model_num = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that call back into the activity.
    refundView.setOnClickListener(null);
    refundView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;

    this.target = null;
  }
}
