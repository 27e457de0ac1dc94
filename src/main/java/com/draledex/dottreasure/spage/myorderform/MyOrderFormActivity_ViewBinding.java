/*
 * Binds MyOrderFormActivity to its layout in the constructor. It sets view_pager and the three tab
 * labels, keeps the clickable views, and attaches listeners that call clickunderway,
 * clickcompleted, clickclosed and clickback. The three tab labels are needed both as fields, for
 * restyling in showSelectIcon, and as click targets, so each is looked up once and used for both.
 * iv_back is only a click target and gets no field. unbind clears the fields, detaches every
 * listener and nulls the target, so a second unbind throws.
 */
package com.draledex.dottreasure.spage.myorderform;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.NoScrollViewPager;

public class MyOrderFormActivity_ViewBinding<T extends MyOrderFormActivity> implements Unbinder {
  protected T target;

  private View underwayView;

  private View completedView;

  private View closedView;

  private View backView;

  public MyOrderFormActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // view_pager has no click handler, so it is only looked up and cast to NoScrollViewPager; a
    // view of another type fails here.
    target.view_pager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    view = finder.findRequiredView(source, R.id.underway, "field 'underway' and method 'clickunderway'");
    target.underway = finder.castView(view, R.id.underway, "field 'underway'", TextView.class);
    underwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickunderway(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.completed, "field 'completed' and method 'clickcompleted'");
    target.completed = finder.castView(view, R.id.completed, "field 'completed'", TextView.class);
    completedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickcompleted(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.closed, "field 'closed' and method 'clickclosed'");
    target.closed = finder.castView(view, R.id.closed, "field 'closed'", TextView.class);
    closedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickclosed(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    backView = view;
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
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields the binding set are cleared; iv_back has no activity field.
    target.view_pager = null;
    target.underway = null;
    target.completed = null;
    target.closed = null;

    underwayView.setOnClickListener(null);
    underwayView = null;
    completedView.setOnClickListener(null);
    completedView = null;
    closedView.setOnClickListener(null);
    closedView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
