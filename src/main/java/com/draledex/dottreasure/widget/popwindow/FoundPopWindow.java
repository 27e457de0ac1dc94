/*
 * Shows a full-screen message popup with a title and body text, and dims the host activity until
 * it is dismissed. All setup happens in the constructor. The close view and the layout are exposed
 * as public fields, and the constructor attaches no click handler to close.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draledex.dottreasure.R;

public class FoundPopWindow extends PopupWindow{
    private View mMenuView;
    public Context mContext;
    public LinearLayout layout;
    public TextView close;
    public TextView vtitle;
    public TextView vcontent;

    public FoundPopWindow(Activity context, String title, String content) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popwindow_found, null);

        close = (TextView) mMenuView.findViewById(R.id.close);
        layout = (LinearLayout) mMenuView.findViewById(R.id.layout);

        vtitle = (TextView) mMenuView.findViewById(R.id.title);
        vcontent = (TextView) mMenuView.findViewById(R.id.content);

        vtitle.setText(title);
        vcontent.setText(content);


        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Touches that reach the root view are all consumed, so taps on empty areas neither fall
        // through to the activity nor count as outside touches.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Dimming happens at construction, not at show. Only the dismiss listener sets alpha back
        // to 1.
        backgroundAlpha(context,0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context,1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims it behind the popup and 1 restores it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

}
