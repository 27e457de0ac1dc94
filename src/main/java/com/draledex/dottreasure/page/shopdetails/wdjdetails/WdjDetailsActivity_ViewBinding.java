/*
 * Wires a WdjDetailsActivity to activity_wdjdetails. The constructor fills the recycler and the
 * header fields for avatar, name, time, text and count, then attaches debounced click listeners
 * that send the back and go views to clickback and clickgo. unbind nulls every field, detaches
 * both listeners and may run only once.
 */
package com.draledex.dottreasure.page.shopdetails.wdjdetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class WdjDetailsActivity_ViewBinding<T extends WdjDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set in the constructor.
   */
  private View view2131296836;

  private View view2131296748;

  public WdjDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.wdj_rec = finder.findRequiredViewAsType(source, R.id.recycler, "field 'wdj_rec'", RecyclerView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Each lookup throws if its id is missing or has another type, so baseInit can dereference
    // these fields without checks.
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.wtext = finder.findRequiredViewAsType(source, R.id.wtext, "field 'wtext'", TextView.class);
    target.num = finder.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // findRequiredView throws with the quoted method description if iv_back is absent.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    // The debouncing listener ignores a click that arrives while another click is still being
    // dispatched.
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
    // target is cleared last, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbind.
    target.wdj_rec = null;
    target.title = null;
    target.image = null;
    target.name = null;
    target.time = null;
    target.wtext = null;
    target.num = null;

    // Detaching the listeners drops their reference to target.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;

    this.target = null;
  }
}
