/*
 * Full-screen payment prompt that shows a total price string, with a close control and a pay
 * button. Each button dismisses the popup and then reports to the host Handler: 101 for close and
 * 102 for the bottom button. The host activity is dimmed from construction until dismissal, when
 * the dismiss listener restores full opacity.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draledex.dottreasure.R;

public class OrderPaymentPopWindow extends PopupWindow{
    private View mMenuView;
    public Context mContext;
    public TextView total_price;
    public Button bottom_button;
    public ImageView close_btn;
    public Handler mHandler;
    public LinearLayout layout;

    public OrderPaymentPopWindow(Activity context, Handler handler, String totalPrice) {
        super(context);
        mContext = context;
        mHandler = handler;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popwindow_payment, null);

        total_price = (TextView) mMenuView.findViewById(R.id.total_price);
        bottom_button = (Button) mMenuView.findViewById(R.id.bottom_button);
        close_btn = (ImageView) mMenuView.findViewById(R.id.close_btn);

        // The total is shown exactly as passed; no formatting or currency is applied here.
        total_price.setText(totalPrice);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first runs the dismiss listener, so the activity alpha is restored
                // before the host reacts to 101.
                dismiss();
                mHandler.sendEmptyMessage(101);
            }
        });
        bottom_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mHandler.sendEmptyMessage(102);
            }
        });

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Returning true swallows touches on the backdrop, so tapping around the dialog does
        // nothing and only the buttons close it.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        backgroundAlpha(context,0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context,1f);
            }
        });
    }

    /**
     * Writes the alpha into the activity window's attributes: 0.5 while the popup is built and 1
     * from the dismiss listener.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

}
