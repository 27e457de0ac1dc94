/*
 * Connects DeliverGoodsActivity to its layout. The constructor looks up seven views by id into the
 * activity's fields and attaches click listeners that call clickback, clicksm and clickcommit. The
 * three clickable views are kept in fields only so that unbind can detach their listeners. unbind
 * reverses these steps and can run only once per binding.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.orderform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class DeliverGoodsActivity_ViewBinding<T extends DeliverGoodsActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View smView;

  private View commitView;

  @UiThread
  public DeliverGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the source or the view has another
    // type; the quoted text names the field in that error.
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.commodity_title = finder.findRequiredViewAsType(source, R.id.commodity_title, "field 'commodity_title'", TextView.class);
    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.address_content = finder.findRequiredViewAsType(source, R.id.address_content, "field 'address_content'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    // The debouncing listener drops a second tap that arrives before the first has been processed
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sm, "method 'clicksm'");
    smView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicksm(p0);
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
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding, and clearing the
    // listeners drops the anonymous listeners' reference to target.
    target.image = null;
    target.commodity_title = null;
    target.count = null;
    target.price = null;
    target.name = null;
    target.et_phone = null;
    target.address_content = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    smView.setOnClickListener(null);
    smView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
