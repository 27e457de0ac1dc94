/*
 * Provides a reusable full-screen dialog popup with an optional title, intro text and no/ok
 * buttons, whose texts and visibility the caller sets after construction. Both constructors run
 * the same initView. It binds the views, lets the no button dismiss, dims the activity window and
 * restores it on dismiss. The ok button gets no listener here, so callers attach one through the
 * public field.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;

public class TemplatePopWindow extends PopupWindow {

    public View mView;
    public LinearLayout layout_title,layout_no;
    public TextView title, intro, no, ok;

    public Activity mContent;
    /**
     * Only stored; the one-argument constructor leaves it null.
     */
    private Handler mHandler;

    public TemplatePopWindow(Activity content, Handler handler) {
        super(content);
        this.mHandler = handler;
        this.mContent = content;
        initView(content);
    }

    public TemplatePopWindow(Activity content) {
        super(content);
        this.mContent = content;
        initView(content);
    }

    private  void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_template, null);
        layout_title = mView.findViewById(R.id.layout_title);
        layout_no = mView.findViewById(R.id.layout_no);

        title = mView.findViewById(R.id.title);
        intro = mView.findViewById(R.id.intro);
        no = mView.findViewById(R.id.no);
        ok = mView.findViewById(R.id.ok);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setContentView(mView);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        backgroundAlpha(content, 0.5f);
        //添加pop窗口关闭事件
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(content,1f);
            }
        });
    }


    /**
     * Same window-alpha helper as the share popups: 0.5 on creation, 1 on dismiss.
     */
    public void backgroundAlpha(Activity content,float bgAlpha)
    {
        WindowManager.LayoutParams lp = content.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        content.getWindow().setAttributes(lp);
    }

    public void setTitle(String s){
        layout_title.setVisibility(View.VISIBLE);
        title.setText(s);
        // Showing the title also sets the intro padding to left 20, top 25, right 20, bottom 50
        // pixels.
        intro.setPadding(20,25,20,50);
    }

    public void setIntro(String s){
        intro.setText(s);
    }

    public void setNo(String s){
        layout_no.setVisibility(View.VISIBLE);
        no.setText(s);
    }

    /**
     * Reveals the no row and keeps whatever text the layout gives it.
     */
    public void setNo(){
        layout_no.setVisibility(View.VISIBLE);
    }

    public void setOk(String s){
        ok.setText(s);
    }


    /**
     * True shrinks the popup to its content size and false restores full screen. The Boolean is
     * unboxed, so a null argument throws a NullPointerException.
     */
    public void setCancelable(Boolean isWhite){
        if(isWhite) {
            setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
            setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        }else {
            setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        }
    }

    public void setNullBackground(){
        // Restores full window opacity without dismissing, so the popup stays open over an
        // undimmed screen; a later dismiss sets alpha to 1 again.
        backgroundAlpha(mContent, 1f);
    }
}
