/*
 * Connects AddGoodsPictureActivity to its layout. It fills the banner and grid fields, and routes
 * clicks on the back, add and OK views to clickback, click_add_pusher_layout and click_btn_ok.
 * Every view it looks up is required, so the layout must contain each id. unbind undoes this and
 * may be called only once.
 */
package com.draledex.dottreasure.spage.entrygoods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.SwipeMenuRecyclerView;

public class AddGoodsPictureActivity_ViewBinding<T extends AddGoodsPictureActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View view2131296836;

  private View view2131296332;

  private View view2131296452;

  public AddGoodsPictureActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.banner_fresco = finder.findRequiredViewAsType(source, R.id.banner_fresco, "field 'banner_fresco'", BGABanner.class);
    target.mSwipeMenuRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_menu_recycler_view, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    // Through DebouncingOnClickListener, a rapid second click is ignored, so each handler runs
    // once per click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_pusher_layout, "method 'click_add_pusher_layout'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_add_pusher_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'click_btn_ok'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btn_ok(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_fresco = null;
    target.mSwipeMenuRecyclerView = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;

    this.target = null;
  }
}
