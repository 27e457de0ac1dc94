/*
 * Builds an AddressSelector, uses its view as the dialog content, and pins the window to the
 * bottom of the screen at full width and a fixed height. Every setter forwards its argument
 * unchanged to the selector.
 */
package com.draledex.dottreasure.widget.PopCityPicker.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出的地址选择对话框，内容是一个 AddressSelector，设置都转给它。
 */
public class BottomDialog extends Dialog {

    private final AddressSelector mSelector;

    public BottomDialog(Context context) {
        super(context);
        // Must run before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSelector = new AddressSelector(context);
        setContentView(mSelector.getView());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            // 360 dp in pixels; for example, density 2 gives 720 px, and the cast drops any
            // fraction.
            int height = (int) (360 * context.getResources().getDisplayMetrics().density);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mSelector.setOnAddressSelectedListener(listener);
    }

    /**
     * The selector's close button only calls this listener, so the dialog stays open unless the
     * listener dismisses it.
     */
    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        mSelector.setOnDialogCloseListener(listener);
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        mSelector.setSelectorAreaPositionListener(listener);
    }

    public void setTextSize(float sp) {
        mSelector.setTextSize(sp);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        mSelector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        mSelector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        mSelector.setTextUnSelectedColor(colorRes);
    }
}
