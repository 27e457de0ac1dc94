/*
 * Fills SArticleDetailsActivity's annotated view fields from the given source and routes clicks on
 * the back, edit and more-comment views to its handlers. unbind reverses this once: it clears the
 * fields and listeners, then forgets the target.
 */
package com.draledex.dottreasure.spage.sarticledetails;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.FullExpandedList;

public class SArticleDetailsActivity_ViewBinding<T extends SArticleDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  public SArticleDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or of another type, and the description
    // string names the field in that error.
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.grade = finder.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    target.ratingbar = finder.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.comment_num = finder.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    target.intro = finder.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.image_list = finder.findRequiredViewAsType(source, R.id.image_list, "field 'image_list'", FullExpandedList.class);
    target.comment_list = finder.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", FullExpandedList.class);
    target.viewpage = finder.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    target.head_layout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    viewSource = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // double tap calls clickback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "method 'clickiv_edit'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickiv_edit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_comment, "method 'clickmore_comment'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickmore_comment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks a finished unbind, so a second call throws instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.grade = null;
    target.ratingbar = null;
    target.price = null;
    target.comment_num = null;
    target.intro = null;
    target.image_list = null;
    target.comment_list = null;
    target.viewpage = null;
    target.head_layout = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;

    this.target = null;
  }
}
