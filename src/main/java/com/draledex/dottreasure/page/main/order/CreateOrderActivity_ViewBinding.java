/*
 * Connects CreateOrderActivity's views and click handlers through ButterKnife's Finder, and undoes
 * that connection in unbind. The constructor fills the activity's package-private view fields and
 * attaches DebouncingOnClickListener instances that forward to its click methods. Views that carry
 * listeners are kept in the view fields so unbind can detach them. unbind nulls all 14 bound
 * fields, removes all six listeners and drops target, so a second call throws.
 */
package com.draledex.dottreasure.page.main.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;

public class CreateOrderActivity_ViewBinding<T extends CreateOrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  protected T target;

  /**
   * Each such field holds one view that got a click listener, kept only so unbind can remove that
   * listener.
   */
  private View view2131296758;

  private View view2131296757;

  private View view2131296341;

  private View view2131297324;

  private View view2131296836;

  private View view2131297392;

  public CreateOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.addr_null = finder.findRequiredViewAsType(source, R.id.addr_null, "field 'addr_null'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.addr_detail = finder.findRequiredViewAsType(source, R.id.addr_detail, "field 'addr_detail'", TextView.class);
    target.shop_name = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.goods_price = finder.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.price2 = finder.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.total_price = finder.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.goods_name = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.addr_layout = finder.findRequiredViewAsType(source, R.id.addr_layout, "field 'addr_layout'", LinearLayout.class);
    target.goods_icon = finder.findRequiredViewAsType(source, R.id.goods_icon, "field 'goods_icon'", SimpleDraweeView.class);
    // goods_num_sub and goods_num_add are both a field and a click source, so the view is found
    // once, cast into the field and given a listener.
    view = finder.findRequiredView(source, R.id.goods_num_sub, "field 'goods_num_sub' and method 'click_sub'");
    target.goods_num_sub = finder.castView(view, R.id.goods_num_sub, "field 'goods_num_sub'", TextView.class);
    view2131296758 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so fast taps on the quantity
    // buttons may count only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_sub(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_num_add, "field 'goods_num_add' and method 'click_add'");
    target.goods_num_add = finder.castView(view, R.id.goods_num_add, "field 'goods_num_add'", TextView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_add(p0);
      }
    });
    target.goods_num = finder.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
    // addr_parent_layout, shop_layout, iv_back and submit only receive listeners; the activity
    // keeps no field for them.
    view = finder.findRequiredView(source, R.id.addr_parent_layout, "method 'click_addr'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_addr(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_layout, "method 'click_shop'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_shop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'click_submit'");
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addr_null = null;
    target.phone = null;
    target.name = null;
    target.addr_detail = null;
    target.shop_name = null;
    target.goods_price = null;
    target.price2 = null;
    target.total_price = null;
    target.goods_name = null;
    target.addr_layout = null;
    target.goods_icon = null;
    target.goods_num_sub = null;
    target.goods_num_add = null;
    target.goods_num = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;

    this.target = null;
  }
}
