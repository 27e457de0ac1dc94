/*
 * Connects ArticleCommentActivity's layout to its fields and click handlers: the constructor looks
 * up required views, assigns the rating bar, text field and anonymity icon, and attaches a
 * debouncing click listener to five views that forwards each click to the matching method. Each
 * clicked view is remembered so unbind can detach its listener. unbind clears the three fields,
 * the five listeners and the target, after which the binding cannot be used again.
 */
package com.draledex.dottreasure.page.articledetails;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class ArticleCommentActivity_ViewBinding<T extends ArticleCommentActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View anonymousClick;

  private View addPicClick;

  private View addVideoClick;

  private View backClick;

  private View commitClick;

  public ArticleCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ratingbar = finder.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    View view;
    // The anonymity icon is both a field and a click source, so it is looked up once, cast for the
    // field and kept for the listener.
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymousView' and method 'click_anonymous'");
    target.anonymousView = finder.castView(view, R.id.anonymous, "field 'anonymousView'", ImageView.class);
    anonymousClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_anonymous(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_pic, "method 'click_pic'");
    addPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_pic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_video, "method 'click_vid'");
    addVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_vid(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'clickcommit'");
    commitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickcommit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingbar = null;
    target.et_content = null;
    target.anonymousView = null;

    // Listeners are removed before references are dropped so the views no longer call into the
    // activity.
    anonymousClick.setOnClickListener(null);
    anonymousClick = null;
    addPicClick.setOnClickListener(null);
    addPicClick = null;
    addVideoClick.setOnClickListener(null);
    addVideoClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;

    this.target = null;
  }
}
