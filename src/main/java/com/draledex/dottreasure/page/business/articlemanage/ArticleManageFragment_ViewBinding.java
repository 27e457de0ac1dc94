/*
 * Looks up the article-management fragment's views in a source by resource id and stores them in
 * the fragment's fields. It also wires four clickable views to the fragment's click handlers
 * through debouncing listeners. The constructor does all the binding at once. unbind reverses it
 * by nulling the fields, detaching each listener and dropping the target, after which a second
 * unbind throws. The four private View fields exist only so unbind can reach the clicked views
 * again.
 */
package com.draledex.dottreasure.page.business.articlemanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.refresh.XRecyclerView;

public class ArticleManageFragment_ViewBinding<T extends ArticleManageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the null_btn view; the other three view fields
   * serve the textxy, ll_popwindow and publish_article views the same way.
   */
  private View view2131297114;

  private View view2131297434;

  private View view2131297000;

  private View view2131297184;

  /**
   * Each lookup is required, so a layout lacking any of these ids fails here instead of leaving a
   * null field; the quoted strings only name the field or method in that failure message.
   */
  public ArticleManageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerview1 = finder.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = finder.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", XRecyclerView.class);
    target.ll_null = finder.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.ll_recyclerview = finder.findRequiredViewAsType(source, R.id.ll_recyclerview, "field 'll_recyclerview'", LinearLayout.class);
    target.rl_publisharticle = finder.findRequiredViewAsType(source, R.id.rl_publisharticle, "field 'rl_publisharticle'", RelativeLayout.class);
    target.null_text = finder.findRequiredViewAsType(source, R.id.null_text, "field 'null_text'", TextView.class);
    // null_btn is both a field and a click target, so the view is found once, cast into the field,
    // and reused for the listener.
    view2131297114 = finder.findRequiredView(source, R.id.null_btn, "field 'null_btn' and method 'clicknull_btn'");
    target.null_btn = finder.castView(view2131297114, R.id.null_btn, "field 'null_btn'", TextView.class);
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a single
    // tap calls clicknull_btn once.
    view2131297114.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clicknull_btn(view);
      }
    });
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.number = finder.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.business_rule = finder.findRequiredViewAsType(source, R.id.business_rule, "field 'business_rule'", LinearLayout.class);
    view2131297434 = finder.findRequiredView(source, R.id.textxy, "method 'clicktextxy'");
    view2131297434.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clicktextxy(view);
      }
    });
    view2131297000 = finder.findRequiredView(source, R.id.ll_popwindow, "method 'clickll_popwindow'");
    view2131297000.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickll_popwindow(view);
      }
    });
    view2131297184 = finder.findRequiredView(source, R.id.publish_article, "method 'clickpublish_article'");
    view2131297184.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickpublish_article(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind, so calling unbind
    // twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview1 = null;
    target.recyclerview2 = null;
    target.mRecyclerView = null;
    target.ll_null = null;
    target.ll_recyclerview = null;
    target.rl_publisharticle = null;
    target.null_text = null;
    target.null_btn = null;
    target.state = null;
    target.number = null;
    target.business_rule = null;

    // Listeners are removed before the references are dropped so the views no longer call into a
    // fragment whose fields have been cleared.
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;

    this.target = null;
  }
}
