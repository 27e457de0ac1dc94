/*
 * Connects DistributionScaleActivity to its layout. The constructor looks up ratio_num and
 * ratio_set as required TextViews and attaches debouncing click listeners to five views, which
 * call the activity's click methods. Each clicked view is kept, so that unbind can detach its
 * listener and release it along with the target.
 */
package com.draledex.dottreasure.spage.distribution;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class DistributionScaleActivity_ViewBinding<T extends DistributionScaleActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View recordView;

  private View ratioLayoutView;

  private View commitView;

  private View ratioOtherLayoutView;

  public DistributionScaleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is not a TextView, so a bad layout
    // fails here rather than at first use.
    target.ratio_num = finder.findRequiredViewAsType(source, R.id.ratio_num, "field 'ratio_num'", TextView.class);
    target.ratio_set = finder.findRequiredViewAsType(source, R.id.ratio_set, "field 'ratio_set'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    // A DebouncingOnClickListener ignores a repeat click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record, "method 'clickrecord'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickrecord(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ratio_layout, "method 'clickratio_layout'");
    ratioLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickratio_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'clickcommit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickcommit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ratio_other_layout, "method 'click_other'");
    ratioOtherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_other(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the end of the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The text fields are cleared on the activity itself, so the activity must not use them after
    // unbinding.
    target.ratio_num = null;
    target.ratio_set = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    ratioLayoutView.setOnClickListener(null);
    ratioLayoutView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    ratioOtherLayoutView.setOnClickListener(null);
    ratioOtherLayoutView = null;

    this.target = null;
  }
}
