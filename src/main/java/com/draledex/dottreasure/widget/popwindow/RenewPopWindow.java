/*
 * Shows a full-screen popup with an intro text, an image and a "go" image, and dims the host
 * activity while it exists. initView inflates the layout, looks up the views into public fields
 * and makes the content consume every touch. It sets the activity window alpha to 0.5, which is
 * restored to 1 on dismiss. This class sets no click handler and never calls dismiss itself, so
 * closing and the go action depend on listeners set on the public fields.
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

public class RenewPopWindow extends PopupWindow {



    public Context mContext;
    private View mMenuView;

    public LinearLayout layout;
    public LinearLayout ll_blck;
    public TextView intro;
    public ImageView image;
    public ImageView go;

    public RenewPopWindow(Activity context) {
        super(context);
        mContext = context;
        initView(context);
    }

    private void initView(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.popwindow_renew, null);

        intro = (TextView) mMenuView.findViewById(R.id.intro);
        ll_blck = (LinearLayout) mMenuView.findViewById(R.id.ll_blck);
        image = (ImageView) mMenuView.findViewById(R.id.image);
        go = (ImageView) mMenuView.findViewById(R.id.go);


        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Transparent, so only the inflated layout is visible; the dimming comes from the activity
        // alpha, not from this drawable.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // consume all touches so taps outside the content do nothing
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Dims at construction time, so building the popup without later dismissing it leaves the
        // activity at half opacity.
        backgroundAlpha(context, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * Reads the activity window's attributes, changes only alpha and writes them back.
     */
    public void backgroundAlpha(Activity mContext, float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }


}
