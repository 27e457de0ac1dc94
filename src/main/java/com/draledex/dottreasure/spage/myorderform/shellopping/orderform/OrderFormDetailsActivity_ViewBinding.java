/*
 * Connects OrderFormDetailsActivity to its layout. The constructor fills thirteen view fields by
 * id and attaches click listeners for refund, back, copy, contact and delivery that call the
 * matching activity methods. The five clickable views are held only so that unbind can detach
 * their listeners. unbind clears every field and listener and then the target, so it can run only
 * once per binding.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.orderform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class OrderFormDetailsActivity_ViewBinding<T extends OrderFormDetailsActivity> implements Unbinder {
  protected T target;

  private View refundView;

  private View ivBackView;

  private View copyView;

  private View llContactView;

  private View deliverGoodsView;

  @UiThread
  public OrderFormDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view is of another type, and the error
    // names the field from the quoted text.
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
    // The refund view is both a field and a click target, so it is found once as a plain View,
    // cast to TextView for the field, and kept in refundView for its listener.
    view = finder.findRequiredView(source, R.id.refund, "field 'refund' and method 'clickrefundt'");
    target.refund = finder.castView(view, R.id.refund, "field 'refund'", TextView.class);
    refundView = view;
    // Like the other listeners, this debouncing listener drops a second tap that arrives before
    // the first has been processed on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickrefundt(p0);
      }
    });
    target.pay_time = finder.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.model_num = finder.findRequiredViewAsType(source, R.id.model_num, "field 'model_num'", TextView.class);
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
    // Delivery goes through clickdelivergoods, and the debouncing listener keeps a fast double tap
    // from starting DeliverGoodsActivity twice in the same pass.
    view = finder.findRequiredView(source, R.id.delivergoods, "method 'clickdelivergoods'");
    deliverGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickdelivergoods(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and removing the listeners lets the activity and its views be released
    // separately after unbinding; otherwise the anonymous listeners would keep target reachable.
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
    target.pay_time = null;
    target.model_num = null;

    refundView.setOnClickListener(null);
    refundView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    deliverGoodsView.setOnClickListener(null);
    deliverGoodsView = null;

    this.target = null;
  }
}
