/*
 * Full-screen popup shown after a successful payment. It displays a caller-supplied text and
 * offers a close button and an order button. Close dismisses and sends 103 to the host Handler;
 * the order button sends 104 and then dismisses. The content card's height is derived from the
 * screen width so the card keeps a fixed shape, and the host activity stays dimmed until
 * dismissal.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.MyUtils;

/**
 * 支付成功 popwindow
 */
public class OrderPaymentSuccPopWindow extends PopupWindow{
    private View mMenuView;
    public Context mContext;
    public TextView total_price;
    public Button bottom_button, close_btn;
    public Handler mHandler;
    public RelativeLayout layout;

    public OrderPaymentSuccPopWindow(Activity context, Handler handler, String totalPrice) {
        super(context);
        mContext = context;
        mHandler = handler;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popwindow_payment_succ, null);

        // This field refers to the txt_info view and receives the totalPrice string unchanged.
        total_price = (TextView) mMenuView.findViewById(R.id.txt_info);
        bottom_button = (Button) mMenuView.findViewById(R.id.order_button);
        close_btn = (Button) mMenuView.findViewById(R.id.close_btn);

        layout = (RelativeLayout) mMenuView.findViewById(R.id.layout);
        // Keeps a 2955:2255 width-to-height ratio over the screen width less 80 dp. Multiplying
        // before dividing limits integer truncation. Example: ScreenWidth 1080 with dip2px
        // returning 240 gives 2255*840/2955 = 641 px.
        layout.getLayoutParams().height = 2255*(MyDefault.ScreenWidth-MyUtils.dip2px(context,80))/2955;

        total_price.setText(totalPrice);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mHandler.sendEmptyMessage(103);
            }
        });
        bottom_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the message is queued before dismiss. If the host handler runs on this same
                // thread, it handles 104 only after this click returns, when alpha has already
                // been restored.
                mHandler.sendEmptyMessage(104);
                dismiss();
            }
        });
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Touches not taken by a child view are consumed, so taps on the backdrop do nothing.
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
     * Sets the alpha of the whole activity window. It is applied at 0.5 at construction and set
     * back to 1 by the dismiss listener.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

}
