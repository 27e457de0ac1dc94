/*
 * Looks up the pager, title and count views of DistributionOtherScaleActivity by id and stores
 * them in the activity's fields, then wires the back and submit views to clickback and
 * clicksubmit. The clickable views are kept here so unbind can detach their listeners. unbind
 * clears every field it set and can run only once.
 */
package com.draledex.dottreasure.spage.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.NoScrollViewPager;

public class DistributionOtherScaleActivity_ViewBinding<T extends DistributionOtherScaleActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View submitView;

  public DistributionOtherScaleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.main_viewPager = finder.findRequiredViewAsType(source, R.id.main_viewPager, "field 'main_viewPager'", NoScrollViewPager.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap does not run clickback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    // Submit goes to clicksubmit, which passes it on to the fragment shown in the pager.
    view = finder.findRequiredView(source, R.id.submit, "method 'clicksubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicksubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_viewPager = null;
    target.title = null;
    target.count = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
