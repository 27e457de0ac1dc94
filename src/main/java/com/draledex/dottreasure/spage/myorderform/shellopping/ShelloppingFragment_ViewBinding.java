/*
 * Finds the pager and magic_indicator views in the source and stores them into the fragment's
 * fields. findRequiredViewAsType fails if a view is absent or of the wrong type. unbind() clears
 * both fields and then its own target, so calling it a second time throws IllegalStateException.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShelloppingFragment_ViewBinding<T extends ShelloppingFragment> implements Unbinder {
  protected T target;

  public ShelloppingFragment_ViewBinding(T target, Finder finder, Object source) {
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

    this.target = null;
  }
}
