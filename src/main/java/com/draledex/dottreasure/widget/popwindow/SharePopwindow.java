/*
 * Shows a share picker whose option buttons are public fields for the caller to wire; only the
 * dismiss icon is handled here. The popup spans the full width with wrapped height. It dims the
 * activity window when constructed and restores it from the dismiss listener. setShowGroup reveals
 * the group option and its companion view.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.draledex.dottreasure.R;

public class SharePopwindow extends PopupWindow {

    private View mView;
    /**
     * No click listeners are set on these here; the code that creates the popup attaches them.
     */
    public LinearLayout btn_wx, btn_wxquan, btn_qq, btn_group;
    private ImageView share_dismiss;
    private View view_group;


    public SharePopwindow(Activity content) {
        super(content);
        initView(content);
    }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_share, null);

        btn_wx = mView.findViewById(R.id.btn_wx);
        btn_wxquan = mView.findViewById(R.id.btn_wxquan);
        btn_qq = mView.findViewById(R.id.btn_qq);
        btn_group = mView.findViewById(R.id.btn_group);
        view_group = mView.findViewById(R.id.view_group);

        share_dismiss = mView.findViewById(R.id.share_dismiss);

        share_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.setContentView(mView);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // Height wraps the content, unlike the full-screen share cards.
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // The window is dimmed at construction, so it stays at half opacity until this popup is
        // dismissed.
        backgroundAlpha(content, 0.5f);
        //添加pop窗口关闭事件
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(content,1f);
            }
        });
    }


    public void backgroundAlpha(Activity content,float bgAlpha)
    {
        WindowManager.LayoutParams lp = content.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        content.getWindow().setAttributes(lp);
    }

    /**
     * Makes the group button and view_group visible. Nothing here hides them again, so their
     * initial state comes from the layout.
     */
    public void setShowGroup(){
        btn_group.setVisibility(View.VISIBLE);
        view_group.setVisibility(View.VISIBLE);
    }
}
