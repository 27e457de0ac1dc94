/*
 * Shows a full-screen share card for a shop, sized from the screen width, with the shop title, a
 * default image and a whole-shop commission ratio. The constructor first formats the ratio string
 * into a percentage. initView then inflates the layout, scales the card and its parts, fills the
 * texts, dims the host activity and wires the buttons. Share and save post delayed messages (what
 * 2001 and 2002) and leave the popup open. Close posts 1001 and dismisses, and dismissing restores
 * the activity's alpha.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

public class ShareDistributionPopwindow extends PopupWindow {
    private View mView;
    public SimpleDraweeView mpo_img;
    SshopModel model;
    Handler mHandler;
    String scaleStr;
    public LinearLayout layout ;

    public ShareDistributionPopwindow(Activity activity, SshopModel model, Handler handler
    , String scale){
        super(activity);
        this.mHandler = handler;
        this.model = model;
        // Rounds to a whole percent, e.g. "0.25" becomes "25%".
        this.scaleStr = ((int)Math.round(MyUtils.toDouble(scale)*100)) + "%";
        initView(activity);
    }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_share_distribution, null);

        layout = (LinearLayout) mView.findViewById(R.id.layout);
        // Sizes follow a 750-unit-wide design scaled to MyDefault.ScreenWidth with integer
        // division. For a 1080 px screen, popWidth is 1080*666/750 = 959 and popHeight is
        // 1080*959/750 = 1380.
        int popWidth = MyDefault.ScreenWidth * 666 / 750;
        int popHeight = MyDefault.ScreenWidth * 959 / 750;
        layout.getLayoutParams().width = popWidth;
        layout.getLayoutParams().height = popHeight;

        LinearLayout contentLayout = (LinearLayout) mView.findViewById(R.id.layout_content);
        TextView title = (TextView) mView.findViewById(R.id.title);
        RelativeLayout disLayout =(RelativeLayout) mView.findViewById(R.id.dis_layout);
        RelativeLayout layout2 = (RelativeLayout) mView.findViewById(R.id.icon_layout);
        mpo_img = (SimpleDraweeView)mView.findViewById(R.id.mpo_img);
        TextView scale = (TextView)mView.findViewById(R.id.scale);

        // The content block is the card width minus 24 dp and keeps a 603:469 shape. With popWidth
        // 959 and 24 dp at 72 px, it is 887 wide and 887*469/603 = 689 high.
        contentLayout.getLayoutParams().width = popWidth - MyUtils.dip2px(content,24);
        contentLayout.getLayoutParams().height = (popWidth - MyUtils.dip2px(content,24))*469/603;
        // Half the card width, less 12 dp.
        layout2.getLayoutParams().width = popWidth/2 - MyUtils.dip2px(content,12);
        // The image square scales popWidth, not the screen width, against the 750 design width:
        // 959*231/750 = 295 px.
        mpo_img.getLayoutParams().width = popWidth * 231/750;
        mpo_img.getLayoutParams().height = popWidth * 231/750;
        CommonTools.loadImage(mpo_img,R.mipmap.mpo_default);
        // model must be non-null; its title is shown after a middle dot.
        title.setText("· "+model.title);
        scale.setText("全店佣金比例" +scaleStr);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        backgroundAlpha(content, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(content, 1f);
            }
        });

        mView.findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 2001;
                // Posted 500 ms later instead of being handled at once. The popup is not
                // dismissed, so share and save can both be used in turn.
                mHandler.sendMessageDelayed(message,500);
            }
        });
        mView.findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 2002;
                mHandler.sendMessageDelayed(message,500);
            }
        });
        mView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is queued before dismiss, so the handler receives 1001 about 500 ms
                // after the popup has closed and the alpha has been restored.
                mHandler.sendEmptyMessageDelayed(1001,500);
                dismiss();
            }
        });
    }

    public void backgroundAlpha(Activity mContext, float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }
}
