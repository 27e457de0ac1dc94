/*
 * Wires an AddGoodsNewActivity to its layout. The constructor finds each required view by resource
 * id and assigns twenty-three of them to the activity's fields, including text inputs, the model
 * layouts, the image slots and the Fresco SimpleDraweeView previews. It gives ten clickable views
 * debounced listeners that forward to the activity's handlers. Those ten views are also kept in
 * private fields of this binding. unbind() first nulls the activity's fields, then detaches and
 * forgets each listener through those private references, and finally clears target, so a second
 * call throws IllegalStateException.
 */
package com.draledex.dottreasure.spage.entrygoods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

// Generated code from Butter Knife. Do not modify!
public class AddGoodsNewActivity_ViewBinding<T extends AddGoodsNewActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() relies on this to reject repeated calls.
   */
  protected T target;

  /**
   * These private fields share names such as sub_model_layout and price_check with fields on the
   * activity, but unqualified uses in this class always mean the binding's copies, which outlive
   * the nulling of the activity fields.
   */
  private View sub_model_layout;

  private View image_layout4;

  private View pic_count_laytout;

  private View price_check;

  /**
   * Four of these views are bound only for clicks, and this binding holds the only reference to
   * them that unbind() can use.
   */
  private View ivBackView;

  private View add_model_layout;

  private View llDetailView;

  private View btnOkView;

  private View llTextureView;

  private View llJewelryView;

  /**
   * target is final because each anonymous listener captures it. Any missing view or wrong view
   * type makes the Finder throw, leaving the fields assigned so far in place and the later
   * listeners unattached.
   */
  public AddGoodsNewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reassigned for each clickable view in turn; after each block the same reference lives on in
    // the matching private field.
    View view;
    // findRequiredViewAsType both finds the view and checks that it is a TextView, and the quoted
    // description appears in the error if either step fails.
    target.texture = finder.findRequiredViewAsType(source, R.id.texture, "field 'texture'", TextView.class);
    target.jewelry = finder.findRequiredViewAsType(source, R.id.jewelry, "field 'jewelry'", TextView.class);
    target.num = finder.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.et_intro = finder.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.vipprice = finder.findRequiredViewAsType(source, R.id.vipprice, "field 'vipprice'", EditText.class);
    target.inventory = finder.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", EditText.class);
    // no_model_layout and model_layout are only stored, with no listener, so the activity itself
    // decides what to do with them.
    target.no_model_layout = finder.findRequiredViewAsType(source, R.id.no_model_layout, "field 'no_model_layout'", LinearLayout.class);
    target.model_layout = finder.findRequiredViewAsType(source, R.id.model_layout, "field 'model_layout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.sub_model_layout, "field 'sub_model_layout' and method 'clickprice'");
    // The view is both stored on the activity, cast to LinearLayout, and wired to clickprice, so
    // the description string names both uses.
    target.sub_model_layout = finder.castView(view, R.id.sub_model_layout, "field 'sub_model_layout'", LinearLayout.class);
    // This writes the binding's private field, not target.sub_model_layout; unbind() later needs
    // this copy because the activity's field is nulled first.
    sub_model_layout = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the main thread processes
    // the re-enable posted after the prior click, so double taps call clickprice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickprice(p0);
      }
    });
    // Of the four image slots, only image_layout4 gets a click handler; the first three and
    // pic_layout are stored only.
    target.pic_layout = finder.findRequiredViewAsType(source, R.id.pic_layout, "field 'pic_layout'", LinearLayout.class);
    target.image_layout = finder.findRequiredViewAsType(source, R.id.image_layout, "field 'image_layout'", RelativeLayout.class);
    target.image_layout2 = finder.findRequiredViewAsType(source, R.id.image_layout2, "field 'image_layout2'", RelativeLayout.class);
    target.image_layout3 = finder.findRequiredViewAsType(source, R.id.image_layout3, "field 'image_layout3'", RelativeLayout.class);
    // Same find, cast, remember and listen sequence as sub_model_layout, here with a
    // RelativeLayout and click_image_layout4.
    view = finder.findRequiredView(source, R.id.image_layout4, "field 'image_layout4' and method 'click_image_layout4'");
    target.image_layout4 = finder.castView(view, R.id.image_layout4, "field 'image_layout4'", RelativeLayout.class);
    image_layout4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_image_layout4(p0);
      }
    });
    target.play_btn = finder.findRequiredViewAsType(source, R.id.play_btn, "field 'play_btn'", ImageView.class);
    view = finder.findRequiredView(source, R.id.pic_count_laytout, "field 'pic_count_laytout' and method 'click_pic_more'");
    target.pic_count_laytout = finder.castView(view, R.id.pic_count_laytout, "field 'pic_count_laytout'", RelativeLayout.class);
    pic_count_laytout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_pic_more(p0);
      }
    });
    target.pic_count = finder.findRequiredViewAsType(source, R.id.pic_count, "field 'pic_count'", TextView.class);
    // SimpleDraweeView is Fresco's image view; the three previews are assigned in the order
    // iv_pic2, iv_pic, iv_pic3, and that order only affects which missing id is reported first.
    target.iv_pic2 = finder.findRequiredViewAsType(source, R.id.iv_pic2, "field 'iv_pic2'", SimpleDraweeView.class);
    target.iv_pic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", SimpleDraweeView.class);
    target.iv_pic3 = finder.findRequiredViewAsType(source, R.id.iv_pic3, "field 'iv_pic3'", SimpleDraweeView.class);
    // price_check is cast to ImageView and forwards to click_price_check, a separate handler from
    // clickprice on sub_model_layout.
    view = finder.findRequiredView(source, R.id.price_check, "field 'price_check' and method 'click_price_check'");
    target.price_check = finder.castView(view, R.id.price_check, "field 'price_check'", ImageView.class);
    price_check = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_price_check(p0);
      }
    });
    // From here on, the views are bound only for their handlers, so the activity gets no fields
    // for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    // add_model_layout has no activity field; click_add_model_layout is reachable only through
    // this listener.
    view = finder.findRequiredView(source, R.id.add_model_layout, "method 'click_add_model_layout'");
    add_model_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_add_model_layout(p0);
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
  }

  @Override
  public void unbind() {
    // Copying to a local lets the null check reject a second call, which would otherwise throw a
    // NullPointerException on the already-cleared private view fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all twenty-three activity view fields lets the activity drop its references to the
    // view tree while the object may still be held elsewhere.
    target.texture = null;
    target.jewelry = null;
    target.num = null;
    target.et_intro = null;
    target.et_name = null;
    target.price = null;
    target.vipprice = null;
    target.inventory = null;
    target.no_model_layout = null;
    target.model_layout = null;
    target.sub_model_layout = null;
    target.pic_layout = null;
    target.image_layout = null;
    target.image_layout2 = null;
    target.image_layout3 = null;
    target.image_layout4 = null;
    target.play_btn = null;
    target.pic_count_laytout = null;
    target.pic_count = null;
    target.iv_pic2 = null;
    target.iv_pic = null;
    target.iv_pic3 = null;
    target.price_check = null;

    // Each listener holds the activity, so it is detached through the binding's private reference
    // before that reference is cleared; reversing the two steps would throw a
    // NullPointerException.
    sub_model_layout.setOnClickListener(null);
    sub_model_layout = null;
    image_layout4.setOnClickListener(null);
    image_layout4 = null;
    pic_count_laytout.setOnClickListener(null);
    pic_count_laytout = null;
    price_check.setOnClickListener(null);
    price_check = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    add_model_layout.setOnClickListener(null);
    add_model_layout = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llTextureView.setOnClickListener(null);
    llTextureView = null;
    llJewelryView.setOnClickListener(null);
    llJewelryView = null;

    // Cleared last so the guard at the top of unbind() throws on any later call.
    this.target = null;
  }
}
