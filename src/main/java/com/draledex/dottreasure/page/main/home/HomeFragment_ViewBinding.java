/*
 * Looks up HomeFragment's required views by id in the given source, stores them in the fragment's
 * fields, and attaches debounced click listeners to the search and city rows that forward taps to
 * the fragment's click methods. The two clickable views are kept in fields so unbind can detach
 * their listeners. Unbind then nulls every bound field and the target, and a second unbind call
 * throws because the target is already gone.
 */
package com.draledex.dottreasure.page.main.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.MeetChatGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set in the constructor; llCityView below serves
   * the same purpose.
   */
  private View llSearchView;

  private View llCityView;

  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted text names the field in that failure message.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mBannerViewPager = finder.findRequiredViewAsType(source, R.id.head_page, "field 'mBannerViewPager'", ViewPager.class);
    target.head_layout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", LinearLayout.class);
    target.texture_grid = finder.findRequiredViewAsType(source, R.id.texture_grid, "field 'texture_grid'", MeetChatGridView.class);
    target.exhibition_grid = finder.findRequiredViewAsType(source, R.id.exhibition_grid, "field 'exhibition_grid'", MeetChatGridView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.city_name = finder.findRequiredViewAsType(source, R.id.city_name, "field 'city_name'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "method 'clickll_search'");
    llSearchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap reaches clickll_search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickll_search(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_city, "method 'clickll_city'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickll_city(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mMagicIndicator = null;
    target.mBannerViewPager = null;
    target.head_layout = null;
    target.texture_grid = null;
    target.exhibition_grid = null;
    target.mRefreshLayout = null;
    target.city_name = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views stop
    // holding the fragment after unbind.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;

    this.target = null;
  }
}
