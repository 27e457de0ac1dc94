/*
 * Connects MyShopActicity to its layout. The constructor looks up the five display views by id and
 * stores them in the activity's fields. It then attaches debouncing click listeners that call
 * clickback on the back view and clicked on the edit view. unbind reverses all of this and may run
 * only once, because a second call finds target null and throws IllegalStateException.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class MyShopActicity_ViewBinding<T extends MyShopActicity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the back view's click listener.
   */
  private View view2131296836;

  /**
   * Kept so that unbind can detach the edit view's click listener.
   */
  private View view2131296664;

  public MyShopActicity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is absent or the
    // view has another type, so a layout mismatch fails at bind time.
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.site = finder.findRequiredViewAsType(source, R.id.site, "field 'site'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ed, "method 'clicked'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.phone = null;
    target.time = null;
    target.site = null;
    target.image = null;

    // Removing the listeners drops the anonymous classes' reference to target, so these views no
    // longer keep the activity reachable.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;

    this.target = null;
  }
}
