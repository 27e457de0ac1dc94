/*
 * Looks up OpinionActivity's input and counter views and wires the save and back buttons to
 * clicsave and clickback through debouncing click listeners. The two button references are kept so
 * unbind can detach their listeners. unbind also clears the activity's view fields, and it may run
 * only once.
 */
package com.draledex.dottreasure.page.mypage.opinion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class OpinionActivity_ViewBinding<T extends OpinionActivity> implements Unbinder {
  protected T target;

  private View view2131297263;

  private View view2131296836;

  public OpinionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing these views fails at bind time.
    target.et_intro = finder.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    target.num = finder.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = finder.findRequiredView(source, R.id.save, "method 'clicsave'");
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicsave(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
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
    // target is nulled at the end of unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_intro = null;
    target.num = null;

    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
