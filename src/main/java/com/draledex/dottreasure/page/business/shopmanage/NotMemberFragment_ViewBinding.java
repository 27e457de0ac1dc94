/*
 * Connects NotMemberFragment to its layout. It looks up the text view into the fragment's text
 * field and attaches a debouncing click listener on the button that calls clickbtn. unbind clears
 * the field and the listener, and it throws if the bindings were already cleared.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class NotMemberFragment_ViewBinding<T extends NotMemberFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the button's listener.
   */
  private View view2131296417;

  public NotMemberFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn, "method 'clickbtn'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtn(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    view2131296417.setOnClickListener(null);
    view2131296417 = null;

    this.target = null;
  }
}
