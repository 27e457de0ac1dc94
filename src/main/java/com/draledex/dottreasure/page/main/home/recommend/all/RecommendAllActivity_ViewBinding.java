/*
 * Binds the grid view and back button of a RecommendAllActivity when constructed and undoes both
 * in unbind. The constructor sets the target's gridview field and routes iv_back taps to clickback
 * through a debouncing listener; unbind clears them and may run only once.
 */
package com.draledex.dottreasure.page.main.home.recommend.all;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.MeetChatGridView;

public class RecommendAllActivity_ViewBinding<T extends RecommendAllActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public RecommendAllActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired calls fail with this description if the layout lacks the id, so the layout
    // must contain both gridview and iv_back.
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MeetChatGridView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridview = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
