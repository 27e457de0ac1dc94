/*
 * Builds a dialog from a fixed layout with a title, a message and two button texts, and lets
 * callers set those texts and the click callbacks. The four views are looked up once in the
 * constructor, after setContentView, so each setter writes straight into the inflated layout. A
 * button tap is passed to a DialogInterface.OnClickListener with this dialog and BUTTON_NEGATIVE
 * or BUTTON_POSITIVE. Nothing in this class dismisses the dialog on a tap.
 */
package com.draledex.dottreasure.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.draledex.dottreasure.R;

/**
 * A title, a message and two buttons.
 */
public class CommonDialog extends Dialog {
    private final TextView title, message, negative, positive;

    public CommonDialog(Context context, int theme, boolean cancelOnTouchOutside) {
        super(context, theme);
        setContentView(R.layout.dialog_common);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        title = (TextView) findViewById(R.id.dialog_title);
        message = (TextView) findViewById(R.id.dialog_message);
        negative = (TextView) findViewById(R.id.dialog_negative);
        positive = (TextView) findViewById(R.id.dialog_positive);
    }

    //宽度为屏幕的 4/5
    public void setWidth(Dialog dialog) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width comes from this dialog's display metrics but is applied to the dialog passed
        // in; a 1080px-wide screen gives 864px.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        dialog.getWindow().setAttributes(lp);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }

    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        positive.setText(text);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CommonDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }
}
