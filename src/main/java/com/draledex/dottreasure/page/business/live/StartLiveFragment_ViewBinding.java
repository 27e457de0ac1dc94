/*
 * Wires StartLiveFragment's annotated view fields and click handlers. The constructor looks up
 * each view by id in the source, assigns it to the fragment, and attaches debounced click
 * listeners that call click_add_bg and click_start_live. unbind reverses this by nulling the
 * fields and detaching the listeners, and it can run only once per binding.
 */
package com.draledex.dottreasure.page.business.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class StartLiveFragment_ViewBinding<T extends StartLiveFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the add_bg view so unbind can remove its listener after the fragment's field is cleared.
   */
  private View view2131296325;

  /**
   * Keeps the start_live view for the same reason.
   */
  private View view2131297376;

  public StartLiveFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.word_et_content = finder.findRequiredViewAsType(source, R.id.word_et_content, "field 'word_et_content'", EditText.class);
    // The description names both the field and the method that depend on this view.
    view = finder.findRequiredView(source, R.id.add_bg, "field 'add_bg' and method 'click_add_bg'");
    target.add_bg = finder.castView(view, R.id.add_bg, "field 'add_bg'", SimpleDraweeView.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click_add_bg(clicked);
      }
    });
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.no_live = finder.findRequiredViewAsType(source, R.id.no_live, "field 'no_live'", ImageView.class);
    target.no_txt = finder.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.no_info = finder.findRequiredViewAsType(source, R.id.no_info, "field 'no_info'", TextView.class);
    view = finder.findRequiredView(source, R.id.start_live, "field 'start_live' and method 'click_start_live'");
    target.start_live = finder.castView(view, R.id.start_live, "field 'start_live'", Button.class);
    view2131297376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click_start_live(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.word_et_content = null;
    target.add_bg = null;
    target.line = null;
    target.no_live = null;
    target.no_txt = null;
    target.no_info = null;
    target.start_live = null;

    // Listeners are detached so the views no longer call into the fragment.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131297376.setOnClickListener(null);
    view2131297376 = null;

    this.target = null;
  }
}
