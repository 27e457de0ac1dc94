/*
 * Wires up ApproveActivity's views and clicks. The constructor finds each required view in source
 * by id, stores it in the target's fields and attaches click listeners that forward to the
 * matching click method. It keeps its own references to the four clickable views so that unbind
 * can detach their listeners after clearing the target's fields. unbind may run only once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.draledex.dottreasure.spage.approvename;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class ApproveActivity_ViewBinding<T extends ApproveActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a clickable view so that unbind can detach its listener.
   */
  private View view2131297541;

  private View view2131296334;

  private View view2131296407;

  /**
   * Holds the back button, for which the target keeps no field, so this is its only reference
   * here.
   */
  private View view2131296836;

  public ApproveActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.card_image = finder.findRequiredViewAsType(source, R.id.card_image, "field 'card_image'", ImageView.class);
    target.card_num = finder.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);
    // The quoted description is used in the error raised when the id is absent from the layout;
    // the view is then cast to TextView for the field.
    view = finder.findRequiredView(source, R.id.unbind, "field 'unbind' and method 'clickunbind'");
    target.unbind = finder.castView(view, R.id.unbind, "field 'unbind'", TextView.class);
    view2131297541 = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click is
    // released, so one tap sends one delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickunbind(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addcard, "field 'addcard' and method 'clickaddcard'");
    target.addcard = finder.castView(view, R.id.addcard, "field 'addcard'", ImageView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickaddcard(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bindidentity, "field 'bindidentity' and method 'clickbindidentity'");
    target.bindidentity = finder.castView(view, R.id.bindidentity, "field 'bindidentity'", ImageView.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbindidentity(p0);
      }
    });
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.identity = finder.findRequiredViewAsType(source, R.id.identity, "field 'identity'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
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
    // Clearing target at the end of this method makes this check reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.card_image = null;
    target.card_num = null;
    target.unbind = null;
    target.addcard = null;
    target.bindidentity = null;
    target.name = null;
    target.identity = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
