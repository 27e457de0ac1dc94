/*
 * Connects OrderCloseDetailsActivity to its inflated layout. The constructor looks up each
 * required view by id, stores it in the activity's matching field, and attaches click listeners
 * that forward to the activity's click methods. The four clickable views are also kept here so
 * unbind can detach their listeners later. unbind clears every field and listener and may run only
 * once for each binding.
 */
package com.draledex.dottreasure.page.main.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class OrderCloseDetailsActivity_ViewBinding<T extends OrderCloseDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value marks the binding as
   * already cleared.
   */
  protected T target;

  private View ivBackView;

  private View copyView;

  private View btn1View;

  private View llContactView;

  public OrderCloseDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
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
    target.unpay_info = finder.findRequiredViewAsType(source, R.id.unpay_info, "field 'unpay_info'", TextView.class);
    target.shop_name = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.button_layout = finder.findRequiredViewAsType(source, R.id.button_layout, "field 'button_layout'", LinearLayout.class);
    target.time_cancel_layout = finder.findRequiredViewAsType(source, R.id.time_cancel_layout, "field 'time_cancel_layout'", LinearLayout.class);
    target.addr_layout = finder.findRequiredViewAsType(source, R.id.addr_layout, "field 'addr_layout'", LinearLayout.class);
    target.title_icon = finder.findRequiredViewAsType(source, R.id.title_icon, "field 'title_icon'", ImageView.class);
    target.refund_txt = finder.findRequiredViewAsType(source, R.id.refund_txt, "field 'refund_txt'", TextView.class);
    // One local variable is reused for the four clickable views, and each view is also saved in
    // its own field before its listener is set.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls the handler once.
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
    // btn1 forwards to clickdelivergoods, which opens AmendPriceActivity with the order id and
    // amount.
    view = finder.findRequiredView(source, R.id.btn1, "method 'clickdelivergoods'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickdelivergoods(p0);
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
    // A second call to unbind throws, because the first call clears the target reference at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references once unbinding is done.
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
    target.unpay_info = null;
    target.shop_name = null;
    target.button_layout = null;
    target.time_cancel_layout = null;
    target.addr_layout = null;
    target.title_icon = null;
    target.refund_txt = null;

    // Listeners are removed before the views are released, so the views stop holding the target
    // through the forwarding listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    llContactView.setOnClickListener(null);
    llContactView = null;

    this.target = null;
  }
}
