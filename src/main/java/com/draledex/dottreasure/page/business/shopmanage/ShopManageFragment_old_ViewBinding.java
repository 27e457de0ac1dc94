/*
 * Binds the views of a ShopManageFragment_old layout to the target's fields and routes taps on
 * eight views to its click methods, using ButterKnife's Finder to look each id up in the given
 * source. The constructor does every lookup and listener registration at once, and unbind reverses
 * all of it: it nulls each bound field, detaches each listener and clears target. Each clickable
 * view is also kept in its own private field, so unbind can reach it even when the target has no
 * field for it. A binding can be unbound only once.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

/**
 * Class Use : 商户管理
 */

public class ShopManageFragment_old_ViewBinding<T extends ShopManageFragment_old> implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled at the end of unbind, which
   * is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Holds the switchover view that got a click listener so unbind can detach it. Each of the view
   * fields below plays the same role for its own clickable view.
   */
  private View view2131297015;

  private View view2131296750;

  private View view2131297224;

  private View view2131297049;

  private View view2131297016;

  private View view2131296882;

  private View view2131297309;

  private View view2131297271;

  /**
   * Each lookup uses the required-view form, so a missing id or a view of the wrong type stops
   * binding. The quoted text names the field or method in the error that is raised.
   */
  public ShopManageFragment_old_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rl_notshop = finder.findRequiredViewAsType(source, R.id.rl_notshop, "field 'rl_notshop'", RelativeLayout.class);
    target.ll_haveshop = finder.findRequiredViewAsType(source, R.id.ll_haveshop, "field 'll_haveshop'", LinearLayout.class);
    // A view that is both a field and a click target is found once, then cast into the field,
    // stored for unbind and given a listener, in that order.
    view = finder.findRequiredView(source, R.id.ll_switchover, "field 'll_switchover' and method 'clickll_switchover'");
    target.ll_switchover = finder.castView(view, R.id.ll_switchover, "field 'll_switchover'", LinearLayout.class);
    view2131297015 = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the first tap has
    // finished dispatching, so a quick double tap calls clickll_switchover once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_switchover(p0);
      }
    });
    target.setting = finder.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.intro1 = finder.findRequiredViewAsType(source, R.id.intro1, "field 'intro1'", TextView.class);
    target.intro2 = finder.findRequiredViewAsType(source, R.id.intro2, "field 'intro2'", TextView.class);
    target.progress_iv1 = finder.findRequiredViewAsType(source, R.id.progress_iv1, "field 'progress_iv1'", ImageView.class);
    target.progress_tv1 = finder.findRequiredViewAsType(source, R.id.progress_tv1, "field 'progress_tv1'", TextView.class);
    target.progress_iv2 = finder.findRequiredViewAsType(source, R.id.progress_iv2, "field 'progress_iv2'", ImageView.class);
    target.progress_tv2 = finder.findRequiredViewAsType(source, R.id.progress_tv2, "field 'progress_tv2'", TextView.class);
    target.progress_iv3 = finder.findRequiredViewAsType(source, R.id.progress_iv3, "field 'progress_iv3'", ImageView.class);
    target.progress_tv3 = finder.findRequiredViewAsType(source, R.id.progress_tv3, "field 'progress_tv3'", TextView.class);
    target.ll_notmember = finder.findRequiredViewAsType(source, R.id.ll_notmember, "field 'll_notmember'", LinearLayout.class);
    target.ll_havemember = finder.findRequiredViewAsType(source, R.id.ll_havemember, "field 'll_havemember'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.go_member, "field 'go_member' and method 'clickgo_member'");
    target.go_member = finder.castView(view, R.id.go_member, "field 'go_member'", TextView.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickgo_member(p0);
      }
    });
    target.member_intro = finder.findRequiredViewAsType(source, R.id.member_intro, "field 'member_intro'", TextView.class);
    target.state_iv = finder.findRequiredViewAsType(source, R.id.state_iv, "field 'state_iv'", ImageView.class);
    target.state_tv = finder.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.state_intro = finder.findRequiredViewAsType(source, R.id.state_intro, "field 'state_intro'", TextView.class);
    view = finder.findRequiredView(source, R.id.revamp_tv, "field 'revamp_tv' and method 'clickrevamp_tv'");
    target.revamp_tv = finder.castView(view, R.id.revamp_tv, "field 'revamp_tv'", TextView.class);
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickrevamp_tv(p0);
      }
    });
    target.shop_image = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shop_image'", SimpleDraweeView.class);
    target.shop_name = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.shop_fen = finder.findRequiredViewAsType(source, R.id.shop_fen, "field 'shop_fen'", TextView.class);
    // member_grade is tied to two click methods. Each tap calls clickmember_grade and then
    // clickll_member_grade, always in that order.
    view = finder.findRequiredView(source, R.id.member_grade, "field 'member_grade', method 'clickmember_grade', and method 'clickll_member_grade'");
    target.member_grade = finder.castView(view, R.id.member_grade, "field 'member_grade'", ImageView.class);
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickmember_grade(p0);
        target.clickll_member_grade(p0);
      }
    });
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.site = finder.findRequiredViewAsType(source, R.id.site, "field 'site'", TextView.class);
    target.feelshop = finder.findRequiredViewAsType(source, R.id.feelshop, "field 'feelshop'", ImageView.class);
    // ll_switchover2, jl_image, setting2 and scan_code have no target field. Only their listeners
    // are bound, and these private fields are the only references to the views.
    view = finder.findRequiredView(source, R.id.ll_switchover2, "method 'clickll_switchover2'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_switchover2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jl_image, "method 'clickjl_image'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickjl_image(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting2, "method 'clicksetting2'");
    view2131297309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicksetting2(p0);
      }
    });
    // The scan_code view dispatches to clickscan, not to a method named after its id.
    view = finder.findRequiredView(source, R.id.scan_code, "method 'clickscan'");
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickscan(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before checking it. If it is already null, unbind was called
    // before, and the call throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view references means the fragment no longer holds the view hierarchy
    // after unbind.
    target.rl_notshop = null;
    target.ll_haveshop = null;
    target.ll_switchover = null;
    target.setting = null;
    target.intro1 = null;
    target.intro2 = null;
    target.progress_iv1 = null;
    target.progress_tv1 = null;
    target.progress_iv2 = null;
    target.progress_tv2 = null;
    target.progress_iv3 = null;
    target.progress_tv3 = null;
    target.ll_notmember = null;
    target.ll_havemember = null;
    target.go_member = null;
    target.member_intro = null;
    target.state_iv = null;
    target.state_tv = null;
    target.state_intro = null;
    target.revamp_tv = null;
    target.shop_image = null;
    target.shop_name = null;
    target.shop_fen = null;
    target.member_grade = null;
    target.time = null;
    target.phone = null;
    target.site = null;
    target.feelshop = null;

    // Each listener is removed before its view reference is dropped. Every anonymous listener
    // captures target, so a listener left attached would keep the fragment reachable from the
    // view.
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;

    // Clearing target last makes any later unbind call fail the null check at the top.
    this.target = null;
  }
}
