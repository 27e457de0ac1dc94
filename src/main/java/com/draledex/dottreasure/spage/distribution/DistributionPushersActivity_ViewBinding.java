/*
 * Binds the five form views of DistributionPushersActivity by id into its fields. It also attaches
 * click listeners that send the back button, bottom button, radio row and address row to
 * clickback, click_save, click_radio and click_pop. Each clickable view is kept in its own field
 * so unbind can remove its listener. unbind then clears the activity's fields and this binding's
 * target, after which a second call throws.
 */
package com.draledex.dottreasure.spage.distribution;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class DistributionPushersActivity_ViewBinding<T extends DistributionPushersActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View bottomButtonView;

  private View llRadioView;

  private View llAddrView;

  public DistributionPushersActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // has a different type, so the layout must contain all of these ids.
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_addr_detail = finder.findRequiredViewAsType(source, R.id.et_addr_detail, "field 'et_addr_detail'", EditText.class);
    target.et_addr = finder.findRequiredViewAsType(source, R.id.et_addr, "field 'et_addr'", TextView.class);
    target.radio = finder.findRequiredViewAsType(source, R.id.radio, "field 'radio'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    // The bottom button is the save action; its debouncing listener ignores a click that comes
    // right after another, which helps keep a quick double tap from sending the add request twice.
    view = finder.findRequiredView(source, R.id.bottom_button, "method 'click_save'");
    bottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_save(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_radio, "method 'click_radio'");
    llRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_radio(p0);
      }
    });
    // Tapping the address row opens the region selector through click_pop.
    view = finder.findRequiredView(source, R.id.ll_addr, "method 'click_pop'");
    llAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_pop(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name = null;
    target.et_phone = null;
    target.et_addr_detail = null;
    target.et_addr = null;
    target.radio = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
    llRadioView.setOnClickListener(null);
    llRadioView = null;
    llAddrView.setOnClickListener(null);
    llAddrView = null;

    this.target = null;
  }
}
