/*
 * Connects DistributionOtherScale2Activity to its layout. It fills main_viewPager and title and
 * routes clicks on back, add and submit to clickback, click_add and clicksubmit. unbind undoes all
 * of this and can run only once.
 */
package com.draledex.dottreasure.spage.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.NoScrollViewPager;

public class DistributionOtherScale2Activity_ViewBinding<T extends DistributionOtherScale2Activity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listeners from these views.
   */
  private View ivBackView;

  private View addPusherLayoutView;

  private View submitView;

  public DistributionOtherScale2Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups; the quoted text names the field or method in the error raised when a view
    // is missing or has the wrong type.
    target.main_viewPager = finder.findRequiredViewAsType(source, R.id.main_viewPager, "field 'main_viewPager'", NoScrollViewPager.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap runs clickback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_pusher_layout, "method 'click_add'");
    addPusherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_add(p0);
      }
    });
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_viewPager = null;
    target.title = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    addPusherLayoutView.setOnClickListener(null);
    addPusherLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
