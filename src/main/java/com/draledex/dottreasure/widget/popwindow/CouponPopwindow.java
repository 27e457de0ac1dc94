/*
 * Shows a full-screen popup for redeeming a coupon. It draws the first code of the given
 * CouponModel as a QR image, shows that code and the title as text, and dims the host activity
 * while open. Closing sends message 1001 to the host handler and then dismisses; the dismiss
 * listener restores the activity's brightness.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.mypage.coupon.CouponModel;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.ZXingUtils;

public class CouponPopwindow extends PopupWindow{
    private View mView;
    CouponModel model;
    Handler mHandler;
    public CouponPopwindow(Activity content , CouponModel model, Handler handler) {
        super(content);
        this.mHandler = handler;
        this.model = model;
        initView(content);
    }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_coupon, null);
        LinearLayout layout = (LinearLayout) mView.findViewById(R.id.layout);
        layout.getLayoutParams().width = MyDefault.ScreenWidth*518/750;
        // This equals ScreenWidth*657/750, because 388500 is 750*518, so the card keeps a 518:657
        // shape. For ScreenWidth 1080 it is 745 by 946 px, and the intermediate product
        // 1080*657*518, about 3.7e8, stays within int range.
        layout.getLayoutParams().height = (MyDefault.ScreenWidth*657)*518/388500;

        TextView title = (TextView) mView.findViewById(R.id.title);
        TextView info = (TextView) mView.findViewById(R.id.info);
        TextView code = (TextView) mView.findViewById(R.id.code);
        SimpleDraweeView code_image = (SimpleDraweeView) mView.findViewById(R.id.code_image);
        code_image.getLayoutParams().width = MyDefault.ScreenWidth*330/750;
        code_image.getLayoutParams().height = MyDefault.ScreenWidth*330/750;
        // Only the first entry of code_list is encoded and shown. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        Bitmap qrImage = ZXingUtils.createQRImage(model.code_list.get(0), MyDefault.ScreenWidth * 330/750, MyDefault.ScreenWidth*330/750);
        CommonTools.loadImage(code_image,qrImage);
        title.setText(model.title);
        // The info line is a fixed prefix followed by the coupon title.
        info.setText("您正在消费一张"+model.title);
        code.setText(model.code_list.get(0));

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        backgroundAlpha(content,0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(content,1f);
            }
        });
        mView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument is an absolute uptime, not a delay. 100 ms after boot is
                // already past, so 1001 is queued for immediate delivery. dismiss then runs
                // synchronously and restores alpha before the host handles the message.
                mHandler.sendEmptyMessageAtTime(1001,100);
                dismiss();
            }
        });
    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

}
