/*
 * Looks up AlphaMakeCodeActivity's four inputs and wires the back and template1 buttons to
 * clickback and clicktemplate1 with debouncing listeners. The button references are kept so unbind
 * can detach them. unbind also clears the fields, and a second call throws.
 */
package com.draledex.dottreasure.page.mypage.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class AlphaMakeCodeActivity_ViewBinding<T extends AlphaMakeCodeActivity> implements Unbinder {
  protected T target;

  private View view2131296836;

  private View view2131297409;

  public AlphaMakeCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.start_no = finder.findRequiredViewAsType(source, R.id.start_no, "field 'start_no'", EditText.class);
    // The field ed_no is bound to the id end_no; the names differ, so a rename must change both.
    target.ed_no = finder.findRequiredViewAsType(source, R.id.end_no, "field 'ed_no'", EditText.class);
    target.left_navi = finder.findRequiredViewAsType(source, R.id.left_navi, "field 'left_navi'", EditText.class);
    target.folder = finder.findRequiredViewAsType(source, R.id.folder, "field 'folder'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback(v);
      }
    });
    view = finder.findRequiredView(source, R.id.template1, "method 'clicktemplate1'");
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicktemplate1(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.start_no = null;
    target.ed_no = null;
    target.left_navi = null;
    target.folder = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;

    this.target = null;
  }
}
