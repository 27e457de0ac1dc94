/*
 * Finds the pager and the tab strip in the source, assigns them to the activity, and clears both
 * fields on unbind. A second unbind throws, because the target is nulled after the first.
 */
package com.draledex.dottreasure.spage.funddetail;

import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FundDetailActivity_ViewBinding<T extends FundDetailActivity> implements Unbinder {
  protected T target;

  public FundDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mMagicIndicator = null;

    this.target = null;
  }
}
