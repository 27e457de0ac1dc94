/*
 * Binds AddAddrActivity's three EditText fields, the et_addr label and the radio icon. It routes
 * clicks on four views to clickback, click_save, click_radio and click_pop through debounced
 * listeners. Each clicked view is stored so unbind can detach its listener. unbind also nulls the
 * bound fields and the target, and a second call throws.
 */
package com.draledex.dottreasure.page.mypage.addr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class AddAddrActivity_ViewBinding<T extends AddAddrActivity> implements Unbinder {
  protected T target;

  private View view2131296836;

  private View view2131296413;

  private View view2131297004;

  private View view2131296957;

  public AddAddrActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_addr_detail = finder.findRequiredViewAsType(source, R.id.et_addr_detail, "field 'et_addr_detail'", EditText.class);
    // et_addr is bound as a plain TextView, so the layout may use any TextView at this id, not
    // only an EditText.
    target.et_addr = finder.findRequiredViewAsType(source, R.id.et_addr, "field 'et_addr'", TextView.class);
    target.radio = finder.findRequiredViewAsType(source, R.id.radio, "field 'radio'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_button, "method 'click_save'");
    view2131296413 = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap on bottom_button calls click_save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_save(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_radio, "method 'click_radio'");
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_radio(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addr, "method 'click_pop'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_pop(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name = null;
    target.et_phone = null;
    target.et_addr_detail = null;
    target.et_addr = null;
    target.radio = null;

    // Listeners are removed so the views no longer reach the target through them after unbinding.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;

    this.target = null;
  }
}
