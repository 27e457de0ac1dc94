/*
 * Builds a loading dialog from the dialog_loading layout with the given message but does not show
 * it, so the caller must call show() and later dismiss() on the returned Dialog.
 */
package com.draledex.dottreasure.mannger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.draledex.dottreasure.R;

public class DialogMannger {


    //显示加载中Dialog
    public static Dialog showProcessDialog(final Context context, String msg, boolean isFullScreen, boolean isCanCancel) {

        final Dialog customDialog = new Dialog(context, R.style.Translucent_NoTitle_up);
        // Touches outside never dismiss it; isCanCancel only decides whether the back key can.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setContentView(R.layout.dialog_loading);
        customDialog.setCancelable(isCanCancel);

        // Full-screen mode casts context to Activity, so context must be an Activity then. The
        // window is sized to the display's pixel width and height.
        if (isFullScreen) {
            Window window = customDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attr = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            attr.width = dm.widthPixels;
            attr.height = dm.heightPixels;
            window.setAttributes(attr);

            // Only in full-screen mode does this view get a click handler: it dismisses the dialog
            // and finishes the host activity.
            customDialog.findViewById(R.id.v_dialog_activity_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    ((Activity) context).finish();
                }
            });
        }

        // The message is set last, after any full-screen setup.
        TextView tvMsg = (TextView) customDialog.findViewById(R.id.tv_process);
        tvMsg.setText(msg);

        return customDialog;
    }
}
