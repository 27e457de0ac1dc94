/*
 * Binds SettingActivity to its layout. The constructor looks up each view by id and stores the
 * field views on the activity. It also attaches debounced click listeners that call the matching
 * handler methods, and keeps every clickable view so that unbind can detach it. unbind must run
 * once, after construction; it clears the activity fields and removes all listeners.
 */
package com.draledex.dottreasure.page.mypage.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

/**
 * T may be a subclass, so one binding serves SettingActivity and any class extending it.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; ll_alpha and alpha_layout
   * get no listener and are not kept here.
   */
  private View releaseTxtView;
  private View debugTxtView;
  private View ivBackView;
  private View llRegardsView;
  private View code2View;
  private View llUploadView;
  private View llAddrView;
  private View llClearView;
  private View llPhoneView;
  private View llOpinionView;
  private View llZhzsView;
  private View exitLoginView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws; the description string names the field in
    // that error.
    target.tv_setting_catch = finder.findRequiredViewAsType(source, R.id.tv_setting_catch, "field 'tv_setting_catch'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // release_txt is looked up once and serves both as the activity field and as the click target,
    // so the description names both.
    view = finder.findRequiredView(source, R.id.release_txt, "field 'release_txt' and method 'clickchanger'");
    target.release_txt = finder.castView(view, R.id.release_txt, "field 'release_txt'", TextView.class);
    releaseTxtView = view;
    // The debounced listener ignores a second click until the main thread re-enables clicks, so a
    // quick double tap won't run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickchanger(v);
      }
    });
    view = finder.findRequiredView(source, R.id.debug_txt, "field 'debug_txt' and method 'clickchanged'");
    target.debug_txt = finder.castView(view, R.id.debug_txt, "field 'debug_txt'", TextView.class);
    debugTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickchanged(v);
      }
    });
    target.ll_alpha = finder.findRequiredViewAsType(source, R.id.ll_alpha, "field 'll_alpha'", LinearLayout.class);
    target.alpha_layout = finder.findRequiredViewAsType(source, R.id.alpha_layout, "field 'alpha_layout'", LinearLayout.class);
    // Views bound only for clicks are not stored on the activity, just in this object.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_regards, "method 'clicll_regards'");
    llRegardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicll_regards(v);
      }
    });
    view = finder.findRequiredView(source, R.id.code2, "method 'clicll_code2'");
    code2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicll_code2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_upload, "method 'clicll_upload'");
    llUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicll_upload(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addr, "method 'clicll_addr'");
    llAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicll_addr(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clear, "method 'clicll_clear'");
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicll_clear(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'clickbindphone'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbindphone(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_opinion, "method 'clicll_opinion'");
    llOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicll_opinion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhzs, "method 'clicll_zhzs'");
    llZhzsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicll_zhzs(v);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_login, "method 'clicexit_login'");
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicexit_login(v);
      }
    });
  }

  /**
   * Ordering: activity fields are cleared first, then each stored view drops its listener. The
   * listeners capture target, so removing them stops the views from holding the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_setting_catch = null;
    target.phone = null;
    target.release_txt = null;
    target.debug_txt = null;
    target.ll_alpha = null;
    target.alpha_layout = null;

    releaseTxtView.setOnClickListener(null);
    releaseTxtView = null;
    debugTxtView.setOnClickListener(null);
    debugTxtView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llRegardsView.setOnClickListener(null);
    llRegardsView = null;
    code2View.setOnClickListener(null);
    code2View = null;
    llUploadView.setOnClickListener(null);
    llUploadView = null;
    llAddrView.setOnClickListener(null);
    llAddrView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llOpinionView.setOnClickListener(null);
    llOpinionView = null;
    llZhzsView.setOnClickListener(null);
    llZhzsView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;

    // Clearing target last makes the binding single-use and lets the activity be
    // garbage-collected.
    this.target = null;
  }
}
