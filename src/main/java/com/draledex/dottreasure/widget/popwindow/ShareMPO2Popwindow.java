/*
 * Builds a full-screen share card popup for an ArticleDetailsModel, filled from the model's image
 * and price fields. initView inflates the layout and sizes each block as a fraction of one card
 * width taken from MyDefault.ScreenWidth. It then picks a priced or unpriced look and wires the
 * buttons. The activity window is dimmed as soon as the popup is built, and the dismiss listener
 * restores it. Button presses go to the caller's handler as delayed messages, and the close button
 * also dismisses the popup.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.CommonTools;

public class ShareMPO2Popwindow extends PopupWindow {

    private View mView;
    public LinearLayout layout;
    public RelativeLayout price_layout;
    public ImageView no_price_layout;
    public SimpleDraweeView code_image;

    /**
     * Both click listeners call this directly, so it must be non-null by the time share or close
     * is pressed.
     */
    Handler mHandler;
    ArticleDetailsModel model;

    public ShareMPO2Popwindow(Activity content, ArticleDetailsModel model, Handler handler) {
        super(content);
        this.mHandler = handler;
        this.model = model;
        initView(content);
    }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_share_mpo2, null);
        int width = MyDefault.ScreenWidth;
        // Card width in pixels, using integer math that multiplies before dividing: a 1080 px
        // screen gives 1080*692/750 = 996.
        int v_width = width * 692 / 750;  // 这是 背景图的大小
        layout = mView.findViewById(R.id.layout);
        layout.getLayoutParams().width = v_width;
        layout.getLayoutParams().height = v_width;

        LinearLayout layout_content = mView.findViewById(R.id.layout_content);
        LinearLayout bottom_layout = mView.findViewById(R.id.bottom_layout);  //底部

        TextView top_text = mView.findViewById(R.id.top_text);
        TextView price = mView.findViewById(R.id.price);
        TextView dis = mView.findViewById(R.id.dis);
        TextView dis_price = mView.findViewById(R.id.dis_price);
        price_layout = mView.findViewById(R.id.has_price_layout);
        no_price_layout = mView.findViewById(R.id.no_price_layout);

        layout_content.getLayoutParams().width = v_width;
        // Three fifths of the card minus 15 px: for a 996 px card, 996*3/5 truncates to 597, which
        // gives 582.
        layout_content.getLayoutParams().height = v_width * 3/5 - 15;
        layout_content.setPadding(16, 16, 0, 0);

        code_image = mView.findViewById(R.id.code_image);
        code_image.getLayoutParams().width = v_width * 3/5;
        code_image.getLayoutParams().height = v_width * 3/5;

        top_text.getLayoutParams().width = v_width;
        // Strip heights are ratios over 750 of the card width: 996*90/750 truncates to 119 here,
        // and 996*100/750 to 132 for the bottom strip.
        top_text.getLayoutParams().height = v_width * 90/ 750;

        bottom_layout.getLayoutParams().width = v_width;
        bottom_layout.getLayoutParams().height = v_width * 100/ 750;

        CommonTools.loadImage(code_image, model.image);

        // An empty or null price switches to the unpriced look. The price block and bottom strip
        // are hidden, and the card loses 200/750 of its width in height on a white background: 996
        // - 265 = 731 px.
        if (TextUtils.isEmpty(model.price)){
            price_layout.setVisibility(View.GONE);
            no_price_layout.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.GONE);
            layout.getLayoutParams().height = v_width - v_width * 200/750;
            layout.setBackgroundColor(content.getResources().getColor(R.color.white));
        }else {
            price_layout.setVisibility(View.VISIBLE);
            no_price_layout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
        }

        // These texts are set in both branches, so in the unpriced case they fill views that are
        // hidden.
        dis_price.setText("原价￥"+model.price);
        dis.setText(model.discount);
        price.setText("￥"+model.discount_price);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setContentView(mView);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Dimming happens here, at construction rather than at show time, so the window stays at
        // half opacity until this popup is dismissed.
        backgroundAlpha(content, 0.5f);
        //添加pop窗口关闭事件
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(content,1f);
            }
        });

        mView.findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 1005;
                message.obj = model;
                // The share message carries the model as obj and arrives 500 ms later, and the
                // popup stays open.
                mHandler.sendMessageDelayed(message, 500);
            }
        });

        mView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close message is queued first, then dismiss runs the listener that restores
                // the window alpha.
                mHandler.sendEmptyMessageDelayed(1001, 500);
                dismiss();
            }
        });
    }


    public void backgroundAlpha(Activity content,float bgAlpha)
    {
        // Sets the alpha of the whole activity window through its attributes: 0.5 dims everything
        // behind the popup and 1 restores it.
        WindowManager.LayoutParams lp = content.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        content.getWindow().setAttributes(lp);
    }


}
