/*
 * Binds BusinessFragmentActivity's views for ButterKnife. The constructor looks up each required
 * view, stores it in the activity's fields, and wires the three tab containers to their click
 * methods through debounced listeners. unbind reverses this: it clears the fields and listeners
 * and throws if it is called a second time.
 */
package com.draledex.dottreasure.page.business;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.NoScrollViewPager;

public class BusinessFragmentActivity_ViewBinding<T extends BusinessFragmentActivity> implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here to detect that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * The click containers are kept so unbind can remove their listeners.
   */
  private View llShopmanageView;

  private View llArticlemanageView;

  private View llLiveView;

  public BusinessFragmentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type.
    target.view_pager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    target.name_shopmanage = finder.findRequiredViewAsType(source, R.id.name_shopmanage, "field 'name_shopmanage'", TextView.class);
    target.image_shopmanage = finder.findRequiredViewAsType(source, R.id.image_shopmanage, "field 'image_shopmanage'", ImageView.class);
    target.name_articlemanage = finder.findRequiredViewAsType(source, R.id.name_articlemanage, "field 'name_articlemanage'", TextView.class);
    target.image_articlemanage = finder.findRequiredViewAsType(source, R.id.image_articlemanage, "field 'image_articlemanage'", ImageView.class);
    target.name_live = finder.findRequiredViewAsType(source, R.id.name_live, "field 'name_live'", TextView.class);
    target.image_live = finder.findRequiredViewAsType(source, R.id.image_live, "field 'image_live'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_shopmanage, "method 'clickll_shopmanage'");
    llShopmanageView = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier click is still
    // being handled, so a quick double tap switches the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.clickll_shopmanage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_articlemanage, "method 'clickll_articlemanage'");
    llArticlemanageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.clickll_articlemanage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_live, "method 'clickll_live'");
    llLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.clickll_live(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_pager = null;
    target.name_shopmanage = null;
    target.image_shopmanage = null;
    target.name_articlemanage = null;
    target.image_articlemanage = null;
    target.name_live = null;
    target.image_live = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // click callbacks.
    llShopmanageView.setOnClickListener(null);
    llShopmanageView = null;
    llArticlemanageView.setOnClickListener(null);
    llArticlemanageView = null;
    llLiveView.setOnClickListener(null);
    llLiveView = null;

    this.target = null;
  }
}
