/*
 * Binds MainFragmentActivity's pager, the five name and icon views of the bottom bar, and the five
 * bar containers whose clicks go to the clickll_* handlers. Each click goes through a debouncing
 * listener, and each container is kept in its own field so unbind can detach it. The activity's
 * baseInit and tab methods dereference these fields, so binding has to happen first.
 */
package com.draledex.dottreasure.page.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.NoScrollViewPager;

public class MainFragmentActivity_ViewBinding<T extends MainFragmentActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * The container views are kept only so unbind can remove their click listeners; the activity
   * holds no field for them.
   */
  private View llHome;

  private View llInformation;

  private View llMsger;

  private View llCollect;

  private View llMy;

  public MainFragmentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must define every id listed here.
    target.view_pager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    target.name_home = finder.findRequiredViewAsType(source, R.id.name_home, "field 'name_home'", TextView.class);
    target.image_home = finder.findRequiredViewAsType(source, R.id.image_home, "field 'image_home'", ImageView.class);
    target.name_information = finder.findRequiredViewAsType(source, R.id.name_information, "field 'name_information'", TextView.class);
    target.image_information = finder.findRequiredViewAsType(source, R.id.image_information, "field 'image_information'", ImageView.class);
    target.name_msger = finder.findRequiredViewAsType(source, R.id.name_msger, "field 'name_msger'", TextView.class);
    target.image_msger = finder.findRequiredViewAsType(source, R.id.image_msger, "field 'image_msger'", ImageView.class);
    target.name_collect = finder.findRequiredViewAsType(source, R.id.name_collect, "field 'name_collect'", TextView.class);
    target.image_collect = finder.findRequiredViewAsType(source, R.id.image_collect, "field 'image_collect'", ImageView.class);
    target.name_my = finder.findRequiredViewAsType(source, R.id.name_my, "field 'name_my'", TextView.class);
    target.image_my = finder.findRequiredViewAsType(source, R.id.image_my, "field 'image_my'", ImageView.class);
    // Containers are found without a cast because only their click listener is needed; the
    // description string names the handler for the error message.
    view = finder.findRequiredView(source, R.id.ll_home, "method 'clickll_home'");
    llHome = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_home(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_information, "method 'clickll_information'");
    llInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_information(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_msger, "method 'clickll_msger'");
    llMsger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_msger(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'clickll_collect'");
    llCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_collect(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my, "method 'clickll_my'");
    llMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_my(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity's view fields are null, so tab methods such as showSelectIcon must
    // not run after unbind.
    target.view_pager = null;
    target.name_home = null;
    target.image_home = null;
    target.name_information = null;
    target.image_information = null;
    target.name_msger = null;
    target.image_msger = null;
    target.name_collect = null;
    target.image_collect = null;
    target.name_my = null;
    target.image_my = null;

    // Listeners are removed and references dropped, so the containers no longer point back at the
    // activity through their handlers.
    llHome.setOnClickListener(null);
    llHome = null;
    llInformation.setOnClickListener(null);
    llInformation = null;
    llMsger.setOnClickListener(null);
    llMsger = null;
    llCollect.setOnClickListener(null);
    llCollect = null;
    llMy.setOnClickListener(null);
    llMy = null;

    this.target = null;
  }
}
