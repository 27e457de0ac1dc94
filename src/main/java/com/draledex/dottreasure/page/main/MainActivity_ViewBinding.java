/*
 * Binds MainActivity's text view and sends its clicks to textClick through a debouncing listener.
 * The constructor looks the view up as required, casts it and keeps its own reference so unbind
 * can detach the listener later. unbind clears the field and the listener and may run only once.
 */
package com.draledex.dottreasure.page.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View textView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text' and method 'textClick'");
    target.text = finder.castView(view, R.id.text, "field 'text'", TextView.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;


    textView.setOnClickListener(null);
    textView = null;

    this.target = null;
  }
}
