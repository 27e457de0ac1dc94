/*
 * Connects the views of ShopManageFragmentNew's layout to the fragment's fields and routes taps on
 * twenty views to its click methods, then undoes all of it in unbind. The constructor looks up
 * each view by id in source through the Finder and casts it to the field's declared type. For
 * every clickable view, it keeps the View in a private field of this binding so unbind can detach
 * the listener later. A missing id or a wrong view type makes the Finder fail during construction,
 * so the layout and the fragment must agree. unbind may run once; a second call throws because
 * target has been cleared.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.draledex.dottreasure.R;
import com.facebook.drawee.view.SimpleDraweeView;

// Binds the @BindView fields and @OnClick methods, in the form Butter Knife 8.2 generates.
public class ShopManageFragmentNew_ViewBinding<T extends ShopManageFragmentNew> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The view_ fields hold every view that got a click listener, including views the fragment keeps
   * no field for (such as ll_qxjl), so unbind can still reach them to remove the listener.
   */
  private View view_ll_switchover;

  private View view_go_member;

  private View view_member_grade;

  private View view_ll_qxjl;

  private View view_ll_feedback;

  private View view_ll_switchover2;

  private View view_ll_invitecode;

  private View view_ll_shopcode;

  private View view_ll_wddp;

  private View view_ll_wykb;

  private View view_revamp_tv;

  private View view_ll_sys;

  private View view_ll_property;

  private View view_bt_drawmoney;

  private View view_ll_myorder;

  private View view_ll_distribution;

  private View view_ll_rule;

  private View view_textxy;

  private View view_ll_approve;

  private View view_ll_credentials;

  /**
   * target is final so each anonymous listener below can capture it; the quoted strings only name
   * the field or method in the error raised when a lookup or cast fails.
   */
  public ShopManageFragmentNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused as a scratch reference for each clickable lookup before being copied into that view's
    // own view_ field.
    View view;
    // Views that only need a field are found and cast in a single call; no listener and no view_
    // field are kept for them.
    target.setting = finder.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.ll_haveshop = finder.findRequiredViewAsType(source, R.id.ll_haveshop, "field 'll_haveshop'", RelativeLayout.class);
    target.rl_notshop = finder.findRequiredViewAsType(source, R.id.rl_notshop, "field 'rl_notshop'", RelativeLayout.class);
    target.intro1 = finder.findRequiredViewAsType(source, R.id.intro1, "field 'intro1'", TextView.class);
    target.intro2 = finder.findRequiredViewAsType(source, R.id.intro2, "field 'intro2'", TextView.class);
    target.feelshop = finder.findRequiredViewAsType(source, R.id.feelshop, "field 'feelshop'", ImageView.class);
    target.moneynum = finder.findRequiredViewAsType(source, R.id.moneynum, "field 'moneynum'", TextView.class);
    target.ll_notmember = finder.findRequiredViewAsType(source, R.id.ll_notmember, "field 'll_notmember'", LinearLayout.class);
    target.ll_havemember = finder.findRequiredViewAsType(source, R.id.ll_havemember, "field 'll_havemember'", LinearLayout.class);
    target.progress_iv1 = finder.findRequiredViewAsType(source, R.id.progress_iv1, "field 'progress_iv1'", ImageView.class);
    target.progress_iv2 = finder.findRequiredViewAsType(source, R.id.progress_iv2, "field 'progress_iv2'", ImageView.class);
    target.progress_iv3 = finder.findRequiredViewAsType(source, R.id.progress_iv3, "field 'progress_iv3'", ImageView.class);
    target.progress_tv1 = finder.findRequiredViewAsType(source, R.id.progress_tv1, "field 'progress_tv1'", TextView.class);
    target.progress_tv2 = finder.findRequiredViewAsType(source, R.id.progress_tv2, "field 'progress_tv2'", TextView.class);
    target.progress_tv3 = finder.findRequiredViewAsType(source, R.id.progress_tv3, "field 'progress_tv3'", TextView.class);
    target.state_iv = finder.findRequiredViewAsType(source, R.id.state_iv, "field 'state_iv'", ImageView.class);
    target.state_tv = finder.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.state_intro = finder.findRequiredViewAsType(source, R.id.state_intro, "field 'state_intro'", TextView.class);
    target.shop_fen = finder.findRequiredViewAsType(source, R.id.shop_fen, "field 'shop_fen'", TextView.class);
    // The field name differs from the id: mBannerViewPager is bound to R.id.banner, so renaming
    // either side means editing this line.
    target.mBannerViewPager = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBannerViewPager'", ViewPager.class);
    target.shop_image = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shop_image'", SimpleDraweeView.class);
    target.shop_name = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.business_rule = finder.findRequiredViewAsType(source, R.id.business_rule, "field 'business_rule'", LinearLayout.class);
    target.head_layout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", LinearLayout.class);
    // Views that need both a field and a handler are found once and then cast separately, so the
    // same View object feeds the field, the view_ field and the listener.
    view = finder.findRequiredView(source, R.id.ll_switchover, "field 'll_switchover' and method 'clickll_switchover'");
    target.ll_switchover = finder.castView(view, R.id.ll_switchover, "field 'll_switchover'", LinearLayout.class);
    view_ll_switchover = view;
    // Butter Knife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it only after a posted reset, so a second quick tap on any bound view is dropped
    // instead of reaching the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view to the fragment's handler; the method name must match the
        // fragment's exactly because it is called directly.
        target.clickll_switchover(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_member, "field 'go_member' and method 'clickgo_member'");
    target.go_member = finder.castView(view, R.id.go_member, "field 'go_member'", TextView.class);
    view_go_member = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickgo_member(p0);
      }
    });
    target.member_intro = finder.findRequiredViewAsType(source, R.id.member_intro, "field 'member_intro'", TextView.class);
    view = finder.findRequiredView(source, R.id.member_grade, "field 'member_grade' and method 'clickmember_grade'");
    target.member_grade = finder.castView(view, R.id.member_grade, "field 'member_grade'", ImageView.class);
    view_member_grade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickmember_grade(p0);
      }
    });
    // An id with only a handler: the fragment gets no field, and this binding holds the only
    // reference used for cleanup.
    view = finder.findRequiredView(source, R.id.ll_qxjl, "method 'clickll_qxjl'");
    view_ll_qxjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_qxjl(p0);
      }
    });
    // The handler name clickmll_feedback does not follow the id ll_feedback, so it cannot be
    // derived from the id when renaming.
    view = finder.findRequiredView(source, R.id.ll_feedback, "method 'clickmll_feedback'");
    view_ll_feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickmll_feedback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_switchover2, "method 'clickll_switchover2'");
    view_ll_switchover2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_switchover2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invitecode, "field 'll_invitecode' and method 'clickll_invitecode'");
    target.ll_invitecode = finder.castView(view, R.id.ll_invitecode, "field 'll_invitecode'", LinearLayout.class);
    view_ll_invitecode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_invitecode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shopcode, "method 'clickll_shopcode'");
    view_ll_shopcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_shopcode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wddp, "method 'clickll_wddp'");
    view_ll_wddp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_wddp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wykb, "method 'clickll_wykb'");
    view_ll_wykb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_wykb(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.revamp_tv, "field 'revamp_tv' and method 'clickrevamp_tv'");
    target.revamp_tv = finder.castView(view, R.id.revamp_tv, "field 'revamp_tv'", TextView.class);
    view_revamp_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickrevamp_tv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sys, "method 'clickll_sys'");
    view_ll_sys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_sys(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_property, "method 'clickll_property'");
    view_ll_property = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_property(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_drawmoney, "method 'clickbt_drawmoney'");
    view_bt_drawmoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbt_drawmoney(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myorder, "method 'clickll_myorder'");
    view_ll_myorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_myorder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_distribution, "field 'll_distribution' and method 'clickll_distribution'");
    target.ll_distribution = finder.castView(view, R.id.ll_distribution, "field 'll_distribution'", LinearLayout.class);
    view_ll_distribution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_distribution(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rule, "method 'clickll_rule'");
    view_ll_rule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_rule(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textxy, "method 'clicktextxy'");
    view_textxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktextxy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_approve, "method 'clickll_approve'");
    view_ll_approve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_approve(p0);
      }
    });
    // Another case where id and handler differ: ll_credentials calls clickll_credentiale.
    view = finder.findRequiredView(source, R.id.ll_credentials, "method 'clickll_credentiale'");
    view_ll_credentials = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_credentiale(p0);
      }
    });
  }

  /**
   * Clears in two passes: fragment fields first, then each listener together with its view_ field,
   * and finally target.
   */
  @Override
  public void unbind() {
    // Copied into a local so the null check and every assignment below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its view hierarchy has been
    // torn down.
    target.setting = null;
    target.ll_haveshop = null;
    target.rl_notshop = null;
    target.intro1 = null;
    target.intro2 = null;
    target.feelshop = null;
    target.moneynum = null;
    target.ll_notmember = null;
    target.ll_havemember = null;
    target.progress_iv1 = null;
    target.progress_iv2 = null;
    target.progress_iv3 = null;
    target.progress_tv1 = null;
    target.progress_tv2 = null;
    target.progress_tv3 = null;
    target.state_iv = null;
    target.state_tv = null;
    target.state_intro = null;
    target.shop_fen = null;
    target.mBannerViewPager = null;
    target.shop_image = null;
    target.shop_name = null;
    target.business_rule = null;
    target.head_layout = null;
    target.ll_invitecode = null;
    target.revamp_tv = null;
    target.ll_distribution = null;
    target.ll_switchover = null;
    target.go_member = null;
    target.member_intro = null;
    target.member_grade = null;

    // Each listener captures target, so a view left with its listener would keep the fragment
    // reachable; removing it breaks that link.
    view_ll_switchover.setOnClickListener(null);
    view_ll_switchover = null;

    view_go_member.setOnClickListener(null);
    view_go_member = null;

    view_member_grade.setOnClickListener(null);
    view_member_grade = null;

    view_ll_qxjl.setOnClickListener(null);
    view_ll_qxjl = null;

    view_ll_feedback.setOnClickListener(null);
    view_ll_feedback = null;

    view_ll_switchover2.setOnClickListener(null);
    view_ll_switchover2 = null;

    view_ll_invitecode.setOnClickListener(null);
    view_ll_invitecode = null;

    view_ll_shopcode.setOnClickListener(null);
    view_ll_shopcode = null;

    view_ll_wddp.setOnClickListener(null);
    view_ll_wddp = null;

    view_ll_wykb.setOnClickListener(null);
    view_ll_wykb = null;

    view_revamp_tv.setOnClickListener(null);
    view_revamp_tv = null;

    view_ll_sys.setOnClickListener(null);
    view_ll_sys = null;

    view_ll_property.setOnClickListener(null);
    view_ll_property = null;

    view_bt_drawmoney.setOnClickListener(null);
    view_bt_drawmoney = null;

    view_ll_myorder.setOnClickListener(null);
    view_ll_myorder = null;

    view_ll_distribution.setOnClickListener(null);
    view_ll_distribution = null;

    view_ll_rule.setOnClickListener(null);
    view_ll_rule = null;

    view_textxy.setOnClickListener(null);
    view_textxy = null;

    view_ll_approve.setOnClickListener(null);
    view_ll_approve = null;

    view_ll_credentials.setOnClickListener(null);
    view_ll_credentials = null;

    // Marks the binding as cleared; any later unbind call throws the exception above.
    this.target = null;
  }
}
