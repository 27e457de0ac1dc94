/*
 * Binds the views of MineFragmentNew's layout to its fields and wires up click handlers, then
 * undoes all of it on request. The constructor looks up each view through the Finder in the given
 * source. It stores nine views directly in the target's fields and attaches a debouncing click
 * listener to fifteen views, each forwarding to one target method. Each clicked view is also kept
 * in a private field so unbind can later detach its listener. unbind may run only once after
 * construction, because a second call throws.
 */
package com.draledex.dottreasure.page.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

/**
 * T is bounded by MineFragmentNew, so the same binding type accepts its subclasses, which inherit
 * the fields and click methods used here.
 */
public class MineFragmentNew_ViewBinding<T extends MineFragmentNew> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these private view fields holds one clickable view only so that unbind can remove its
   * listener; the first also backs the vip_layout field.
   */
  private View view2131297581;

  private View view2131297582;

  private View view2131296819;

  private View view2131296708;

  private View view2131296605;

  private View view2131296736;

  private View view2131297085;

  private View view2131296408;

  private View view2131297308;

  private View view2131296625;

  private View view2131296986;

  private View view2131296834;

  private View view2131296875;

  private View view2131296877;

  private View view2131296876;

  /**
   * target is final because every anonymous listener below captures it; any required id the Finder
   * cannot find in source makes the lookup throw, so the layout must contain every id used here.
   */
  public MineFragmentNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error thrown when the id is missing or the view has
    // another type.
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.user_name = finder.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.unread_unrec_order = finder.findRequiredViewAsType(source, R.id.unread_unrec_order, "field 'unread_unrec_order'", TextView.class);
    target.unread_unsend_order = finder.findRequiredViewAsType(source, R.id.unread_unsend_order, "field 'unread_unsend_order'", TextView.class);
    target.unread_unpaid_order = finder.findRequiredViewAsType(source, R.id.unread_unpaid_order, "field 'unread_unpaid_order'", TextView.class);
    target.unread_msg_number = finder.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unread_msg_number'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    // The vip layout is both a field and a click target, so it is found once as a plain View and
    // then cast, rather than looked up twice.
    view = finder.findRequiredView(source, R.id.vip_layout, "field 'vip_layout' and method 'clickvip_layout'");
    target.vip_layout = finder.castView(view, R.id.vip_layout, "field 'vip_layout'", LinearLayout.class);
    view2131297581 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls clickvip_layout once; doClick receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickvip_layout(v);
      }
    });
    target.vip_icon = finder.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", ImageView.class);
    // From here on each view is bound only for its click, so the target gets no field for it; the
    // steps are always find, remember for unbind, attach listener.
    view = finder.findRequiredView(source, R.id.viper_layout, "method 'clickviper_layout'");
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickviper_layout(v);
      }
    });
    view = finder.findRequiredView(source, R.id.info_layout, "method 'clickInfo'");
    view2131296819 = view;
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
    view = finder.findRequiredView(source, R.id.coupon, "method 'clickcoupon'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickcoupon(v);
      }
    });
    view = finder.findRequiredView(source, R.id.footprint_layout, "method 'clickfootprin'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickfootprin(v);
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
    view = finder.findRequiredView(source, R.id.credit_layout, "method 'clickcredit'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickcredit(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invitecode, "method 'clickll_invitecode'");
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickll_invitecode(v);
      }
    });
    // The four order entries each forward to a method of their own, so the target tells them apart
    // by which method runs, not by the passed view.
    view = finder.findRequiredView(source, R.id.iv_all_order, "method 'click_order_all'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_order_all(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_unpaid_order, "method 'click_order_unpaid_'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_order_unpaid_(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_unsend_order, "method 'click_order_unsend'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_order_unsend(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_unrec_order, "method 'click_order_unrec'");
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_order_unrec(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and the field clearing act on one reference.
    T target = this.target;
    // A repeated unbind fails fast here instead of calling setOnClickListener on view fields that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.user_name = null;
    target.unread_unrec_order = null;
    target.unread_unsend_order = null;
    target.unread_unpaid_order = null;
    target.unread_msg_number = null;
    target.icon = null;
    target.vip_layout = null;
    target.vip_icon = null;

    // Removing each listener breaks the link from the view to the fragment captured by the
    // anonymous listener, so a view that outlives the fragment does not keep it reachable.
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;

    // Cleared last; this is the marker the check at the top of unbind reads.
    this.target = null;
  }
}
