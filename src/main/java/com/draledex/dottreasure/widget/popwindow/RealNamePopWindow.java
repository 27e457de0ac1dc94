/*
 * Shows a full-screen popup with a close icon and a "go" view, and dims the host activity while it
 * exists. initView inflates the layout and wires close to dismiss. It makes the content swallow
 * every touch, lowers the activity window alpha to 0.5 and registers a dismiss listener that
 * restores it to 1. The public go and layout views get no listener here, so any action for them
 * has to be attached on those fields.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draledex.dottreasure.R;

public class RealNamePopWindow extends PopupWindow {
    private View mMenuView;
    public Context mContext;
    public LinearLayout layout;
    public TextView go;
    public ImageView close;

    public RealNamePopWindow(Activity context) {
        super(context);
        mContext = context;
        initView(context);
    }

    private void initView(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popwindow_realname, null);
        close = (ImageView) mMenuView.findViewById(R.id.close);
        go = (TextView) mMenuView.findViewById(R.id.go);
        layout = (LinearLayout) mMenuView.findViewById(R.id.layout);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNamePopWindow.this.dismiss();
            }
        });


        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // consume all touches so taps outside the content do nothing
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Dimming starts as soon as the object is built, not when it is shown. The dismiss
        // listener below is the only place in this class that brings the alpha back.
        backgroundAlpha(context, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * Alters the alpha of the activity's own window, so the whole activity behind the popup fades.
     * The other attributes are read and written back unchanged.
     */
    public void backgroundAlpha(Activity mContext, float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }


}
