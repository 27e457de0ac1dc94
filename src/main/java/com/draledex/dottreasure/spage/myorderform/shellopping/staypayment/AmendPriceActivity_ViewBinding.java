/*
 * Connects AmendPriceActivity to its layout. The constructor stores the et_phone field and
 * attaches debouncing click listeners that forward the back and commit views to clickback and
 * clickcommit. unbind reverses all of this once, and a second call throws IllegalStateException
 * because target has already been cleared.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.staypayment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class AmendPriceActivity_ViewBinding<T extends AmendPriceActivity> implements Unbinder {
  protected T target;

  /**
   * This holds the back view, and the next field holds the commit view, so that unbind can detach
   * their listeners.
   */
  private View view2131296836;

  private View view2131296583;

  public AmendPriceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the view or if it has the wrong type.
    // The quoted description names the member that needed it.
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    // A debouncing listener filters rapid repeat clicks, so one tap triggers clickback or
    // clickcommit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback(v);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'clickcommit'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickcommit(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // released activity.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;

    this.target = null;
  }
}
