/*
 * Connects a ChatFragment to its views. The constructor stores five looked-up views in the
 * fragment's fields and gives four other views debounced click listeners that call the fragment's
 * handlers. unbind clears the fields, removes the listeners and drops the fragment, and throws if
 * it is called again.
 */
package com.draledex.dottreasure.page.main.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.huanxin.widget.EaseChatInputMenu;
import com.draledex.dottreasure.huanxin.widget.EaseChatMessageList;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View view2131296836;

  private View view2131296967;

  private View view2131296760;

  private View view2131296808;

  public ChatFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws when the view is missing or has the wrong type, and the quoted
    // label appears in that exception.
    target.ll_goshop = finder.findRequiredViewAsType(source, R.id.ll_goshop, "field 'll_goshop'", LinearLayout.class);
    target.ll_input = finder.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.messageList = finder.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", EaseChatMessageList.class);
    target.inputMenu = finder.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EaseChatInputMenu.class);
    target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    // Debouncing swallows a click that comes right after an accepted one, so a quick double tap on
    // back runs clickback a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_commodity, "method 'clickll_commodity'");
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_commodity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goshop, "method 'clickgoshop'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickgoshop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_more, "method 'clickimage_more'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickimage_more(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException, because target is
    // cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_goshop = null;
    target.ll_input = null;
    target.messageList = null;
    target.inputMenu = null;
    target.titlebar = null;

    // Detaching each listener releases its hold on the fragment before the stored view is dropped.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;

    // Nulling target last marks the binding as cleared for the guard at the top of unbind.
    this.target = null;
  }
}
