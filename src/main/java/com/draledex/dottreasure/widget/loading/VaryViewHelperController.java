/*
 * Drives an IVaryViewHelper to replace a content view with stock state pages: a network error page
 * with retry, several empty-data variants, and a loading page. restore puts the original content
 * back. Every show method follows the same order: inflate a layout through the helper, fill in or
 * wire its child views, then pass it to helper.showLayout. The View constructor wraps the view in
 * a VaryViewHelper, while the other constructor accepts any helper. Taps are reported outward
 * through a listener, a Handler message with what 1001, or by finishing an Activity.
 */
package com.draledex.dottreasure.widget.loading;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draledex.dottreasure.R;

/**
 * 用于实现当加载数据为空时，显示缺省界面的帮助类
 */
public class VaryViewHelperController {
    private IVaryViewHelper helper;
    private AnimationDrawable mDrawableAnim;
    private ImageView mImageView;
    public ImageView iv_no_data;

    /**
     * Wraps the given content view in a VaryViewHelper and delegates to the helper constructor.
     */
    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    public VaryViewHelperController(IVaryViewHelper helper) {
        super();
        this.helper = helper;
    }

    /**
     * 显示错误视图，点击重试按钮时回调传入的监听器
     */
    public void showNetworkError(View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.pager_error);
        Button failureRetryButton = (Button) layout
                .findViewById(R.id.pager_error_loadingAgain);
        // With a null listener the error page still appears, but the retry button gets no click
        // handler.
        if (onClickListener != null)
            failureRetryButton.setOnClickListener(onClickListener);
        helper.showLayout(layout);
    }

    /**
     * 显示数据为空视图
     */
    public void showEmpty(final String notify) {
        View layout = helper.inflate(R.layout.page_no_data);
        TextView tipTextView = (TextView) layout.findViewById(R.id.tv_no_data);
        // A null or empty notify keeps whatever tip text the page_no_data layout already holds.
        if (!TextUtils.isEmpty(notify)) {
            tipTextView.setText(notify);
        }
        helper.showLayout(layout);
    }

    /**
     * 显示数据为空视图
     */
    public void showEmptyForImage(int image) {
        View layout = helper.inflate(R.layout.page_no_data);
        ImageView tipTextView = (ImageView) layout.findViewById(R.id.iv_no_data);
        // FIT_CENTER scales the given drawable resource to fit the image view while keeping its
        // aspect ratio.
        tipTextView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tipTextView.setImageResource(image);
        TextView mTextView = (TextView) layout.findViewById(R.id.tv_no_data);
        // The tip text is blanked, so only the image shows the empty state.
        mTextView.setText("");
        helper.showLayout(layout);
    }


    /**
     * 显示数据为空视图
     */
    public void showEmpty(final String notify, final Handler myhandler) {
        View layout = helper.inflate(R.layout.page_no_data);
        TextView tipTextView = (TextView) layout.findViewById(R.id.tv_no_data);
        // Only the exact text 重新获取 turns the tip into a tappable button that sends message 1001 to
        // myhandler, so myhandler must be non-null in that case.
        if (!TextUtils.isEmpty(notify) && notify.equals("重新获取")) {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(notify);
            tipTextView.setBackgroundResource(R.drawable.regain_bg);
            tipTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myhandler.sendEmptyMessage(1001);

                }
            });
        } else {
            // Any other text, including null or empty, replaces the layout's default tip text.
            tipTextView.setText(notify);
            tipTextView.setVisibility(View.VISIBLE);
        }

        helper.showLayout(layout);
    }

    /**
     * 显示数据为空视图
     */
    public void showEmptyGoto(String text, final Handler myhandler, String btnText) {
        // Uses the page_no_goto layout. text and btnText are set as given, and a tap on the button
        // sends message 1001 to myhandler.
        View layout = helper.inflate(R.layout.page_no_goto);
        TextView title = (TextView) layout.findViewById(R.id.intro);
        title.setText(text);
        TextView btn = (TextView) layout.findViewById(R.id.btn);
        btn.setText(btnText);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myhandler.sendEmptyMessage(1001);
            }
        });
        helper.showLayout(layout);
    }

    /**
     * 显示数据为空视图，点击按钮以结果码 205 关闭当前界面
     */
    public void showEmptyMain(final String notify, final Activity activity) {
        View layout = helper.inflate(R.layout.page_no_main);
        TextView tipTextView = (TextView) layout.findViewById(R.id.tv_no_data);
        final TextView go_main = (TextView) layout.findViewById(R.id.page_gomain);
        if (!TextUtils.isEmpty(notify)) {
            tipTextView.setText(notify);
        }
        go_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Sets result code 205 with an empty Intent before finishing, so the activity that
                // started this one receives 205 in onActivityResult.
                activity.setResult(205, intent);
                activity.finish();

            }
        });
        helper.showLayout(layout);
    }

    /**
     * 显示数据为空视图
     */
    public void showEmpty(final String notify,
                          ViewGroup.LayoutParams lp) {
        View layout = helper.inflate(R.layout.page_no_data);
        // The caller's LayoutParams are set on the inflated page before showLayout receives it.
        layout.setLayoutParams(lp);
        TextView tipTextView = (TextView) layout.findViewById(R.id.tv_no_data);
        if (!TextUtils.isEmpty(notify)) {
            tipTextView.setText(notify);
        }

        helper.showLayout(layout);
    }

    /**
     * 显示正在加载视图
     */
    public void showLoading() {

        // The loading page is shown as inflated. Call restore, or another show method, to replace
        // it.
        View layout = helper.inflate(R.layout.pager_loading);
        helper.showLayout(layout);

    }

    /**
     * 还原初始视图
     */
    public void restore() {
        // The helper's restoreView puts the original content view back in place of whichever page
        // is showing.
        helper.restoreView();
    }

}
