/*
 * Fills TXPlayerActivityTwo's @BindView fields from the given source and routes clicks on the back
 * view to clickback_btn; unbind undoes both, and the instance can be unbound only once.
 */
package com.draledex.dottreasure.page.video;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class TXPlayerActivityTwo_ViewBinding<T extends TXPlayerActivityTwo> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View ivBackView;

  /**
   * Each findRequired call throws if the source lacks the id or the view has another type, so the
   * layout must contain every one of these views.
   */
  public TXPlayerActivityTwo_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mBtnPlay = finder.findRequiredViewAsType(source, R.id.btnPlay, "field 'mBtnPlay'", Button.class);
    target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.mLoadingView = finder.findRequiredViewAsType(source, R.id.loadingImageView, "field 'mLoadingView'", ImageView.class);
    target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mTextStart = finder.findRequiredViewAsType(source, R.id.play_start, "field 'mTextStart'", TextView.class);
    target.mTextDuration = finder.findRequiredViewAsType(source, R.id.duration, "field 'mTextDuration'", TextView.class);
    target.play_progress = finder.findRequiredViewAsType(source, R.id.play_progress, "field 'play_progress'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback_btn'");
    ivBackView = view;
    // Butter Knife's debouncing listener ignores a rapid repeat tap, so clickback_btn does not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback_btn(v);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops referencing views and detaches the back
   * listener. Clearing target makes a second call throw.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnPlay = null;
    target.loadingLayout = null;
    target.mLoadingView = null;
    target.mSeekBar = null;
    target.mTextStart = null;
    target.mTextDuration = null;
    target.play_progress = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
