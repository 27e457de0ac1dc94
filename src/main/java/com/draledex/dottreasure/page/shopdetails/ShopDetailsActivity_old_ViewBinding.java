/*
 * Binds the views of a ShopDetailsActivity_old to its fields and attaches four click handlers
 * through ButterKnife's Finder, and unbind undoes all of it. The constructor looks up each view in
 * source by resource id and casts it to the field's type. Views that get a click listener are also
 * kept in private fields so unbind can detach their listeners later. Create one binding per target
 * and call unbind once; a second call throws.
 */
package com.draledex.dottreasure.page.shopdetails;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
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

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the bound activity until unbind clears it; the type parameter lets a subclass of
 * ShopDetailsActivity_old be bound with the same code.
 */
public class ShopDetailsActivity_old_ViewBinding<T extends ShopDetailsActivity_old> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view2131296966;

  private View view2131296836;

  private View view2131296338;

  private View view2131297146;

  /**
   * Each lookup is required, and the quoted description names the field or method in the error
   * raised when the id is absent from source or has the wrong view type.
   */
  public ShopDetailsActivity_old_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mToolbar1 = finder.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
    target.toolbar_username = finder.findRequiredViewAsType(source, R.id.toolbar_username, "field 'toolbar_username'", TextView.class);
    target.collect_imag = finder.findRequiredViewAsType(source, R.id.collect_imag, "field 'collect_imag'", ImageView.class);
    target.feelshop = finder.findRequiredViewAsType(source, R.id.feelshop, "field 'feelshop'", ImageView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shop_time = finder.findRequiredViewAsType(source, R.id.shop_time, "field 'shop_time'", TextView.class);
    target.shop_site = finder.findRequiredViewAsType(source, R.id.shop_site, "field 'shop_site'", TextView.class);
    // ll_collect is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for listener removal.
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'clickll_collect'");
    target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    view2131296966 = view;
    // The debouncing listener stops rapid repeated taps from calling clickll_collect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_collect(p0);
      }
    });
    target.collect_text = finder.findRequiredViewAsType(source, R.id.collect_text, "field 'collect_text'", TextView.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // iv_back, addr_layout and phone have only click handlers and no fields, so just their view
    // references are kept.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addr_layout, "method 'clickAddr'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddr(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "method 'clickphone'");
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickphone(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppbarLayout = null;
    target.mToolbar1 = null;
    target.toolbar_username = null;
    target.collect_imag = null;
    target.feelshop = null;
    target.image = null;
    target.name = null;
    target.shop_time = null;
    target.shop_site = null;
    target.ll_collect = null;
    target.collect_text = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;

    // Clearing each listener drops the anonymous listener, which holds a reference to target,
    // before the view reference is released.
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;

    // A null target marks this binding as already unbound.
    this.target = null;
  }
}
