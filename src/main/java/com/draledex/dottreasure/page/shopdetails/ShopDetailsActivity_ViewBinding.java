/*
 * Wires a ShopDetailsActivity to its layout. The constructor looks up each required view by id,
 * stores typed references in the activity's fields, and attaches click listeners that forward to
 * the activity's click methods. Every view that gets a listener is also kept in a private field of
 * this object, because eight of them have no field on the activity and unbind still needs them to
 * detach the listeners. Build the object once per bind and call unbind at most once afterwards:
 * unbind clears the activity fields, removes all thirteen listeners and drops the target.
 */
package com.draledex.dottreasure.page.shopdetails;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.MyFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopDetailsActivity_ViewBinding<T extends ShopDetailsActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Raw view for R.id.shop_collect, kept only so unbind can remove its click listener; the twelve
   * View fields below follow the same pattern.
   */
  private View shopCollectView;

  private View llCollectView;

  private View nulWdjView;

  private View wdjMoreView;

  private View moreLlView;

  private View ivBackView;

  private View c2cView;

  private View commentsLlView;

  private View moreWdjView;

  private View addrLayoutView;

  private View phoneView;

  private View shopShareView;

  private View llGroupView;

  /**
   * Every lookup is required: if an id is absent from source, or the view is not of the requested
   * class, the finder raises an error whose message includes the quoted description string.
   * Construction then fails instead of leaving a null field. Statement order matters only because
   * the local view variable is reused for each view that gets a listener.
   */
  public ShopDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that gets a listener; its value is copied into the matching private
    // field before the next lookup overwrites it.
    View view;
    target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mToolbar1 = finder.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
    target.toolbar_username = finder.findRequiredViewAsType(source, R.id.toolbar_username, "field 'toolbar_username'", TextView.class);
    target.collect_imag = finder.findRequiredViewAsType(source, R.id.collect_imag, "field 'collect_imag'", ImageView.class);
    // Looked up untyped first because the same view is needed twice: as an ImageView for the
    // activity field, and as a plain View for the listener and the cleanup field.
    view = finder.findRequiredView(source, R.id.shop_collect, "field 'shop_collect' and method 'clickshop_collect'");
    target.shop_collect = finder.castView(view, R.id.shop_collect, "field 'shop_collect'", ImageView.class);
    shopCollectView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, which passes
    // the tapped view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickshop_collect(p0);
      }
    });
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shop_time = finder.findRequiredViewAsType(source, R.id.shop_time, "field 'shop_time'", TextView.class);
    target.shop_site = finder.findRequiredViewAsType(source, R.id.shop_site, "field 'shop_site'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'clickll_collect'");
    target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_collect(p0);
      }
    });
    target.collect_text = finder.findRequiredViewAsType(source, R.id.collect_text, "field 'collect_text'", TextView.class);
    target.shop_state = finder.findRequiredViewAsType(source, R.id.shop_state, "field 'shop_state'", TextView.class);
    target.pl_num = finder.findRequiredViewAsType(source, R.id.pl_num, "field 'pl_num'", TextView.class);
    target.pl_num2 = finder.findRequiredViewAsType(source, R.id.pl_num2, "field 'pl_num2'", TextView.class);
    target.wdj_num = finder.findRequiredViewAsType(source, R.id.wdj_num, "field 'wdj_num'", TextView.class);
    target.fl_history = finder.findRequiredViewAsType(source, R.id.fl_history, "field 'fl_history'", MyFlowLayout.class);
    target.comments_list = finder.findRequiredViewAsType(source, R.id.comments_list, "field 'comments_list'", RecyclerView.class);
    target.wdj_rec = finder.findRequiredViewAsType(source, R.id.wdj_rec, "field 'wdj_rec'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.nul_wdj, "field 'nul_wdj' and method 'clicnul_wdj'");
    target.nul_wdj = finder.castView(view, R.id.nul_wdj, "field 'nul_wdj'", ImageView.class);
    nulWdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicnul_wdj(p0);
      }
    });
    target.nul_pl = finder.findRequiredViewAsType(source, R.id.nul_pl, "field 'nul_pl'", ImageView.class);
    target.have_wdj = finder.findRequiredViewAsType(source, R.id.have_wdj, "field 'have_wdj'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.wdj_more, "field 'wdj_more' and method 'clickwdj_more'");
    target.wdj_more = finder.castView(view, R.id.wdj_more, "field 'wdj_more'", LinearLayout.class);
    wdjMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickwdj_more(p0);
      }
    });
    target.group_num = finder.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", TextView.class);
    target.comments_null = finder.findRequiredViewAsType(source, R.id.comments_null, "field 'comments_null'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.more_ll, "field 'more_ll' and method 'clickmore_ll'");
    target.more_ll = finder.castView(view, R.id.more_ll, "field 'more_ll'", LinearLayout.class);
    moreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickmore_ll(p0);
      }
    });
    target.feelshop = finder.findRequiredViewAsType(source, R.id.feelshop, "field 'feelshop'", ImageView.class);
    // The id is R.id.pager but the field is mViewPager; the description names the field, not the
    // id.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // From here on, views are bound only for clicks. The activity has no field for them, so the
    // description names just the method and no castView step is needed.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.c2c, "method 'clickc2c'");
    c2cView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickc2c(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comments_ll, "method 'clickcomments_ll'");
    commentsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickcomments_ll(p0);
      }
    });
    // more_wdj and wdj_more are two different ids routed to two different methods, clicmore_wdj
    // and clickwdj_more.
    view = finder.findRequiredView(source, R.id.more_wdj, "method 'clicmore_wdj'");
    moreWdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicmore_wdj(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addr_layout, "method 'clickAddr'");
    addrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddr(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "method 'clickphone'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickphone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_share, "method 'clickshop_share'");
    shopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickshop_share(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_group, "method 'clickll_group'");
    llGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_group(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It throws IllegalStateException on a second call because this.target
   * is cleared at the end, so a caller must call it exactly once after a successful bind.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all 28 activity view fields lets the view tree be released while the activity object
    // itself lives on.
    target.mAppbarLayout = null;
    target.mToolbar1 = null;
    target.toolbar_username = null;
    target.collect_imag = null;
    target.shop_collect = null;
    target.image = null;
    target.name = null;
    target.shop_time = null;
    target.shop_site = null;
    target.ll_collect = null;
    target.collect_text = null;
    target.shop_state = null;
    target.pl_num = null;
    target.pl_num2 = null;
    target.wdj_num = null;
    target.fl_history = null;
    target.comments_list = null;
    target.wdj_rec = null;
    target.nul_wdj = null;
    target.nul_pl = null;
    target.have_wdj = null;
    target.wdj_more = null;
    target.group_num = null;
    target.comments_null = null;
    target.more_ll = null;
    target.feelshop = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target, and a view that still held one would keep the activity reachable.
    shopCollectView.setOnClickListener(null);
    shopCollectView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    nulWdjView.setOnClickListener(null);
    nulWdjView = null;
    wdjMoreView.setOnClickListener(null);
    wdjMoreView = null;
    moreLlView.setOnClickListener(null);
    moreLlView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    c2cView.setOnClickListener(null);
    c2cView = null;
    commentsLlView.setOnClickListener(null);
    commentsLlView = null;
    moreWdjView.setOnClickListener(null);
    moreWdjView = null;
    addrLayoutView.setOnClickListener(null);
    addrLayoutView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    shopShareView.setOnClickListener(null);
    shopShareView = null;
    llGroupView.setOnClickListener(null);
    llGroupView = null;

    // Cleared last so the guard at the top fires on any later call.
    this.target = null;
  }
}
