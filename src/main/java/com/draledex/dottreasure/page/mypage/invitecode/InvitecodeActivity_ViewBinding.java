/*
 * Finds the activity's four views and two click targets by id in source, stores them in the
 * activity's fields, and attaches debounced click listeners. unbind clears all of it. After it,
 * the fields are null, and calling unbind again throws.
 */
package com.draledex.dottreasure.page.mypage.invitecode;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class InvitecodeActivity_ViewBinding<T extends InvitecodeActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View bingcodeView;

  public InvitecodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is absent or has the
    // wrong type.
    target.code_hava = finder.findRequiredViewAsType(source, R.id.code_hava, "field 'code_hava'", LinearLayout.class);
    target.code_null = finder.findRequiredViewAsType(source, R.id.code_null, "field 'code_null'", LinearLayout.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.et_yzm = finder.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap triggers only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    // The bingcode view submits the invite code through clickbingcode.
    view = finder.findRequiredView(source, R.id.bingcode, "method 'clickbingcode'");
    bingcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbingcode(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.code_hava = null;
    target.code_null = null;
    target.name = null;
    target.et_yzm = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    bingcodeView.setOnClickListener(null);
    bingcodeView = null;

    this.target = null;
  }
}
