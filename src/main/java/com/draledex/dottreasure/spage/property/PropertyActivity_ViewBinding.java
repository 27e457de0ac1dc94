/*
 * Assigns PropertyActivity's pager and tab indicator from the source by id, and routes iv_back
 * clicks to clickback through a debouncing listener. The iv_back view is kept in view2131296836
 * only so that unbind() can clear its listener. unbind() also nulls both activity fields and drops
 * the target, and it throws if called again.
 */
package com.draledex.dottreasure.spage.property;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PropertyActivity_ViewBinding<T extends PropertyActivity> implements Unbinder {
  protected T target;

  private View view2131296836;

  public PropertyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // iv_back has no field on the activity, only a click handler.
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
    // The first unbind() nulls target, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mMagicIndicator = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
