/*
 * Binds the MineFragment layout: the constructor finds four views and stores them in the target's
 * fields, then attaches debouncing click listeners to five views that call the matching target
 * methods. Each clicked view is kept privately so unbind can remove its listener. unbind nulls the
 * fields and then the target, so it may run only once; a second call throws.
 */
package com.draledex.dottreasure.page.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  private View view2131296819;

  private View view2131296708;

  private View view2131297085;

  private View view2131296408;

  private View view2131297308;

  /**
   * target is final because the listeners capture it; a missing id or a view of the wrong type
   * makes the Finder throw, naming the field or method given in the quoted text.
   */
  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.user_name = finder.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    // The field name and the layout id differ here; the quoted text in the error uses the field
    // name.
    target.edit_info = finder.findRequiredViewAsType(source, R.id.edit_info_btn, "field 'edit_info'", ImageView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    view = finder.findRequiredView(source, R.id.info_layout, "method 'clickInfo'");
    view2131296819 = view;
    // Debouncing keeps a quick double tap from calling clickInfo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfo(v);
      }
    });
    view = finder.findRequiredView(source, R.id.exchange_layout, "method 'clickex'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickex(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mycomment, "method 'clickmycomment'");
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickmycomment(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bindphone, "method 'clickbindphone'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbindphone(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "method 'clicksetting'");
    view2131297308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicksetting(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.user_name = null;
    target.edit_info = null;
    target.icon = null;

    // Detaching each listener drops the view's reference to the fragment captured inside it.
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131297308.setOnClickListener(null);
    view2131297308 = null;

    this.target = null;
  }
}
