/*
 * Looks up ApproveCardActivity's two inputs and its prompt label by id and stores them in the
 * target's fields. It also hooks the back and commit buttons to clickback and clickcommitk through
 * debouncing listeners. Only the two buttons are kept here, since the target has no fields for
 * them, so that unbind can detach their listeners.
 */
package com.draledex.dottreasure.spage.approvename;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class ApproveCardActivity_ViewBinding<T extends ApproveCardActivity> implements Unbinder {
  protected T target;

  private View view2131296836;

  private View view2131296583;

  public ApproveCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_cardber = finder.findRequiredViewAsType(source, R.id.et_cardber, "field 'et_cardber'", EditText.class);
    target.et_cardtype = finder.findRequiredViewAsType(source, R.id.et_cardtype, "field 'et_cardtype'", EditText.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    // Debouncing keeps a quick double tap on commit from sending the bind or edit request twice.
    view = finder.findRequiredView(source, R.id.commit, "method 'clickcommitk'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickcommitk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_cardber = null;
    target.et_cardtype = null;
    target.name = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;

    this.target = null;
  }
}
