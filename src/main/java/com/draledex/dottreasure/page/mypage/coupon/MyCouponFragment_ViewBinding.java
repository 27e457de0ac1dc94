/*
 * Looks up the indicator, pager and title views in the source and assigns them to the fragment's
 * fields. unbind sets these fields to null again and may run only once.
 */
package com.draledex.dottreasure.page.mypage.coupon;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCouponFragment_ViewBinding<T extends MyCouponFragment> implements Unbinder {
  protected T target;

  public MyCouponFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails with the quoted field name in the message if the id is not in the
    // layout.
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.title = finder.findRequiredView(source, R.id.title, "field 'title'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.title = null;

    this.target = null;
  }
}
