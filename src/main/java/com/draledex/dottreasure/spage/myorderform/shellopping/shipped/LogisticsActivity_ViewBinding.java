/*
 * Finds LogisticsActivity's list and three header TextViews in the given source and assigns them
 * to its fields. It also wires the back button to clickback. unbind clears the fields and the
 * listener, and may only be called once.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.shipped;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back-button view so unbind can detach its listener.
   */
  private View view2131296836;

  public LogisticsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. Note that
    // com_2 is filled from R.id.com.
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.com_2 = finder.findRequiredViewAsType(source, R.id.com, "field 'com'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address_content = finder.findRequiredViewAsType(source, R.id.address_content, "field 'address_content'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not run clickback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.com_2 = null;
    target.name = null;
    target.address_content = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
