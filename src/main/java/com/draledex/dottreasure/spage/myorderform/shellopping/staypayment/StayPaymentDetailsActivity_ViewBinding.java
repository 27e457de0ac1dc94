/*
 * Connects StayPaymentDetailsActivity to its layout. The constructor finds twelve views and
 * assigns them to the activity's fields. It then attaches debouncing listeners to four views,
 * forwarding them to clickback, clickcopy, clickdelivergoods and clickll_contact. Those four views
 * are kept in fields so that unbind can detach them. unbind nulls every field, listener and the
 * target, so it works once and throws IllegalStateException if called again.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.staypayment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class StayPaymentDetailsActivity_ViewBinding<T extends StayPaymentDetailsActivity> implements Unbinder {
  /**
   * This becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This holds the back view; the next three fields hold the copy, delivergoods and ll_contact
   * views, each kept only so that unbind can remove its listener.
   */
  private View view2131296836;

  private View view2131296603;

  private View view2131296642;

  private View view2131296969;

  public StayPaymentDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup is required and typed, so a missing view or one of the wrong class fails here.
    // The quoted text names the field that needed it.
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
    target.model_num = finder.findRequiredViewAsType(source, R.id.model_num, "field 'model_num'", TextView.class);
    // One local variable is reused for each clickable lookup before the view is stored in its own
    // field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    // The debouncing listener filters rapid repeat taps, so one tap leads to exactly one call on
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback(v);
      }
    });
    view = finder.findRequiredView(source, R.id.copy, "method 'clickcopy'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickcopy(v);
      }
    });
    // This click leads to clickdelivergoods, which opens the price-edit screen for a result.
    view = finder.findRequiredView(source, R.id.delivergoods, "method 'clickdelivergoods'");
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickdelivergoods(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact, "method 'clickll_contact'");
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickll_contact(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps target usable for the nulling below after the guard passes.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the twelve fields stops the activity from holding the views after unbind.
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
    target.model_num = null;

    // Each listener is removed before its view reference is dropped, so a later click cannot reach
    // the released activity.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
