/*
 * Connects OrderRefundDetailsActivity to its inflated layout. The constructor looks up each view
 * by id, stores it in the activity's package-visible fields, and attaches debounced click
 * listeners. Those listeners forward to the activity's four click methods. The four clickable
 * views are also kept here so unbind can detach their listeners later. unbind reverses all of this
 * and is valid only once, because it clears target and a second call throws.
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

public class OrderRefundDetailsActivity_ViewBinding<T extends OrderRefundDetailsActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind, and used there as the marker that bindings are already gone.
   */
  protected T target;

  private View ivBackView;

  private View copyView;

  private View llLogisticsView;

  private View llContactView;

  /**
   * findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
   * string names the field or method in that failure.
   */
  public OrderRefundDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.desc = finder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.com = finder.findRequiredViewAsType(source, R.id.com, "field 'com'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address_content = finder.findRequiredViewAsType(source, R.id.address_content, "field 'address_content'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.commodity_title = finder.findRequiredViewAsType(source, R.id.commodity_title, "field 'commodity_title'", TextView.class);
    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.amount = finder.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.amount2 = finder.findRequiredViewAsType(source, R.id.amount2, "field 'amount2'", TextView.class);
    target.unpay_info = finder.findRequiredViewAsType(source, R.id.unpay_info, "field 'unpay_info'", TextView.class);
    target.order_no = finder.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    target.create_time = finder.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.pay_time = finder.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.delivery_time = finder.findRequiredViewAsType(source, R.id.delivery_time, "field 'delivery_time'", TextView.class);
    target.shop_name = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.button_layout = finder.findRequiredViewAsType(source, R.id.button_layout, "field 'button_layout'", LinearLayout.class);
    target.cancel_time_layout = finder.findRequiredViewAsType(source, R.id.cancel_time_layout, "field 'cancel_time_layout'", LinearLayout.class);
    target.title_icon = finder.findRequiredViewAsType(source, R.id.title_icon, "field 'title_icon'", ImageView.class);
    // Each DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // handled, so a fast double tap on back or copy runs the handler once.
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
    view = finder.findRequiredView(source, R.id.ll_logistics, "method 'clickll_logistics'");
    llLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_logistics(p0);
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

  /**
   * Clears every view field and detaches the listeners, since each listener holds a reference to
   * target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.desc = null;
    target.com = null;
    target.name = null;
    target.address_content = null;
    target.image = null;
    target.commodity_title = null;
    target.count = null;
    target.price = null;
    target.amount = null;
    target.amount2 = null;
    target.unpay_info = null;
    target.order_no = null;
    target.create_time = null;
    target.pay_time = null;
    target.delivery_time = null;
    target.shop_name = null;
    target.button_layout = null;
    target.cancel_time_layout = null;
    target.title_icon = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    llLogisticsView.setOnClickListener(null);
    llLogisticsView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;

    // Done last so that the null check above rejects any later call.
    this.target = null;
  }
}
