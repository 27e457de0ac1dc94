/*
 * Assigns HomeFragment_old's pager and title indicator from the source by id, failing if either is
 * missing or of the wrong class. unbind clears both fields and the target, and throws when called
 * a second time.
 */
package com.draledex.dottreasure.page.main.home;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_old_ViewBinding<T extends HomeFragment_old> implements Unbinder {
  protected T target;

  public HomeFragment_old_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mMagicIndicator = null;

    this.target = null;
  }
}
