/*
 * Connects WebActivity to its layout. The binding looks up the WebView, the title text and the
 * iv_back view, and routes iv_back clicks to clickback. unbind undoes all of it.
 */
package com.draledex.dottreasure.page.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.draledex.dottreasure.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View view2131296836;

    public WebActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type.
        target.wv_web_content = finder.findRequiredViewAsType(source, R.id.wv_web_content, "field 'wv_web_content'", WebView.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "method 'clickback'");
        view2131296836 = view;
        // The debouncing listener ignores repeat taps in quick succession, so a double tap does
        // not call clickback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickback(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields and the listener drops the links between the activity and its views
        // once bindings are released.
        target.wv_web_content = null;
        target.title = null;

        view2131296836.setOnClickListener(null);
        view2131296836 = null;
        this.target = null;
    }
}
