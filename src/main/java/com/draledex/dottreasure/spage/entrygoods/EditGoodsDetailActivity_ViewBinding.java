/*
 * Connects EditGoodsDetailActivity's fields to its views and routes four taps to its handler
 * methods, then undoes all of that in unbind. The constructor looks up each view in source through
 * the Finder and assigns title, btn_ok and image_count on the target. It also keeps every
 * clickable view in a private field so that unbind can strip its listener. unbind may run only
 * once: it nulls target last, so a second call throws.
 */
package com.draledex.dottreasure.spage.entrygoods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class EditGoodsDetailActivity_ViewBinding<T extends EditGoodsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the btn_ok view.
   */
  private View view2131296452;

  private View view2131296836;

  private View view2131296455;

  private View view2131296476;

  public EditGoodsDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // btn_ok is both a field and a click source, so it is found once as a plain View, cast for the
    // field, and the same instance gets the listener.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'clickbtn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    view2131296452 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap runs clickbtn_ok once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtn_ok(p0);
      }
    });
    target.image_count = finder.findRequiredViewAsType(source, R.id.image_count, "field 'image_count'", TextView.class);
    // iv_back has no field on the activity; this reference exists only so its listener can be
    // cleared.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_preview, "method 'clicpreview'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicpreview(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_update, "method 'click_up_image'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_up_image(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.btn_ok = null;
    target.image_count = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture target.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;

    this.target = null;
  }
}
