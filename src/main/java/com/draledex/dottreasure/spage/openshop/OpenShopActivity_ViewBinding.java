/*
 * Wires the open-shop screen's views into an OpenShopActivity and sends their clicks to its
 * handler methods. The constructor looks up each view by id in the given source through the
 * Finder. It stores typed references on the target, and on clickable views it installs a
 * DebouncingOnClickListener that calls the matching target method. Each clickable view is also
 * kept in a private field so that unbind() can detach its listener. unbind() then nulls the
 * target's fields, clears those listeners and drops the target, so it can run only once per
 * instance.
 */
package com.draledex.dottreasure.spage.openshop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

/**
 * Binds OpenShopActivity's views and click handlers through ButterKnife. unbind() reverses
 * every assignment made here, so the activity stops holding its views.
 */
public class OpenShopActivity_ViewBinding<T extends OpenShopActivity> implements Unbinder {
  /**
   * Receives the views; unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind() can remove the listener on open_fm; each view field below plays the same
   * role for its own id.
   */
  private View view2131297122;

  private View view2131297125;

  private View view2131297124;

  private View view2131297123;

  private View view2131297332;

  private View view2131296836;

  private View view2131297302;

  private View view2131296623;

  public OpenShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from source, so every id
    // bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.open_fm, "field 'open_fm' and method 'clickopen_fm'");
    target.open_fm = finder.castView(view, R.id.open_fm, "field 'open_fm'", SimpleDraweeView.class);
    view2131297122 = view;
    // Debouncing listener, so a burst of taps does not run the handler several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickopen_fm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_zz, "field 'open_zz' and method 'clickopen_zz'");
    target.open_zz = finder.castView(view, R.id.open_zz, "field 'open_zz'", SimpleDraweeView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickopen_zz(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_rx, "field 'open_rx' and method 'clickopen_rx'");
    target.open_rx = finder.castView(view, R.id.open_rx, "field 'open_rx'", SimpleDraweeView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickopen_rx(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_gh, "field 'open_gh' and method 'clickopen_gh'");
    target.open_gh = finder.castView(view, R.id.open_gh, "field 'open_gh'", SimpleDraweeView.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickopen_gh(p0);
      }
    });
    // Field-only bindings with no click handler, so no view is retained for unbind().
    target.shop_name = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", EditText.class);
    target.shop_phone1 = finder.findRequiredViewAsType(source, R.id.shop_phone1, "field 'shop_phone1'", EditText.class);
    target.shop_phone2 = finder.findRequiredViewAsType(source, R.id.shop_phone2, "field 'shop_phone2'", EditText.class);
    view = finder.findRequiredView(source, R.id.shop_time, "field 'shop_time' and method 'clickshop_time'");
    target.shop_time = finder.castView(view, R.id.shop_time, "field 'shop_time'", TextView.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickshop_time(p0);
      }
    });
    target.shop_site = finder.findRequiredViewAsType(source, R.id.shop_site, "field 'shop_site'", TextView.class);
    // iv_back gets a click handler but no field on the target; the view is retained solely so its
    // listener can be cleared.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_addr_layout, "method 'clickaddr'");
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickaddr(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create, "method 'clickcreate'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickcreate(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.open_fm = null;
    target.open_zz = null;
    target.open_rx = null;
    target.open_gh = null;
    target.shop_name = null;
    target.shop_phone1 = null;
    target.shop_phone2 = null;
    target.shop_time = null;
    target.shop_site = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;

    this.target = null;
  }
}
