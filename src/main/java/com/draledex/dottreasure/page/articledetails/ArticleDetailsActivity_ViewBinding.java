/*
 * Binds the views of the ArticleDetailsActivity layout into the activity's fields and attaches
 * debounced click handlers; ArticleDetailsActivity_ViewBinder's bind creates it. The constructor
 * looks up each id in source through the Finder. It keeps the seven views that received a listener
 * in fields, so unbind can later remove those listeners, null the activity's view fields and then
 * null target. None of these seven listener views is stored on the activity itself; they live only
 * in this object.
 */
package com.draledex.dottreasure.page.articledetails;

import android.support.v4.view.ViewPager;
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
import com.draledex.dottreasure.widget.FullExpandedList;

public class ArticleDetailsActivity_ViewBinding<T extends ArticleDetailsActivity> implements Unbinder {
    /**
     * The activity being bound. It is null only after unbind, and the check in unbind relies on
     * that.
     */
    protected T target;

    /**
     * Each field keeps one listener-only view. The activity has no field for any of them, so
     * unbind can reach them only through here.
     */
    private View view2131820760;
    private View view2131820831;
    private View view2131820837;
    private View view2131820835;
    private View view2131820804;
    private View view2131820836;
    private View view2131820832;

    /**
     * Each lookup throws when its id is missing or has the wrong type, and uses the description
     * string in the message. Binding stops at the first failure, and the earlier fields stay set.
     */
    public ArticleDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.grade = finder.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
        target.ratingbar = finder.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.shop_image = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shop_image'", SimpleDraweeView.class);
        target.shop_name = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
        target.shop_time = finder.findRequiredViewAsType(source, R.id.shop_time, "field 'shop_time'", TextView.class);
        target.shop_site = finder.findRequiredViewAsType(source, R.id.shop_site, "field 'shop_site'", TextView.class);
        target.comment_num = finder.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
        target.intro = finder.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
        target.collect_imag = finder.findRequiredViewAsType(source, R.id.collect_imag, "field 'collect_imag'", ImageView.class);
        // image_list and comment_list are bound as FullExpandedList, so the views with these ids
        // must be that widget type or the typed lookup fails.
        target.image_list = finder.findRequiredViewAsType(source, R.id.image_list, "field 'image_list'", FullExpandedList.class);
        target.comment_list = finder.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", FullExpandedList.class);
        target.viewpage = finder.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
        target.head_layout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", LinearLayout.class);
        target.ll_null = finder.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        target.ll_fsp = finder.findRequiredViewAsType(source, R.id.ll_fsp, "field 'll_fsp'", LinearLayout.class);
        target.xj_text = finder.findRequiredViewAsType(source, R.id.xj_text, "field 'xj_text'", TextView.class);
        // Listener-only binding: the view is fetched untyped and kept in this object, and its
        // handler passes the clicked view to clickback on the captured target.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
        view2131820760 = view;
        // Debounced, so repeated taps before ButterKnife's posted re-enable runs produce a single
        // clickback call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickback(p0);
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
        // clickmore_comment is the only handler here that ArticleDetailsActivityNew_ViewBinding
        // does not also wire.
        view = finder.findRequiredView(source, R.id.more_comment, "method 'clickmore_comment'");
        view2131820804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickmore_comment(p0);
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
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.grade = null;
        target.ratingbar = null;
        target.price = null;
        target.shop_image = null;
        target.shop_name = null;
        target.shop_time = null;
        target.shop_site = null;
        target.comment_num = null;
        target.intro = null;
        target.collect_imag = null;
        target.image_list = null;
        target.comment_list = null;
        target.viewpage = null;
        target.head_layout = null;
        target.ll_null = null;
        target.ll_fsp = null;
        target.xj_text = null;

        // Removing each listener drops its captured reference to the activity, so these views no
        // longer keep it reachable.
        view2131820760.setOnClickListener(null);
        view2131820760 = null;
        view2131820831.setOnClickListener(null);
        view2131820831 = null;
        view2131820837.setOnClickListener(null);
        view2131820837 = null;
        view2131820835.setOnClickListener(null);
        view2131820835 = null;
        view2131820804.setOnClickListener(null);
        view2131820804 = null;
        view2131820836.setOnClickListener(null);
        view2131820836 = null;
        view2131820832.setOnClickListener(null);
        view2131820832 = null;

        this.target = null;
    }
}
