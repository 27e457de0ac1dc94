/*
 * Connects an EditShopActivity to its views, looked up through a ButterKnife Finder on the given
 * source. The constructor finds each required view and stores some of them in the target's fields.
 * For the clickable ones it attaches a debounced listener that forwards the click to a matching
 * method on the target. unbind reverses the work by nulling those fields, clearing the listeners
 * and then dropping the target. It must follow the constructor and can succeed only once.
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

public class EditShopActivity_ViewBinding<T extends EditShopActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared, which unbind
   * checks first.
   */
  protected T target;

  /**
   * Each private View field keeps a view that was given a click listener, so unbind can detach it
   * later.
   */
  private View view2131297122;

  private View view2131297125;

  private View view2131297124;

  private View view2131297123;

  private View view2131297332;

  private View view2131296836;

  private View view2131297302;

  private View view2131296623;

  /**
   * Every lookup is a required one, which in ButterKnife throws when the id is not found in
   * source. The quoted description names the field or method in that error. target is final so the
   * anonymous listeners can capture it.
   */
  public EditShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // When a view both fills a field and gets a listener, it is found once and then cast. The
    // shared view variable is reused for each such view.
    view = finder.findRequiredView(source, R.id.open_fm, "field 'open_fm' and method 'clickopen_fm'");
    target.open_fm = finder.castView(view, R.id.open_fm, "field 'open_fm'", SimpleDraweeView.class);
    view2131297122 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances, so
    // a rapid second click on any of these views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickopen_fm(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.open_zz, "field 'open_zz' and method 'clickopen_zz'");
    target.open_zz = finder.castView(view, R.id.open_zz, "field 'open_zz'", SimpleDraweeView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickopen_zz(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.open_rx, "field 'open_rx' and method 'clickopen_rx'");
    target.open_rx = finder.castView(view, R.id.open_rx, "field 'open_rx'", SimpleDraweeView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickopen_rx(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.open_gh, "field 'open_gh' and method 'clickopen_gh'");
    target.open_gh = finder.castView(view, R.id.open_gh, "field 'open_gh'", SimpleDraweeView.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickopen_gh(clicked);
      }
    });
    // These views only fill fields and get no listener, so no private reference is kept for them.
    target.shop_name = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", EditText.class);
    target.shop_phone1 = finder.findRequiredViewAsType(source, R.id.shop_phone1, "field 'shop_phone1'", EditText.class);
    target.shop_phone2 = finder.findRequiredViewAsType(source, R.id.shop_phone2, "field 'shop_phone2'", EditText.class);
    view = finder.findRequiredView(source, R.id.shop_time, "field 'shop_time' and method 'clickshop_time'");
    target.shop_time = finder.castView(view, R.id.shop_time, "field 'shop_time'", TextView.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickshop_time(clicked);
      }
    });
    target.shop_site = finder.findRequiredViewAsType(source, R.id.shop_site, "field 'shop_site'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Only a method is bound here, so the target gets no field, just the kept view for unbinding.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickback(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.select_addr_layout, "method 'clickaddr'");
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickaddr(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.create, "method 'clickcreate'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickcreate(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException further
    // down.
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
    target.title = null;

    // Listeners are removed because each one captures target; otherwise a view would still reach
    // the activity after unbind.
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

    // Cleared last, so any later unbind call is stopped by the guard above.
    this.target = null;
  }
}
