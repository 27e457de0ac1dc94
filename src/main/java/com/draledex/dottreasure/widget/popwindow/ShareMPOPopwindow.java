/*
 * Builds a full-screen share card popup for an ArticleDetailsModel, showing its title, its image,
 * a fixed placeholder image, a logo and a price area. initView scales every block from one card
 * width derived from MyDefault.ScreenWidth and chooses among three price displays. It then wires
 * share, save and close buttons that post delayed messages to the caller's handler. The activity
 * window is dimmed when the popup is constructed and returns to full opacity through the dismiss
 * listener; among the buttons, only close dismisses.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.CommonTools;

public class ShareMPOPopwindow extends PopupWindow {

    private View mView;
    public LinearLayout layout;
    public SimpleDraweeView code_image;
    public SimpleDraweeView mpo_img;

    Handler mHandler;
    ArticleDetailsModel model;

    public ShareMPOPopwindow(Activity content, ArticleDetailsModel model, Handler handler) {
        super(content);
        this.mHandler = handler;
        this.model = model;
        initView(content);
    }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_share_mpo, null);
        int width = MyDefault.ScreenWidth;
        // Card width by integer math, multiplied before dividing: a 1080 px screen gives
        // 1080*634/750 = 912.
        int e_width = width * 634 / 750;  // 这是 背景图的大小
        layout = mView.findViewById(R.id.layout);
        layout.getLayoutParams().width = e_width;
        // The card keeps a 1212:750 height-to-width ratio, so a card 912 px wide becomes 1473 px
        // tall after truncation.
        layout.getLayoutParams().height = e_width * 1212/ 750;

        LinearLayout layout_content = mView.findViewById(R.id.layout_content);
        LinearLayout bottom_layout = mView.findViewById(R.id.bottom_layout);  //底部

        TextView title = mView.findViewById(R.id.title);
        TextView price = mView.findViewById(R.id.price);
        TextView dis_price = mView.findViewById(R.id.dis_price);
        RelativeLayout dis_layout = mView.findViewById(R.id.dis_layout);
        mpo_img = mView.findViewById(R.id.mpo_img);
        SimpleDraweeView left_icon = mView.findViewById(R.id.left_icon);

        code_image = mView.findViewById(R.id.code_image);
        // The model image is a square as wide as the card, 912 x 912 in this example.
        code_image.getLayoutParams().width = e_width;
        code_image.getLayoutParams().height = e_width;

        layout_content.getLayoutParams().width = e_width;
        layout_content.getLayoutParams().height = e_width * 463/750;

        // The sizes below are ratios over 750 of the card width: 912*231/750 = 280 for the
        // placeholder image, and 912*85/750 = 103 for the icon and the bottom strip.
        mpo_img.getLayoutParams().width = e_width * 231/750;
        mpo_img.getLayoutParams().height = e_width * 231/750;

        left_icon.getLayoutParams().width = e_width * 85/750;
        left_icon.getLayoutParams().height = e_width * 85/750;

        bottom_layout.getLayoutParams().width = e_width;
        bottom_layout.getLayoutParams().height = e_width * 85/750;

        CommonTools.loadImage(code_image, model.image);

        // Both of these images are fixed app resources, not model data.
        CommonTools.loadImage(mpo_img, R.mipmap.mpo_default);

        CommonTools.loadImage(left_icon, R.mipmap.logo);


        title.setText(model.title);
        // With a discount price, both it and the original price are shown through dis_layout.
        // Without one, dis_layout is INVISIBLE, so its space is kept. The price view then shows
        // the plain price, or, when that is empty too, a contact-the-seller prompt in color c86.
        if (TextUtils.isEmpty(model.discount_price)){
            dis_layout.setVisibility(View.INVISIBLE);
            if(TextUtils.isEmpty(model.price)) {
                price.setTextColor(content.getResources().getColor(R.color.c86));
                price.setText("联系商家询价");
            }else {
                price.setText("￥" + model.price);
            }
        }else {
            dis_layout.setVisibility(View.VISIBLE);
            price.setText("￥"+model.discount_price);
            dis_price.setText("￥"+model.price);
        }

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setContentView(mView);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Dimming starts at construction, not at show time.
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
                message.what = 1002;
                message.obj = model;
                // Share and save both send the model as obj after 500 ms and leave the popup open;
                // they differ only in the what code, 1002 versus 1006.
                mHandler.sendMessageDelayed(message, 500);
            }
        });

        mView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close message is posted first, then dismiss lets the listener restore the
                // window alpha.
                mHandler.sendEmptyMessageDelayed(1001, 500);
                dismiss();
            }
        });

        mView.findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 1006;
                message.obj = model;
                mHandler.sendMessageDelayed(message, 500);
            }
        });
    }


    public void backgroundAlpha(Activity content,float bgAlpha)
    {
        // Writes the alpha into the activity window's attributes: 0.5 dims the whole screen behind
        // the popup and 1 undoes it.
        WindowManager.LayoutParams lp = content.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        content.getWindow().setAttributes(lp);
    }


}
