/*
 * Binds the views of the ArticleDetailsActivityNew layout into the activity's fields and attaches
 * click handlers, using ButterKnife's Finder to look up each id in the given source. The
 * constructor does all lookups at once. It keeps every view that received a listener in its own
 * field, so unbind can later detach those listeners and clear the activity's view fields.
 * Construction must come first, and unbind may run once afterwards: a second call finds target
 * null and throws. Four views (like_more, ed_ll, comments_ll and dz) are both stored on the
 * activity and given a handler.
 */
package com.draledex.dottreasure.page.articledetails;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.widget.MeetChatGridView;

public class ArticleDetailsActivityNew_ViewBinding<T extends ArticleDetailsActivityNew> implements Unbinder {
    /**
     * The bound activity. Only a completed unbind sets it back to null, and that null is what
     * marks the binding as already released.
     */
    protected T target;

    /**
     * Each of these fields keeps one view that was given a click listener in the constructor.
     * Several, such as the iv_back, phone and shop_ll views, are not stored on the activity at
     * all, so these fields are the only way unbind can reach them to remove their listeners.
     */
    private View view2131820760;
    private View view2131820771;
    private View view2131820805;
    private View view2131820812;
    private View view2131820825;
    private View view2131820828;
    private View view2131820829;
    private View view2131820834;
    private View view2131820831;
    private View view2131820837;
    private View view2131820835;
    private View view2131820811;
    private View view2131820836;
    private View view2131820832;

    /**
     * Looks up every view in source by its R.id and assigns it. target is final so the anonymous
     * listeners below can capture it. Each required lookup throws, naming the field or method from
     * its description string, when the view is missing or has the wrong type. Binding therefore
     * stops at the first failing id, and the fields assigned before it stay set.
     */
    public ArticleDetailsActivityNew_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for every view that needs a listener and reassigned before each use, so each
        // listener block must read it right after its own lookup.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one step for fields that need no
        // listener; the string only feeds the error message.
        target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.grade = finder.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
        target.ratingbar = finder.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.shop_image = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shop_image'", SimpleDraweeView.class);
        target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
        target.shop_name = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
        target.shop_time = finder.findRequiredViewAsType(source, R.id.shop_time, "field 'shop_time'", TextView.class);
        target.shop_site = finder.findRequiredViewAsType(source, R.id.shop_site, "field 'shop_site'", TextView.class);
        target.collect_imag = finder.findRequiredViewAsType(source, R.id.collect_imag, "field 'collect_imag'", ImageView.class);
        target.z_image = finder.findRequiredViewAsType(source, R.id.z_image, "field 'z_image'", ImageView.class);
        target.feelshop = finder.findRequiredViewAsType(source, R.id.feelshop, "field 'feelshop'", ImageView.class);
        target.comment_text = finder.findRequiredViewAsType(source, R.id.comment_text, "field 'comment_text'", TextView.class);
        target.collect_text = finder.findRequiredViewAsType(source, R.id.collect_text, "field 'collect_text'", TextView.class);
        target.z_text = finder.findRequiredViewAsType(source, R.id.z_text, "field 'z_text'", TextView.class);
        target.like_num = finder.findRequiredViewAsType(source, R.id.like_num, "field 'like_num'", TextView.class);
        target.like_text = finder.findRequiredViewAsType(source, R.id.like_text, "field 'like_text'", TextView.class);
        target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MeetChatGridView.class);
        // Split into findRequiredView and castView because the same untyped View is needed both
        // for setOnClickListener and for the saved field, while the activity field needs the
        // TextView type.
        view = finder.findRequiredView(source, R.id.like_more, "field 'like_more' and method 'clicklike_more'");
        target.like_more = finder.castView(view, R.id.like_more, "field 'like_more'", TextView.class);
        // Saved so unbind can detach this listener; otherwise the view would keep a listener that
        // calls into the activity.
        view2131820805 = view;
        // ButterKnife's DebouncingOnClickListener forwards a click to doClick and then ignores
        // further debounced clicks until the re-enable it posts on the view has run, so a quick
        // double tap calls clicklike_more once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures target, so every view bound here refers back to the
                // activity until unbind removes the listener.
                target.clicklike_more(p0);
            }
        });
        // Same pattern as like_more: ed_ll is kept as a LinearLayout field and also triggers
        // click_input.
        view = finder.findRequiredView(source, R.id.ed_ll, "field 'ed_ll' and method 'click_input'");
        target.ed_ll = finder.castView(view, R.id.ed_ll, "field 'ed_ll'", LinearLayout.class);
        view2131820828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_input(p0);
            }
        });
        target.comment_num = finder.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
        target.comments_list = finder.findRequiredViewAsType(source, R.id.comments_list, "field 'comments_list'", RecyclerView.class);
        target.comments_text = finder.findRequiredViewAsType(source, R.id.comments_text, "field 'comments_text'", TextView.class);
        target.comments_null = finder.findRequiredViewAsType(source, R.id.comments_null, "field 'comments_null'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.comments_ll, "field 'comments_ll' and method 'clickcomments_ll'");
        target.comments_ll = finder.castView(view, R.id.comments_ll, "field 'comments_ll'", LinearLayout.class);
        view2131820812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickcomments_ll(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dz, "field 'dz' and method 'clickdz'");
        target.dz = finder.castView(view, R.id.dz, "field 'dz'", LinearLayout.class);
        view2131820834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickdz(p0);
            }
        });
        target.like_image = finder.findRequiredViewAsType(source, R.id.like_image, "field 'like_image'", ImageView.class);
        target.intro = finder.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
        target.inventory = finder.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", TextView.class);
        target.recommend_list = finder.findRequiredViewAsType(source, R.id.recommend_list, "field 'recommend_list'", RecyclerView.class);
        target.viewpage = finder.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
        target.head_layout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", LinearLayout.class);
        target.ll_fsp = finder.findRequiredViewAsType(source, R.id.ll_fsp, "field 'll_fsp'", LinearLayout.class);
        // iv_back only needs a listener, so it is fetched with findRequiredView and no castView,
        // and nothing is written to the activity. The view is held only in view2131820760.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
        view2131820760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickback(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.c2c_ll, "method 'clickc2c_ll'");
        view2131820825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickc2c_ll(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.submit_btn, "method 'clicksubmit'");
        view2131820829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicksubmit(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_share, "method 'clickll_share'");
        view2131820831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickll_share(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone, "method 'clickphone'");
        view2131820837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickphone(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collect_ll, "method 'clickcollect_ll'");
        view2131820835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickcollect_ll(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_z, "method 'clickll_z'");
        view2131820811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickll_z(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_ll, "method 'clickcomment_ll'");
        view2131820836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickcomment_ll(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_ll, "method 'clickshop_ll'");
        view2131820832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickshop_ll(p0);
            }
        });
        // service_info is wired to s_info_click. Its name breaks the click prefix used elsewhere,
        // so renaming that activity method needs the same rename here.
        view = finder.findRequiredView(source, R.id.service_info, "method 's_info_click'");
        view2131820771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.s_info_click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target becomes null only at the end of a full unbind, so calling unbind twice throws
        // here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field lets the views be released even while the activity object lives on;
        // the activity must not read these fields after unbind.
        target.name = null;
        target.grade = null;
        target.ratingbar = null;
        target.price = null;
        target.shop_image = null;
        target.icon = null;
        target.shop_name = null;
        target.shop_time = null;
        target.shop_site = null;
        target.collect_imag = null;
        target.z_image = null;
        target.feelshop = null;
        target.comment_text = null;
        target.collect_text = null;
        target.z_text = null;
        target.like_num = null;
        target.like_text = null;
        target.gridview = null;
        target.like_more = null;
        target.ed_ll = null;
        target.comment_num = null;
        target.comments_list = null;
        target.comments_text = null;
        target.comments_null = null;
        target.comments_ll = null;
        target.dz = null;
        target.like_image = null;
        target.intro = null;
        target.inventory = null;
        target.recommend_list = null;
        target.viewpage = null;
        target.head_layout = null;
        target.ll_fsp = null;

        // Each listener captures target, so removing it breaks the reference from the view back to
        // the activity. The order matches the constructor: views that also have a field come
        // first, then the listener-only views.
        view2131820805.setOnClickListener(null);
        view2131820805 = null;
        view2131820828.setOnClickListener(null);
        view2131820828 = null;
        view2131820812.setOnClickListener(null);
        view2131820812 = null;
        view2131820834.setOnClickListener(null);
        view2131820834 = null;
        view2131820760.setOnClickListener(null);
        view2131820760 = null;
        view2131820825.setOnClickListener(null);
        view2131820825 = null;
        view2131820829.setOnClickListener(null);
        view2131820829 = null;
        view2131820831.setOnClickListener(null);
        view2131820831 = null;
        view2131820837.setOnClickListener(null);
        view2131820837 = null;
        view2131820835.setOnClickListener(null);
        view2131820835 = null;
        view2131820811.setOnClickListener(null);
        view2131820811 = null;
        view2131820836.setOnClickListener(null);
        view2131820836 = null;
        view2131820832.setOnClickListener(null);
        view2131820832 = null;
        view2131820771.setOnClickListener(null);
        view2131820771 = null;

        // From here on, a repeated unbind fails at the null check above.
        this.target = null;
    }
}
