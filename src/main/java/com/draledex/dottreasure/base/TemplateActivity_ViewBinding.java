/*
 * Wires TemplateActivity's views from the given source. The constructor looks up each required
 * view, stores it in the target's fields and attaches a debounced click listener on iv_back that
 * calls clickback, and unbind reverses all of this.
 */
package com.draledex.dottreasure.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.NoScrollViewPager;

public class TemplateActivity_ViewBinding<T extends TemplateActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public TemplateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.main_viewPager = finder.findRequiredViewAsType(source, R.id.main_viewPager, "field 'main_viewPager'", NoScrollViewPager.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.z_num = finder.findRequiredViewAsType(source, R.id.z_num, "field 'z_num'", TextView.class);
    target.add_pusher_layout = finder.findRequiredViewAsType(source, R.id.add_pusher_layout, "field 'add_pusher_layout'", LinearLayout.class);
    // ivBackView is kept so that unbind can detach the listener later.
    View view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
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
    // unbind works only once: target is nulled at its end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_viewPager = null;
    target.title = null;
    target.z_num = null;
    target.add_pusher_layout = null;

    // Removing the listener drops the anonymous listener's hold on target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
