/*
 * Connects an order-details activity to its layout. The constructor looks up eighteen required
 * views by id and stores them in the activity's fields. It then attaches debounced click listeners
 * to four more views, which call clickback, clickcopy, clickdelivergoods and clickll_contact on
 * the activity. Each clicked view is also kept in a field of this object so that unbind can later
 * detach its listener. unbind clears everything the constructor set, including the target, so it
 * can run only once per binding.
 */
package com.draledex.dottreasure.page.main.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

/**
 * The binding holds target only between construction and unbind; a null target marks the bindings
 * as already cleared.
 */
public class OrderUnsendDetailsActivity_ViewBinding<T extends OrderUnsendDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view2131296836;

  private View view2131296603;

  private View view2131296969;

  private View view2131296418;

  /**
   * findRequiredViewAsType finds each id in source and casts the view to the given class. The
   * quoted string names the field in the error Butter Knife raises when the view is absent or has
   * another type.
   */
  public OrderUnsendDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, so each lookup is copied into its own field before the next
    // one overwrites it.
    View view;
    target.closetime = finder.findRequiredViewAsType(source, R.id.closetime, "field 'closetime'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address_content = finder.findRequiredViewAsType(source, R.id.address_content, "field 'address_content'", TextView.class);
    // The image slot is a Fresco SimpleDraweeView, so the layout must use that class for this id
    // or the cast fails.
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
    target.pay_time = finder.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    // The three containers are bound as LinearLayout; any other container class at these ids makes
    // the lookup fail.
    target.button_layout = finder.findRequiredViewAsType(source, R.id.button_layout, "field 'button_layout'", LinearLayout.class);
    target.time_cancel_layout = finder.findRequiredViewAsType(source, R.id.time_cancel_layout, "field 'time_cancel_layout'", LinearLayout.class);
    target.addr_layout = finder.findRequiredViewAsType(source, R.id.addr_layout, "field 'addr_layout'", LinearLayout.class);
    target.refund_txt = finder.findRequiredViewAsType(source, R.id.refund_txt, "field 'refund_txt'", TextView.class);
    // Click bindings only wire a handler; the looked-up view is not stored on the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap reaches the handler once.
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
    // btn1 is the view whose clicks reach clickdelivergoods.
    view = finder.findRequiredView(source, R.id.btn1, "method 'clickdelivergoods'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickdelivergoods(p0);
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
    // Copied to a local so the check and the clearing use one reference; a second call finds null
    // here and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references once it is unbound.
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
    target.pay_time = null;
    target.button_layout = null;
    target.time_cancel_layout = null;
    target.addr_layout = null;
    target.refund_txt = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // target.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;

    // Cleared last, because this is what marks the binding as used up for the check above.
    this.target = null;
  }
}
