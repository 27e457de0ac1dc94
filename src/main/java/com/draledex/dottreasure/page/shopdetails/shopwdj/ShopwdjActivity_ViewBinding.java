/*
 * Wires a ShopwdjActivity to its layout. The constructor assigns the recycler and title fields,
 * then attaches debounced click listeners that forward the back and go views to clickback and
 * clickgo. unbind reverses all of this, and it may run only once per binding.
 */
package com.draledex.dottreasure.page.shopdetails.shopwdj;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class ShopwdjActivity_ViewBinding<T extends ShopwdjActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener that the constructor set on this view.
   */
  private View view2131296836;

  private View view2131296748;

  public ShopwdjActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and puts the quoted description in the message.
    target.wdj_rec = finder.findRequiredViewAsType(source, R.id.recycler, "field 'wdj_rec'", RecyclerView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback(v);
      }
    });
    view = finder.findRequiredView(source, R.id.go, "method 'clickgo'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickgo(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call lands here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wdj_rec = null;
    target.title = null;

    // Clearing the listeners drops the anonymous classes' hold on target, so the activity is not
    // reached through its views.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;

    this.target = null;
  }
}
