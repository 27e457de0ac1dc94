/*
 * Fills OrderLoppingFragment's pager and tab strip fields from the source views by id, failing if
 * either view is missing or has another type. unbind clears both fields and then the target, so a
 * second unbind throws IllegalStateException.
 */
package com.draledex.dottreasure.page.main.order;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderLoppingFragment_ViewBinding<T extends OrderLoppingFragment> implements Unbinder {
  protected T target;

  public OrderLoppingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mMagicIndicator = null;

    // Nulling the target marks this binding as used.
    this.target = null;
  }
}
