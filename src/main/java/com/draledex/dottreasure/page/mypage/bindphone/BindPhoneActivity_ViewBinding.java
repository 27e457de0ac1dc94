/*
 * Looks up the bind-phone screen's views in source, stores them in the activity's fields and
 * connects four clickable views to the activity's handlers. Each clickable view is also kept in a
 * field of this class so unbind can detach its listener. unbind then clears the activity's fields
 * and the target, so a second call throws IllegalStateException.
 */
package com.draledex.dottreasure.page.mypage.bindphone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the code_btn view; the next three fields hold iv_back, btn_ok and btn_ok_two, in that
   * order.
   */
  private View view2131296563;

  private View view2131296836;

  private View view2131296452;

  private View view2131296453;

  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The et_phone view fills the et_mobile field and et_yzm fills et_code; a required view
    // missing from the layout makes the lookup throw.
    target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_mobile'", EditText.class);
    target.et_code = finder.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_code'", EditText.class);
    // code_btn is both the send_code field and the clicksms target, so it is found once and then
    // cast to TextView.
    view = finder.findRequiredView(source, R.id.code_btn, "field 'send_code' and method 'clicksms'");
    target.send_code = finder.castView(view, R.id.code_btn, "field 'send_code'", TextView.class);
    view2131296563 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicksms(p0);
      }
    });
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.havephone = finder.findRequiredViewAsType(source, R.id.havephone, "field 'havephone'", LinearLayout.class);
    target.bindphone = finder.findRequiredViewAsType(source, R.id.bindphone, "field 'bindphone'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok_two, "method 'clickbtn_ok_two'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtn_ok_two(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'clickbtn_ok'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtn_ok(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_mobile = null;
    target.et_code = null;
    target.send_code = null;
    target.phone = null;
    target.havephone = null;
    target.bindphone = null;

    // Removing the listeners drops their references to the activity, which each listener captured
    // through target.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;

    this.target = null;
  }
}
