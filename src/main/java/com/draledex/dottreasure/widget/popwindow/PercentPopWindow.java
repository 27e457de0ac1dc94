/*
 * Shows a full-screen popup with a progress bar, a percentage label, a title row and two text
 * buttons, and dims the host activity while it exists. The constructor inflates the layout and
 * wires both buttons to dismiss. It also lowers the activity window alpha to 0.5 straight away,
 * and the dismiss listener sets it back to 1. Callers then use the setters to reveal rows, relabel
 * buttons and push progress values into the views that initView looked up.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draledex.dottreasure.R;

// 带百分比的进度条显示
public class PercentPopWindow extends PopupWindow {
    public View mView;
    public TextView no,ok,title;
    public LinearLayout  layout_no, layout_title;
    private Handler mHandler;
    /**
     * Activity whose window alpha is changed; setNullBackground uses it to undo the dimming
     * without a dismiss.
     */
    public Activity mContent;
    public ProgressBar progress_bar;

    public TextView progress_txt;

    public PercentPopWindow(Activity mContent) {
        super(mContent);
        this.mContent = mContent;
        initView(mContent);
    }

    public PercentPopWindow(Activity mContent, Handler mHandler) {
        super(mContent);
        this.mHandler = mHandler;
        this.mContent = mContent;
        initView(mContent);
    }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_percent, null);

        layout_title = (LinearLayout) mView.findViewById(R.id.layout_title);
        layout_no = (LinearLayout) mView.findViewById(R.id.layout_no);
        title = (TextView) mView.findViewById(R.id.title);
        no = (TextView) mView.findViewById(R.id.no);
        ok = (TextView) mView.findViewById(R.id.ok);
        progress_txt = (TextView) mView.findViewById(R.id.progress_txt);
        progress_bar = (ProgressBar) mView.findViewById(R.id.progress_bar);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Dimming happens when the object is built, not when it is shown, so an instance that is
        // constructed but never shown leaves the activity at half alpha until setNullBackground is
        // called.
        backgroundAlpha(content, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(content, 1f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup. It reads the current
     * attributes, edits alpha and writes them back, so the other window attributes are kept.
     */
    public void backgroundAlpha(Activity mContext, float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    public void setTitle(String str) {
        layout_title.setVisibility(View.VISIBLE);
        title.setText(str);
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
     * Only resizes the popup: true wraps it to its content, false fills the parent as initView
     * does. Focus and touch settings are left as they are.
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
     * Restores full opacity while the popup stays open.
     */
    public void setNullBackground() {
        backgroundAlpha(mContent, 1f);
    }


    // 0-100
    public void setProgress(int progress_int) {
        // Values outside 0..100 are ignored entirely. For 45 the label becomes "45%" and the bar
        // moves to 45. For 0 the bar goes to 0 but the label keeps whatever text it showed before.
        if (progress_int >= 0 && progress_int <= 100) {
            if (progress_int > 0)
                progress_txt.setText(progress_int + "%");
            progress_bar.setProgress(progress_int);
        }
    }

}
