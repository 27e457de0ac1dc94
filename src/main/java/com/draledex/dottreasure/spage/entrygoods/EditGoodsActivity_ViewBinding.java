/*
 * Binds the edit-goods screen's views and click handlers to an EditGoodsActivity, and releases
 * them again. The constructor looks up each view in source through the Finder and stores the typed
 * views in the activity's fields. It also attaches to each clickable view a debouncing listener
 * that forwards the click to the matching activity method. Those clickable views are kept here
 * too, so unbind can later detach their listeners, even where the activity has no field for them.
 * unbind may run only once after construction, and it clears both the activity's fields and this
 * object's references.
 */
package com.draledex.dottreasure.spage.entrygoods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class EditGoodsActivity_ViewBinding<T extends EditGoodsActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is what makes a second unbind call fail.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. For the six views
   * bound to a method alone, such as iv_back, these fields are the only reference.
   */
  private View btnOkView;

  private View tximageView;

  private View ivBackView;

  private View llDetailView;

  private View llTextureView;

  private View llJewelryView;

  private View updataVideoView;

  private View updataImageView;

  public EditGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView, and the description string names both uses, so an error for a missing id says
    // which binding needed it.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'clickbtn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    btnOkView = view;
    // The debouncing listener passes one click through and drops any further clicks until the main
    // thread enables it again. A fast double tap on save therefore reaches clickbtn_ok only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtn_ok(p0);
      }
    });
    target.texture = finder.findRequiredViewAsType(source, R.id.texture, "field 'texture'", TextView.class);
    target.jewelry = finder.findRequiredViewAsType(source, R.id.jewelry, "field 'jewelry'", TextView.class);
    target.num = finder.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.et_intro = finder.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    view = finder.findRequiredView(source, R.id.tximage, "field 'tximage' and method 'clictximage'");
    target.tximage = finder.castView(view, R.id.tximage, "field 'tximage'", ImageView.class);
    tximageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clictximage(p0);
      }
    });
    target.vipprice = finder.findRequiredViewAsType(source, R.id.vipprice, "field 'vipprice'", EditText.class);
    target.inventory = finder.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", EditText.class);
    // The activity has no field for iv_back; only its click is bound, so ivBackView is the only
    // place that holds it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_detail, "method 'clicll_detail'");
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicll_detail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_texture, "method 'clickll_texture'");
    llTextureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_texture(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jewelry, "method 'clickll_jewelry'");
    llJewelryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_jewelry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updata_video, "method 'click_up_video'");
    updataVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_up_video(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updata_image, "method 'click_up_image'");
    updataImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_up_image(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its hold on the layout, so the views can be
    // collected.
    target.title = null;
    target.btn_ok = null;
    target.texture = null;
    target.jewelry = null;
    target.num = null;
    target.et_intro = null;
    target.et_name = null;
    target.price = null;
    target.tximage = null;
    target.vipprice = null;
    target.inventory = null;

    // Each listener is an anonymous class that refers to target. Removing it breaks the link from
    // view to activity before the view reference itself is cleared.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tximageView.setOnClickListener(null);
    tximageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    llTextureView.setOnClickListener(null);
    llTextureView = null;
    llJewelryView.setOnClickListener(null);
    llJewelryView = null;
    updataVideoView.setOnClickListener(null);
    updataVideoView = null;
    updataImageView.setOnClickListener(null);
    updataImageView = null;

    // This is cleared last, so the guard above trips only after every release step has run.
    this.target = null;
  }
}
