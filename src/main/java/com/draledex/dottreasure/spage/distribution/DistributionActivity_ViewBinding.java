/*
 * Connects the fields and click methods of DistributionActivity to the views found in a source.
 * The constructor looks each view up, assigns the bound fields and adds click listeners that call
 * the activity's handler methods. unbind reverses this by clearing the fields and listeners, and
 * it may run only once per binding.
 */
package com.draledex.dottreasure.spage.distribution;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class DistributionActivity_ViewBinding<T extends DistributionActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * This and the following view fields hold each view that received a click listener, so that
   * unbind can remove every listener, including those on views with no field in the activity.
   */
  private View view2131297026;

  private View view2131296559;

  private View view2131297126;

  private View view2131297005;

  private View view2131296828;

  private View view2131297191;

  private View view2131296836;

  /**
   * Each required lookup fails straight away if the view is missing from the source or has the
   * wrong type, so a layout change that drops a bound id shows up when the binding is created.
   */
  public DistributionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ll_null = finder.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.ll_have = finder.findRequiredViewAsType(source, R.id.ll_have, "field 'll_have'", LinearLayout.class);
    target.nulllayout = finder.findRequiredViewAsType(source, R.id.nulllayout, "field 'nulllayout'", LinearLayout.class);
    target.havelayout = finder.findRequiredViewAsType(source, R.id.havelayout, "field 'havelayout'", LinearLayout.class);
    target.brokerage_amount = finder.findRequiredViewAsType(source, R.id.brokerage_amount, "field 'brokerage_amount'", TextView.class);
    target.bargain_amount = finder.findRequiredViewAsType(source, R.id.bargain_amount, "field 'bargain_amount'", TextView.class);
    target.ratio_num = finder.findRequiredViewAsType(source, R.id.ratio_num, "field 'ratio_num'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and cast, and the
    // field and listener share the same instance.
    view = finder.findRequiredView(source, R.id.ll_yqts, "field 'll_yqts' and method 'click_yqts'");
    target.ll_yqts = finder.castView(view, R.id.ll_yqts, "field 'll_yqts'", LinearLayout.class);
    view2131297026 = view;
    // The debouncing listener passes each click it accepts to doClick, which calls the activity's
    // handler with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_yqts(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.closedistribution, "field 'closedistribution' and method 'clickclosedistribution'");
    target.closedistribution = finder.castView(view, R.id.closedistribution, "field 'closedistribution'", TextView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickclosedistribution(p0);
      }
    });
    // These views are bound only for their click methods, so they are kept in private fields here
    // and not assigned to the activity.
    view = finder.findRequiredView(source, R.id.opendistribution, "method 'clickopendistribution'");
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickopendistribution(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ratio, "method 'click_ll_ratio'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_ll_ratio(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_add_layout, "method 'click_invite_add_layout'");
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_invite_add_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ratio_layout, "method 'clickratio_layout'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickratio_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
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
    // Calling unbind a second time throws instead of failing later on the already-cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_null = null;
    target.ll_have = null;
    target.nulllayout = null;
    target.havelayout = null;
    target.brokerage_amount = null;
    target.bargain_amount = null;
    target.ratio_num = null;
    target.ll_yqts = null;
    target.closedistribution = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
