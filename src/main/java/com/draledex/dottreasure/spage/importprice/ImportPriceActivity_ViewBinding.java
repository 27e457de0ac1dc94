/*
 * Binds ImportPriceActivity to its layout in one pass in the constructor. It sets the zx and price
 * fields, keeps the three clickable views, and attaches listeners that forward taps to clickzx,
 * clickback and clickbtn_ok. unbind reverses this: it clears the activity's fields, detaches the
 * listeners and drops the target, so a second unbind throws.
 */
package com.draledex.dottreasure.spage.importprice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class ImportPriceActivity_ViewBinding<T extends ImportPriceActivity> implements Unbinder {
  protected T target;

  private View zxView;

  private View backView;

  private View okView;

  public ImportPriceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // zx serves as both a field and a click target, so it is looked up once and used for both. If
    // the id is missing, the lookup fails, and the description string names what was being bound.
    view = finder.findRequiredView(source, R.id.zx, "field 'zx' and method 'clickzx'");
    target.zx = finder.castView(view, R.id.zx, "field 'zx'", TextView.class);
    zxView = view;
    // The debouncing listener keeps a quick double tap from running the handler twice back to
    // back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickzx(p0);
      }
    });
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'clickbtn_ok'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtn_ok(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call is detected here before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zx = null;
    target.price = null;

    zxView.setOnClickListener(null);
    zxView = null;
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
