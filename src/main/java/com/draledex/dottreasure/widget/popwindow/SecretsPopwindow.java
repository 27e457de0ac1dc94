/*
 * Builds a full-screen consent popup from a layout. It sets the title, the button texts and an
 * intro whose two bracketed phrases are tappable links, and wires each action to the caller's
 * Handler or Activity. The popup only posts messages; showing it and acting on the messages are
 * left to the caller.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.draledex.dottreasure.R;

/**
 * First-launch consent: the two links send messages 8 (agreement) and 9 (privacy) to the handler,
 * agreeing sends 10; not agreeing closes the screen.
 */
public class SecretsPopwindow extends android.widget.PopupWindow {
    public View mView;
    public TextView no, ok, title, intro;

    public SecretsPopwindow(final Activity content, final Handler mHandler) {
        super(content);
        mView = LayoutInflater.from(content).inflate(R.layout.popwindow_protocol, null);
        title = (TextView) mView.findViewById(R.id.title);
        intro = (TextView) mView.findViewById(R.id.intro);
        no = (TextView) mView.findViewById(R.id.no);
        ok = (TextView) mView.findViewById(R.id.ok);
        mView.findViewById(R.id.layout_no).setVisibility(View.VISIBLE);
        title.setText("用户协议和隐私政策");
        no.setText("不同意");
        ok.setText("同意");

        // 《用户协议》 is [14,20) and 《隐私政策》 is [21,27) of this text.
        String text = "感谢您使用点宝！请您仔细阅读《用户协议》和《隐私政策》，同意后开始使用我们的服务。";
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(link(content, mHandler, 8), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(link(content, mHandler, 9), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tapped link from flashing a background colour.
        intro.setHighlightColor(0);
        intro.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        intro.setMovementMethod(LinkMovementMethod.getInstance());

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the message but leaves the popup showing.
                mHandler.sendEmptyMessage(10);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                content.finish();
            }
        });

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup receives key input instead of the activity beneath it.
        setFocusable(true);
        // Transparent, so only the inflated layout draws over the activity.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private ClickableSpan link(final Activity content, final Handler handler, final int what) {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                // Links use the blue2 colour resource without an underline.
                paint.setColor(content.getResources().getColor(R.color.blue2));
                paint.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Posts the code given to link, which here is 8 or 9.
                handler.sendEmptyMessage(what);
            }
        };
    }
}
