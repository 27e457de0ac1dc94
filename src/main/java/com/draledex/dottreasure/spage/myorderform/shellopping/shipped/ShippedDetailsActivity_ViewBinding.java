/*
 * Assigns seventeen ShippedDetailsActivity view fields from the given source and wires five click
 * handlers: refund, back, copy, logistics and contact. Each clickable view is kept in its own
 * field so unbind can remove its listener. unbind then nulls every view field and the target,
 * after which the activity's handlers and baseInit would see null views. A second unbind call
 * throws.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.shipped;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class ShippedDetailsActivity_ViewBinding<T extends ShippedDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields keep the clickable views for unbind. The refund view is both a bound field
   * and a click target.
   */
  private View view2131297218;

  private View view2131296836;

  private View view2131296603;

  private View view2131296989;

  private View view2131296969;

  public ShippedDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every required lookup throws if its id is missing from the source or the view has the wrong
    // type.
    target.desc = finder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // The field com_2 is filled from R.id.com.
    target.com_2 = finder.findRequiredViewAsType(source, R.id.com, "field 'com'", TextView.class);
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
    target.pay_time = finder.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.delivery_time = finder.findRequiredViewAsType(source, R.id.delivery_time, "field 'delivery_time'", TextView.class);
    target.receiving_time = finder.findRequiredViewAsType(source, R.id.receiving_time, "field 'receiving_time'", TextView.class);
    // The refund view is found once, then cast into the field and given the clickrefundt listener.
    view = finder.findRequiredView(source, R.id.refund, "field 'refund' and method 'clickrefundt'");
    target.refund = finder.castView(view, R.id.refund, "field 'refund'", TextView.class);
    view2131297218 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot
    // start two refund requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickrefundt(p0);
      }
    });
    target.model_num = finder.findRequiredViewAsType(source, R.id.model_num, "field 'model_num'", TextView.class);
    // The back, copy, logistics and contact views get listeners only and are never stored in
    // activity fields.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.copy, "method 'clickcopy'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickcopy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_logistics, "method 'clickll_logistics'");
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_logistics(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact, "method 'clickll_contact'");
    view2131296969 = view;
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
    // target is null only after a previous unbind, so the check makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view references so the views can be released with the layout.
    target.desc = null;
    target.com_2 = null;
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
    target.pay_time = null;
    target.delivery_time = null;
    target.receiving_time = null;
    target.refund = null;
    target.model_num = null;

    // Listeners are removed before their views are dropped, because each listener holds the target
    // activity.
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;

    // Clearing target makes any further unbind call fail the check above.
    this.target = null;
  }
}
