/*
 * Fills DetailsPlActivity's bound fields and its back-button click when constructed, and undoes
 * both in unbind. Each required lookup finds the view by id in source and fails if the view is
 * missing or has the wrong type. The quoted description names the field or method that needed it.
 */
package com.draledex.dottreasure.page.shopdetails.shoppl;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DetailsPlActivity_ViewBinding<T extends DetailsPlActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public DetailsPlActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls clickback only once.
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
    // target also serves as the bound flag: after the first unbind it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // The listener refers to the target, so it is detached before the view reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
