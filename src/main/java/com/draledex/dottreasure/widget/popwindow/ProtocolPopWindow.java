/*
 * Shows a full-screen consent popup asking the user to read two agreements before login or
 * registration, with both agreement names in the intro turned into tappable links. initView
 * inflates the layout and sets a fixed title. It builds a SpannableString whose two ClickableSpans
 * each open a WebActivity page, and dims the host activity to 0.5 alpha until dismiss restores it.
 * Only the "no" view gets a dismiss handler here, so any action for the public ok view has to be
 * set on that field. The setters can replace the title, intro and button texts afterwards.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.page.webview.WebActivity;

public class ProtocolPopWindow extends PopupWindow {
    public View mView;
    public TextView no,ok,title,intro;
    public LinearLayout  layout_no, layout_title;
    private Handler mHandler;
    public Activity mContent;

    public ProtocolPopWindow(Activity mContent) {
        super(mContent);
        this.mContent = mContent;
        initView(mContent);
    }

    public ProtocolPopWindow(Activity mContent, Handler mHandler) {
        super(mContent);
        this.mHandler = mHandler;
        this.mContent=mContent;
        initView(mContent);
    }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_protocol, null);

        layout_title = (LinearLayout) mView.findViewById(R.id.layout_title);
        layout_no = (LinearLayout) mView.findViewById(R.id.layout_no);
        title = (TextView) mView.findViewById(R.id.title);
        intro = (TextView) mView.findViewById(R.id.intro);
        no = (TextView) mView.findViewById(R.id.no);
        ok = (TextView) mView.findViewById(R.id.ok);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        title.setText("请阅读并同意以下协议");

        String content2 = "为保障您的个人信息安全,使用登录和注册功能需要您先阅读并同意《用户协议》及《隐私政策》";
        SpannableString spannableString = new SpannableString(content2);
        // Both spans draw the same way, in blue2 with no underline, so the links stand out only by
        // colour. They differ only in the page they open.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(content.getResources().getColor(R.color.blue2));
                paint.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                WebActivity.openPage(content, "加载中...", "http://app.example/jewelry/about/agreement.html");

            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(content.getResources().getColor(R.color.blue2));
                paint.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                WebActivity.openPage(content, "加载中...", "http://app.example/jewelry/about/privacy.html");


            }
        };
        // 《用户协议》 and 《隐私政策》 in content2
        spannableString.setSpan(clickableSpan, 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The offsets are fixed character positions in content2, with the end exclusive. Any
        // change to that sentence means recounting them, or the links will cover the wrong
        // characters.
        spannableString.setSpan(clickableSpan3,37,43,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A highlight colour of 0 is fully transparent, so tapping a link shows no selection
        // flash.
        intro.setHighlightColor(0);
        intro.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        intro.setMovementMethod(LinkMovementMethod.getInstance());



        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dimming starts at construction; the dismiss listener below is what returns the activity
        // to full opacity.
        backgroundAlpha(content, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(content, 1f);
            }
        });
    }

    public void backgroundAlpha(Activity mContext, float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    public void setTitle(String str) {
        layout_title.setVisibility(View.VISIBLE);
        title.setText(str);
        // These padding values are raw pixels, not dp.
        intro.setPadding(20,25,20,50);
    }

    /**
     * Setting a plain String replaces the SpannableString, so the two links no longer respond
     * after this call.
     */
    public void setIntro(String str) {

        intro.setText(str);
    }

    public void setNo(String str) {
        layout_no.setVisibility(View.VISIBLE);
        no.setText(str);
    }

    public void setNo() {
        layout_no.setVisibility(View.VISIBLE);
    }

    public void setOk(String str) {
        ok.setText(str);
    }


    /**
     * Only switches between wrap-content and full-screen size; focus and touch handling stay
     * unchanged.
     */
    public void setCancelable(Boolean cancelable) {
        if (cancelable) {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Undoes the dimming without closing the popup.
     */
    public void setNullBackground() {
        backgroundAlpha(mContent, 1f);
    }


}
