/*
 * Finds the activity's two edit fields and its counter in the source and stores them in the
 * activity's fields. It also attaches click listeners that forward the save and back views to
 * clicsave and clickback. The two clickable views are kept so that unbind can detach their
 * listeners. unbind clears every assignment and nulls the target, so it works only once.
 */
package com.draledex.dottreasure.spage.feedback;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View saveView;

  private View ivBackView;

  public FeedBackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.et_intro = finder.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.num = finder.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.save, "method 'clicsave'");
    saveView = view;
    // A debouncing listener ignores repeated clicks that arrive before it re-enables itself, so a
    // quick double tap on save calls clicsave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicsave(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_intro = null;
    target.et_phone = null;
    target.num = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    saveView.setOnClickListener(null);
    saveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
