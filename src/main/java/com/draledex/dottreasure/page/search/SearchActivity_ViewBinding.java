/*
 * Binds SearchActivity's view fields and click handlers from its layout. The constructor looks up
 * each required view by id, assigns it to the activity, and wraps three click targets in
 * DebouncingOnClickListener instances that call the activity's click methods. The clickable views
 * are kept in fields so that unbind can detach their listeners before every reference is nulled.
 * unbind may run only once per binding.
 */
package com.draledex.dottreasure.page.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.MyFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields are held only so that unbind can remove the listeners the views received.
   */
  private View ivDeleteView;

  private View tvCancelView;

  private View searchDeleteView;

  /**
   * The description string passed to each lookup names the field or method, and it appears in the
   * error raised when a required id is missing from source.
   */
  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

   target.fl_history = finder.findRequiredViewAsType(source, R.id.fl_history, "field 'fl_history'",MyFlowLayout.class);

    target.ll_history = finder.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'",LinearLayout.class);

    View view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'clickiv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickiv_delete(v);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'clicktv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicktv_cancel(v);
      }
    });

    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'",EditText.class);

    target.rl_page = finder.findRequiredViewAsType(source, R.id.rl_page, "field 'rl_page'",RelativeLayout.class);

    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'",MagicIndicator.class);

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'",ViewPager.class);

    // search_delete has no field on the activity; only its click is routed, to clicksearch_delete.
    view = finder.findRequiredView(source, R.id.search_delete, "method 'clicksearch_delete'");
    searchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicksearch_delete(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_history = null;
    target.ll_history = null;
    target.iv_delete = null;
    target.tv_cancel = null;
    target.et_content = null;
    target.rl_page = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // The listeners are detached so that the views no longer call into the activity after
    // unbinding.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;

    this.target = null;
  }
}
