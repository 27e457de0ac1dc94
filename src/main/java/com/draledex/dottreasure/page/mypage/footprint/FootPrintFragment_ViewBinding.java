/*
 * Holds the ButterKnife view binding for FootPrintFragment. The constructor looks up the
 * indicator, pager and title views in source and stores them on the target, and fails if any
 * required view is absent. unbind clears those fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.draledex.dottreasure.page.mypage.footprint;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FootPrintFragment_ViewBinding<T extends FootPrintFragment> implements Unbinder {
  protected T target;

  public FootPrintFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.title = finder.findRequiredView(source, R.id.title, "field 'title'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.title = null;

    this.target = null;
  }
}
