/*
 * Wires an AddGoodsActivity to its layout. The constructor looks up each required view by resource
 * id, stores nine of them into the activity's fields, and gives eight clickable views debounced
 * click listeners that forward to the activity's handler methods. Those eight views are also kept
 * in private fields so that unbind() can later detach their listeners. unbind() clears both sets
 * of references and may be called only once, after the constructor has finished.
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

// Generated code from Butter Knife. Do not modify!
public class AddGoodsActivity_ViewBinding<T extends AddGoodsActivity> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(); a null value is how unbind() detects a
   * second call.
   */
  protected T target;

  /**
   * Clickable views are held here so unbind() can remove their listeners; six of them have no
   * field on the activity, and tximage's activity field is nulled before the listeners are
   * cleared.
   */
  private View tximageView;

  private View ivBackView;

  private View llDetailView;

  private View btnOkView;

  private View llTextureView;

  private View llJewelryView;

  private View updataVideoView;

  private View updataImageView;

  /**
   * target is final because the anonymous listeners below capture it directly. A missing required
   * view makes the Finder throw, which stops binding partway, with the earlier fields already
   * assigned.
   */
  public AddGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast if needed, remembered in a
    // private field, then given its listener.
    View view;
    target.texture = finder.findRequiredViewAsType(source, R.id.texture, "field 'texture'", TextView.class);
    target.jewelry = finder.findRequiredViewAsType(source, R.id.jewelry, "field 'jewelry'", TextView.class);
    target.num = finder.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.et_intro = finder.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    // The description names both the field and the handler, so an error for a missing tximage view
    // points at both of its uses.
    view = finder.findRequiredView(source, R.id.tximage, "field 'tximage' and method 'clictximage'");
    // castView checks that the found view is an ImageView before assigning it; the uncast
    // reference is what is kept for unbind().
    target.tximage = finder.castView(view, R.id.tximage, "field 'tximage'", ImageView.class);
    tximageView = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the main thread has
    // processed the re-enable posted after the previous click, so a fast double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clictximage(p0);
      }
    });
    target.vipprice = finder.findRequiredViewAsType(source, R.id.vipprice, "field 'vipprice'", EditText.class);
    target.inventory = finder.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", EditText.class);
    // iv_back is bound only for its click handler, so the activity has no field for it and
    // ivBackView is the only reference.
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
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'clickbtn_ok'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtn_ok(p0);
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
    // Both upload views follow the same method-only pattern; each handler receives the clicked
    // view as p0.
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
    // Copying to a local lets the null check reject a second call, which would otherwise
    // dereference the already-nulled view fields below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the view tree, even if the
    // activity object itself stays reachable.
    target.texture = null;
    target.jewelry = null;
    target.num = null;
    target.et_intro = null;
    target.et_name = null;
    target.price = null;
    target.tximage = null;
    target.vipprice = null;
    target.inventory = null;

    // Removing each listener breaks the path from the view back to the listener, which holds the
    // activity; the binding's own reference is cleared right after.
    tximageView.setOnClickListener(null);
    tximageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llTextureView.setOnClickListener(null);
    llTextureView = null;
    llJewelryView.setOnClickListener(null);
    llJewelryView = null;
    updataVideoView.setOnClickListener(null);
    updataVideoView = null;
    updataImageView.setOnClickListener(null);
    updataImageView = null;

    // Cleared last so that the guard at the top throws on any further call.
    this.target = null;
  }
}
