/*
 * Fills the activity's pager and indicator fields from the source view tree and wires the back
 * button to `clickback`. `unbind` clears those fields and the listener again and may run only
 * once. Each required lookup throws if its view is missing, using the given description to name
 * the field or method.
 */
package com.draledex.dottreasure.spage.certificatemannger;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CertificateManngerActivity_ViewBinding<T extends CertificateManngerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that `unbind` can detach the click listener it set.
   */
  private View ivBackView;

  public CertificateManngerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    // The debouncing listener ignores a second tap that arrives right after the first, so a quick
    // double tap calls `clickback` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mMagicIndicator = null;

    // Removing the listener drops its reference to the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
