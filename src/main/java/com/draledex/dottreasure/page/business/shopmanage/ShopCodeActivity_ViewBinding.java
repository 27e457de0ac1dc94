/*
 * Connects a ShopCodeActivity's views to its fields and click methods, and releases them again.
 * The constructor finds each view by id in source and fills seven fields. It gives iv_back and the
 * three share layouts debounced listeners that forward to clickback, clickwx, clickwxf and
 * clicksave. unbind, allowed once, nulls those fields, removes the four listeners and drops
 * target.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class ShopCodeActivity_ViewBinding<T extends ShopCodeActivity> implements Unbinder {
  protected T target;

  /**
   * These four View fields keep the click sources only so unbind can remove their listeners.
   */
  private View view2131559033;

  private View view2131559050;

  private View view2131559052;

  private View view2131559051;

  /**
   * A missing id makes findRequiredView or findRequiredViewAsType fail here, so a bound activity
   * never holds a null field. target is final because the anonymous listeners capture it.
   */
  public ShopCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.share_code = finder.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", SimpleDraweeView.class);
    target.shop_icon = finder.findRequiredViewAsType(source, R.id.shop_icon, "field 'shop_icon'", SimpleDraweeView.class);
    target.top_layout = finder.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.body_layout = finder.findRequiredViewAsType(source, R.id.body_layout, "field 'body_layout'", RelativeLayout.class);
    target.layout = finder.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.shop_name = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.layout_bottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    // The back button and the share layouts below are looked up only as click sources, and the
    // activity stores none of them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131559033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wx_layout, "method 'clickwx'");
    view2131559050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickwx(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wxf_layout, "method 'clickwxf'");
    view2131559052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickwxf(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_save_layout, "method 'clicksave'");
    view2131559051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicksave(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null as the last step, so a second unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.share_code = null;
    target.shop_icon = null;
    target.top_layout = null;
    target.body_layout = null;
    target.layout = null;
    target.shop_name = null;
    target.layout_bottom = null;

    view2131559033.setOnClickListener(null);
    view2131559033 = null;
    view2131559050.setOnClickListener(null);
    view2131559050 = null;
    view2131559052.setOnClickListener(null);
    view2131559052 = null;
    view2131559051.setOnClickListener(null);
    view2131559051 = null;

    this.target = null;
  }
}
