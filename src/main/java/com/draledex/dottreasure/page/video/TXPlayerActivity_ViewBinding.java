/*
 * Binds TXPlayerActivity's views and click handlers: the same player views as TXPlayerActivityTwo,
 * plus a name TextView that is both a field and a click target routed to clickname. The back view
 * goes to clickback_btn, and unbind reverses all of it once.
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

public class TXPlayerActivity_ViewBinding<T extends TXPlayerActivity> implements Unbinder {
  protected T target;

  /**
   * nameView and ivBackView are held only so that unbind can remove their click listeners.
   */
  private View nameView;

  private View ivBackView;

  public TXPlayerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the same
    // view is a TextView instead of searching again.
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'clickname'");
    target.name = finder.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    // Debounced like the back button, so a rapid double tap on name calls clickname once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickname(v);
      }
    });
    // Each of these required lookups throws if the id is missing from the source or has the wrong
    // view type.
    target.mBtnPlay = finder.findRequiredViewAsType(source, R.id.btnPlay, "field 'mBtnPlay'", Button.class);
    target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.mLoadingView = finder.findRequiredViewAsType(source, R.id.loadingImageView, "field 'mLoadingView'", ImageView.class);
    target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mTextStart = finder.findRequiredViewAsType(source, R.id.play_start, "field 'mTextStart'", TextView.class);
    target.mTextDuration = finder.findRequiredViewAsType(source, R.id.duration, "field 'mTextDuration'", TextView.class);
    target.play_progress = finder.findRequiredViewAsType(source, R.id.play_progress, "field 'play_progress'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback_btn'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback_btn(v);
      }
    });
  }

  /**
   * Clears all eight fields and both listeners so nothing in the activity still points at its
   * views. Clearing target makes any later call throw.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.mBtnPlay = null;
    target.loadingLayout = null;
    target.mLoadingView = null;
    target.mSeekBar = null;
    target.mTextStart = null;
    target.mTextDuration = null;
    target.play_progress = null;

    nameView.setOnClickListener(null);
    nameView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
