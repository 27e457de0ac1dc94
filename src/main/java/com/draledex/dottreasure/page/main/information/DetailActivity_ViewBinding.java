/*
 * Fills DetailActivity's bound fields with views found in the source and attaches debounced click
 * handlers for the close and share buttons. unbind undoes all of it. Every lookup is required, so
 * a layout missing any of these ids fails at bind time rather than later. The close and share
 * views are kept in fields only so that unbind can clear their listeners.
 */
package com.draledex.dottreasure.page.main.information;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.page.main.information.other.ObservableScrollView;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
    protected T target;
    private View closeView;
    private View shareView;

    public DetailActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.activity_detail_cover = finder.findRequiredViewAsType(source, R.id.activity_detail_cover, "field 'activity_detail_cover'", SimpleDraweeView.class);
        target.wv_web_content = finder.findRequiredViewAsType(source, R.id.wv_web_content, "field 'wv_web_content'", WebView.class);
        target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ObservableScrollView.class);
        target.take_place = finder.findRequiredView(source, R.id.take_place, "field 'take_place'");
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.intro = finder.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
        // btn_close is looked up once and serves both as the cast ImageView field and as the click
        // source that calls clickback.
        View view = finder.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'clickback'");
        target.btn_close = finder.castView(view, R.id.btn_close, "field 'btn_close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickback(view);
            }
        });
        // share_btn has no field; it is bound only so that its click forwards to click_share.
        view = finder.findRequiredView(source, R.id.share_btn, "method 'click_share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click_share(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works only once. It nulls target at the end, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.activity_detail_cover = null;
        target.wv_web_content = null;
        target.scrollView = null;
        target.take_place = null;
        target.title = null;
        target.intro = null;
        target.btn_close = null;

        closeView.setOnClickListener(null);
        closeView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        this.target = null;
    }
}
