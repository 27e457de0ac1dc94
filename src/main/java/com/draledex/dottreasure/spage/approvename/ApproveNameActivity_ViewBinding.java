/*
 * Looks up the activity's card image and its two text fields, and attaches debounced click
 * listeners that call clickback and clickcommit. unbind undoes each of these steps and clears the
 * target, so the binding can be released only once.
 */
package com.draledex.dottreasure.spage.approvename;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class ApproveNameActivity_ViewBinding<T extends ApproveNameActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, where it also serves as the already-unbound
   * check.
   */
  protected T target;

  /**
   * Keeps the view found for iv_back so unbind can detach its listener.
   */
  private View view2131296836;

  /**
   * Keeps the view found for commit so unbind can detach its listener.
   */
  private View view2131296583;

  public ApproveNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup throw instead of leaving the field
    // null.
    target.card_image = finder.findRequiredViewAsType(source, R.id.card_image, "field 'card_image'", SimpleDraweeView.class);
    target.ed_name = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_no = finder.findRequiredViewAsType(source, R.id.ed_no, "field 'ed_no'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a fast double tap on
    // commit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'clickcommit'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickcommit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.card_image = null;
    target.ed_name = null;
    target.ed_no = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;

    this.target = null;
  }
}
