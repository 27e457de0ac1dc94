/*
 * Butter Knife binding for LoginActivity. The constructor looks up each view by resource id,
 * stores it in the matching activity field, and attaches a DebouncingOnClickListener that forwards
 * clicks to the activity's click method. Every view with a listener is also kept in a numbered
 * field of this class, so unbind can detach that listener later. unbind clears the activity
 * fields, then the listeners, then the target, and may be called only once.
 */
package com.draledex.dottreasure.page.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * A null target means the bindings have already been cleared; unbind checks for this.
   */
  protected T target;

  /**
   * Each numbered field holds one view with a click listener and exists only so unbind can remove
   * that listener.
   */
  private View view2131296563;

  private View view2131297038;

  private View view2131297040;

  private View view2131297039;

  private View view2131297434;

  private View view2131297435;

  private View view2131296866;

  private View view2131296653;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the source, using
   * the description string in the message, so a layout without any of these ids fails at bind
   * time.
   */
  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.code_btn, "field 'send_code' and method 'clicksms'");
    target.send_code = finder.castView(view, R.id.code_btn, "field 'send_code'", TextView.class);
    view2131296563 = view;
    // The debouncing listener ignores repeat clicks that come in quick succession before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicksms(p0);
      }
    });
    // The two input fields get only their activity fields, with no click handlers.
    target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_mobile'", EditText.class);
    target.et_code = finder.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_code'", EditText.class);
    view = finder.findRequiredView(source, R.id.login_btn, "field 'submit_btn' and method 'clickLogin'");
    target.submit_btn = finder.castView(view, R.id.login_btn, "field 'submit_btn'", TextView.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_wx, "field 'login_wx' and method 'clickWX'");
    target.login_wx = finder.castView(view, R.id.login_wx, "field 'login_wx'", ImageView.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWX(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_qq, "field 'login_qq' and method 'clickQQ'");
    target.login_qq = finder.castView(view, R.id.login_qq, "field 'login_qq'", RelativeLayout.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQQ(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textxy, "field 'textxy' and method 'clicktextxy'");
    target.textxy = finder.castView(view, R.id.textxy, "field 'textxy'", TextView.class);
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktextxy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textzc, "field 'textzc' and method 'clicktextzc'");
    target.textzc = finder.castView(view, R.id.textzc, "field 'textzc'", TextView.class);
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktextzc(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'clickiv_select'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickiv_select(p0);
      }
    });
    // The close view has no activity field; it only gets a listener, so this numbered field is the
    // only reference kept to it.
    view = finder.findRequiredView(source, R.id.dimiss, "method 'clickdimiss'");
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickdimiss(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so it stops holding the views after unbinding.
    target.send_code = null;
    target.et_mobile = null;
    target.et_code = null;
    target.submit_btn = null;
    target.login_wx = null;
    target.login_qq = null;
    target.textxy = null;
    target.textzc = null;
    target.iv_select = null;

    // Removes each listener so the views no longer hold the activity through the anonymous
    // forwarders.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;

    this.target = null;
  }
}
