/*
 * Binds splash_shijian on the SplashActivity target and sends its clicks to clickskip. The view is
 * kept so unbind can detach the listener.
 */
package com.draledex.dottreasure.page.Splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

// Generated code from Butter Knife. Do not modify!
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View view2131297350;

  public SplashActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view, with a message naming the field and the method.
    view = finder.findRequiredView(source, R.id.splash_shijian, "field 'splash_shijian' and method 'clickskip'");
    target.splash_shijian = finder.castView(view, R.id.splash_shijian, "field 'splash_shijian'", TextView.class);
    view2131297350 = view;
    // The debouncing listener ignores further clicks until the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickskip(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splash_shijian = null;

    // Clearing the listener and the fields drops this binding's references to the view and the
    // activity.
    view2131297350.setOnClickListener(null);
    view2131297350 = null;

    this.target = null;
  }
}
