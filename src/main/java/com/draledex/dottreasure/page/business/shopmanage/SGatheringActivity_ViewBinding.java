/*
 * Wires an SGatheringActivity's views to its fields and click methods, and later undoes that
 * wiring. The constructor looks up each view by id in source through the Finder and assigns ten
 * fields on target. It also attaches debounced click listeners to five views, each forwarding to a
 * click method on target. submit_btn and clear_btn get both a field and a listener, while iv_back,
 * share_btn and save_btn get only a listener. unbind may run once after construction: it nulls the
 * fields, detaches the five listeners and drops target.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class SGatheringActivity_ViewBinding<T extends SGatheringActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five View fields holds a view that was given a click listener, and is kept only
   * so unbind can detach that listener and release the view.
   */
  private View view2131559042;

  private View view2131559043;

  private View view2131559033;

  private View view2131559045;

  private View view2131559044;

  /**
   * Every lookup uses findRequiredView or findRequiredViewAsType, so a layout missing any of these
   * ids makes construction fail instead of leaving a null field. target is final because the
   * anonymous listeners call back into it.
   */
  public SGatheringActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.code = finder.findRequiredViewAsType(source, R.id.code, "field 'code'", SimpleDraweeView.class);
    target.share_code = finder.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", SimpleDraweeView.class);
    target.et_price = finder.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.share_price = finder.findRequiredViewAsType(source, R.id.share_price, "field 'share_price'", TextView.class);
    // submit_btn is fetched once as a plain View, cast to TextView for the field, and reused as
    // the click source, so the field and the clicked view are the same object.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'clicksubmit_btn'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'", TextView.class);
    view2131559042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicksubmit_btn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clear_btn' and method 'clickclear_btn'");
    target.clear_btn = finder.castView(view, R.id.clear_btn, "field 'clear_btn'", TextView.class);
    view2131559043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickclear_btn(p0);
      }
    });
    target.input_layout = finder.findRequiredViewAsType(source, R.id.input_layout, "field 'input_layout'", LinearLayout.class);
    target.tv_input = finder.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", LinearLayout.class);
    target.share_layout = finder.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", LinearLayout.class);
    // iv_back, share_btn and save_btn below are looked up only to attach listeners; the activity
    // keeps no field for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131559033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "method 'clickshare_btn'");
    view2131559045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickshare_btn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_btn, "method 'clicksave_btnn'");
    view2131559044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicksave_btnn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null as the last step, so a second unbind stops here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.code = null;
    target.share_code = null;
    target.et_price = null;
    target.tv_price = null;
    target.share_price = null;
    target.submit_btn = null;
    target.clear_btn = null;
    target.input_layout = null;
    target.tv_input = null;
    target.share_layout = null;

    view2131559042.setOnClickListener(null);
    view2131559042 = null;
    view2131559043.setOnClickListener(null);
    view2131559043 = null;
    view2131559033.setOnClickListener(null);
    view2131559033 = null;
    view2131559045.setOnClickListener(null);
    view2131559045 = null;
    view2131559044.setOnClickListener(null);
    view2131559044 = null;

    this.target = null;
  }
}
