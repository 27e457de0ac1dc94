/*
 * Looks up the order details screen's views by id and stores them in the target activity's fields.
 * It then attaches debounced click listeners that forward taps on four views to the activity's
 * click methods. The constructor must run before the activity reads those fields. unbind clears
 * every field and listener so the activity no longer holds the views; it works only once, because
 * a second call finds target null and throws.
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

public class OrderCompleteDetailsActivity_ViewBinding<T extends OrderCompleteDetailsActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value means the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Keeps the back view so unbind can detach its listener; the next three fields do the same for
   * the copy, logistics and contact views.
   */
  private View view2131296836;

  private View view2131296603;

  private View view2131296989;

  private View view2131296969;

  /**
   * Each findRequired call fails with an exception if the id is absent or the view has another
   * type, so no field is left silently null.
   */
  public OrderCompleteDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.desc = finder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // The activity field com_2 is filled from the view with id com, and the description string
    // names 'com', so a lookup error reports that id.
    target.com_2 = finder.findRequiredViewAsType(source, R.id.com, "field 'com'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address_content = finder.findRequiredViewAsType(source, R.id.address_content, "field 'address_content'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.commodity_title = finder.findRequiredViewAsType(source, R.id.commodity_title, "field 'commodity_title'", TextView.class);
    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.title_icon = finder.findRequiredViewAsType(source, R.id.title_icon, "field 'title_icon'", ImageView.class);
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
    target.refund_txt = finder.findRequiredViewAsType(source, R.id.refund_txt, "field 'refund_txt'", TextView.class);
    // The local view variable is reused for each clickable view; the copy stored in a field is
    // what unbind later uses.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    // Debounced so that rapid repeated taps do not call clickback several times in a row.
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
    // A local copy lets the null check and the clearing work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.desc = null;
    target.com_2 = null;
    target.name = null;
    target.address_content = null;
    target.image = null;
    target.commodity_title = null;
    target.count = null;
    target.price = null;
    target.title_icon = null;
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
    target.refund_txt = null;

    // Listeners are detached before the fields are nulled, because afterwards the views can no
    // longer be reached from here.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;

    // Cleared last, which marks this binding as used so a repeat call fails at the check above.
    this.target = null;
  }
}
