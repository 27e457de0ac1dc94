/*
 * Shows a full-width popup of wrap-content height with a single dismiss button, dimming the host
 * activity while it exists. initView inflates the layout, wires the button to dismiss, sets size
 * and focus, and lowers the activity window alpha to 0.5. The dismiss listener returns it to 1.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.draledex.dottreasure.R;

public class ServiceInfoPopwindow extends PopupWindow {
    private View view_group;
    private View mView;
    private Button share_dismiss;

    public ServiceInfoPopwindow(Activity activity){
        super(activity);
        initView(activity);
    }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_service_info, null);
        view_group=mView.findViewById(R.id.view_group);
        share_dismiss = (Button) mView.findViewById(R.id.share_dismiss);


        share_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height wraps the content, so unlike the full-screen popups here, where it sits on
        // screen is decided by the anchor or gravity given when it is shown.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The alpha drops in the constructor path, so the activity is dimmed from the moment the
        // object exists until dismiss.
        backgroundAlpha(content, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(content, 1f);
            }
        });
    }

    /**
     * Changes the activity's window alpha, not the popup's own.
     */
    public void backgroundAlpha(Activity mContext, float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

}
