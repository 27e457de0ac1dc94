/*
 * Connects EditDataActivity to its layout. The constructor finds et_name and icon, stores them in
 * the activity's fields, and attaches debounced click listeners that call clickIcon, clickback and
 * clickcommit. unbind reverses this, clearing the fields and listeners, and works only once.
 */
package com.draledex.dottreasure.page.mypage.editdata;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class EditDataActivity_ViewBinding<T extends EditDataActivity> implements Unbinder {
  protected T target;

  /**
   * Each view field keeps a clicked view so unbind can remove its listener; this one holds the
   * icon view.
   */
  private View view2131296786;

  private View view2131296836;

  private View view2131296583;

  public EditDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The icon view is looked up once and serves both as the icon field and as the click target
    // for clickIcon.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon' and method 'clickIcon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIcon(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'clickcommit'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickcommit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name = null;
    target.icon = null;

    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;

    this.target = null;
  }
}
