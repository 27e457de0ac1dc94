/*
 * A popup that shows an article's status and lets the user switch it between public and delisted.
 * The constructor stores the Handler, the status and a count. initView then inflates the layout,
 * shows the count in parentheses and highlights the option that matches the status. Tapping either
 * option updates the highlight, the label and type, sends an empty Handler message (999 for
 * public, 888 for delisted) and dismisses. The activity window is dimmed to half alpha on
 * construction, and the dismiss listener sets it back to full.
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
import android.widget.TextView;

import com.draledex.dottreasure.R;

public class ArticleStatusPopWindow extends PopupWindow {
    public View mView;
    private Handler mHandler;
    public Activity mContent;
    public LinearLayout layout;
    public TextView text;
    public TextView num;
    public TextView gk_text;
    public TextView xj_text;
    /**
     * Holds the current status. CANCEL means delisted and any other value is shown as public; the
     * click handlers set it to PUTAWAY or CANCEL.
     */
    public String type = "";
    public String count = "";

    /**
     * status must be non-null because initView calls equals on it. c is shown as given, so "12"
     * appears as (12) and null as (null).
     */
    public ArticleStatusPopWindow(Activity context,Handler handler,String status,String c) {
        super(context);
        mHandler = handler;
        mContent = context;
        type = status;
        count = c;
        initView(context);
    }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_articlestatus, null);
        layout = (LinearLayout) mView.findViewById(R.id.layout);
        text = (TextView) mView.findViewById(R.id.text);
        num = (TextView) mView.findViewById(R.id.num);
        gk_text = (TextView) mView.findViewById(R.id.gk_text);
        xj_text = (TextView) mView.findViewById(R.id.xj_text);
        num.setText("(" + count + ")");
        // Only the exact string CANCEL gives the delisted look. Any other status, including an
        // empty one, gives the public look.
        if (type.equals("CANCEL")) {
            xj_text.setTextColor(mContent.getResources().getColor(R.color.main_yellow8));
            gk_text.setTextColor(mContent.getResources().getColor(R.color.black3));
            text.setText("已下架");
        } else {
            xj_text.setTextColor(mContent.getResources().getColor(R.color.black3));
            gk_text.setTextColor(mContent.getResources().getColor(R.color.main_yellow8));
            text.setText("已公开");
        }
        gk_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xj_text.setTextColor(mContent.getResources().getColor(R.color.black3));
                gk_text.setTextColor(mContent.getResources().getColor(R.color.main_yellow8));
                text.setText("已公开");
                // type is updated before the message goes out, so a handler that reads this
                // popup's type sees the new value.
                type = "PUTAWAY";
                mHandler.sendEmptyMessage(999);
                dismiss();
            }
        });
        xj_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xj_text.setTextColor(mContent.getResources().getColor(R.color.main_yellow8));
                gk_text.setTextColor(mContent.getResources().getColor(R.color.black3));
                text.setText("已下架");
                type = "CANCEL";
                mHandler.sendEmptyMessage(888);
                dismiss();
            }
        });
        // 设置弹出窗体的View
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        // Dimming happens at construction, not when the popup is shown, so the activity stays at
        // half alpha until this popup is dismissed.
        backgroundAlpha(content, 0.5f);
        // Sets the activity window back to full alpha on every dismiss, whether it comes from an
        // option tap or elsewhere.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(content, 1f);
            }
        });
    }

    /**
     * 此方法用来设置弹框背景的透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Reads the window attributes, changes only alpha and writes them back. 0.5 dims the whole
        // activity window and 1 restores it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

}
