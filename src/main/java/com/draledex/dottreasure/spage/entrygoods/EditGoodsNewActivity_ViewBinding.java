/*
 * Binds EditGoodsNewActivity's form: text labels; edit fields for name, intro, price, VIP price
 * and inventory; layout groups for models and pictures; and three SimpleDraweeView thumbnails. Ten
 * views get debounced click listeners that forward to target methods. Five of them (btn_ok,
 * sub_model_layout, image_layout4, pic_count_laytout, price_check) are also stored as activity
 * fields, and the other five are referenced only here. Each clickable view is saved in a private
 * field so unbind can detach its listener. unbind clears every target field, every listener and
 * finally target itself, so it can run only once.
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

public class EditGoodsNewActivity_ViewBinding<T extends EditGoodsNewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind.
   */
  protected T target;

  private View view2131296452;

  private View view2131297390;

  private View view2131296805;

  private View view2131297149;

  private View view2131297164;

  private View view2131296836;

  private View view2131296327;

  private View view2131296971;

  private View view2131297018;

  private View view2131296987;

  /**
   * Lookups run in the order written. If a required view is missing from source or has the wrong
   * type, Finder throws, and the fields after it stay unassigned.
   */
  public EditGoodsNewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // The string passed to each lookup only names the field and method in the error message; it
    // does not affect which view is found.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'clickbtn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtn_ok(p0);
      }
    });
    target.texture = finder.findRequiredViewAsType(source, R.id.texture, "field 'texture'", TextView.class);
    target.jewelry = finder.findRequiredViewAsType(source, R.id.jewelry, "field 'jewelry'", TextView.class);
    target.num = finder.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // These EditText fields are bound without listeners, so nothing in this binding reacts to
    // typing.
    target.et_intro = finder.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.vipprice = finder.findRequiredViewAsType(source, R.id.vipprice, "field 'vipprice'", EditText.class);
    target.inventory = finder.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", EditText.class);
    target.no_model_layout = finder.findRequiredViewAsType(source, R.id.no_model_layout, "field 'no_model_layout'", LinearLayout.class);
    target.model_layout = finder.findRequiredViewAsType(source, R.id.model_layout, "field 'model_layout'", LinearLayout.class);
    // sub_model_layout's tap calls clickprice, not a method named after the layout; the handler
    // name must match the activity method exactly.
    view = finder.findRequiredView(source, R.id.sub_model_layout, "field 'sub_model_layout' and method 'clickprice'");
    target.sub_model_layout = finder.castView(view, R.id.sub_model_layout, "field 'sub_model_layout'", LinearLayout.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickprice(p0);
      }
    });
    target.pic_layout = finder.findRequiredViewAsType(source, R.id.pic_layout, "field 'pic_layout'", LinearLayout.class);
    // Of the four image layouts, only image_layout4 below receives taps; the first three are plain
    // references.
    target.image_layout = finder.findRequiredViewAsType(source, R.id.image_layout, "field 'image_layout'", RelativeLayout.class);
    target.image_layout2 = finder.findRequiredViewAsType(source, R.id.image_layout2, "field 'image_layout2'", RelativeLayout.class);
    target.image_layout3 = finder.findRequiredViewAsType(source, R.id.image_layout3, "field 'image_layout3'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.image_layout4, "field 'image_layout4' and method 'click_image_layout4'");
    target.image_layout4 = finder.castView(view, R.id.image_layout4, "field 'image_layout4'", RelativeLayout.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_image_layout4(p0);
      }
    });
    target.play_btn = finder.findRequiredViewAsType(source, R.id.play_btn, "field 'play_btn'", ImageView.class);
    // The ID, the field and the method argument all use the pic_count_laytout spelling. Changing
    // one without the others breaks the lookup, or breaks compilation against the activity field.
    view = finder.findRequiredView(source, R.id.pic_count_laytout, "field 'pic_count_laytout' and method 'click_pic_more'");
    target.pic_count_laytout = finder.castView(view, R.id.pic_count_laytout, "field 'pic_count_laytout'", RelativeLayout.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_pic_more(p0);
      }
    });
    target.pic_count = finder.findRequiredViewAsType(source, R.id.pic_count, "field 'pic_count'", TextView.class);
    // The three thumbnails are cast to Fresco's SimpleDraweeView, so the layout must declare that
    // view type or the cast check throws.
    target.iv_pic2 = finder.findRequiredViewAsType(source, R.id.iv_pic2, "field 'iv_pic2'", SimpleDraweeView.class);
    target.iv_pic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", SimpleDraweeView.class);
    target.iv_pic3 = finder.findRequiredViewAsType(source, R.id.iv_pic3, "field 'iv_pic3'", SimpleDraweeView.class);
    // price_check is an ImageView and is both a field and a click source, found once and reused
    // for both.
    view = finder.findRequiredView(source, R.id.price_check, "field 'price_check' and method 'click_price_check'");
    target.price_check = finder.castView(view, R.id.price_check, "field 'price_check'", ImageView.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_price_check(p0);
      }
    });
    // From here on, the views take clicks only: no target field is set, and the reference lives
    // only in this binding.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_model_layout, "method 'click_add_model_layout'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_add_model_layout(p0);
      }
    });
    // The handler names below are used exactly as the activity spells them; a mismatch fails to
    // compile.
    view = finder.findRequiredView(source, R.id.ll_detail, "method 'clicll_detail'");
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicll_detail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_texture, "method 'clickll_texture'");
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_texture(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jewelry, "method 'clickll_jewelry'");
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickll_jewelry(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled so the activity drops its view references after
    // unbinding.
    target.title = null;
    target.btn_ok = null;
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

    // Each of the ten saved views loses its listener, which cuts the link from the view through
    // the anonymous listener to target.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;

    // Clearing target last makes any later unbind call throw.
    this.target = null;
  }
}
