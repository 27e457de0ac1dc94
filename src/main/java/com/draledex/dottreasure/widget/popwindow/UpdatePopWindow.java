/*
 * Builds a full-screen version-update popup and exposes its intro text, update button and left
 * container as public fields for the caller to fill and wire. The constructor dims the owning
 * activity's window to half opacity. The dismiss listener restores full opacity, so the dimming
 * starts when the object is built, not when it is shown.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draledex.dottreasure.R;

/**
 *  版本更新弹框
 */
public class UpdatePopWindow extends PopupWindow {

	public LinearLayout layout;
	private View mMenuView;
	public TextView update_intro;
	public TextView update_btn;
	public TextView update_dismiss;
	public LinearLayout leftll;
	public Context mContext;

	public UpdatePopWindow(Activity context) {  //版本更新
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popwindow_update, null);
		update_intro = (TextView) mMenuView.findViewById(R.id.update_intro);
		leftll= ((LinearLayout) mMenuView.findViewById(R.id.leftll));
		update_btn = (TextView) mMenuView.findViewById(R.id.update_btn);
		update_dismiss = (TextView) mMenuView.findViewById(R.id.update_dismiss);

		// Only the dismiss label gets a listener here; update_btn has none in this class.
		update_dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0));
		// Returning true consumes every touch that reaches the root view, so those touches go no
		// further.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}
		});
		// The context is captured by the dismiss listener below, which uses it to undo this
		// dimming.
		backgroundAlpha(context, 0.5f);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(context, 1f);
			}
		});

	}

	/**
	 * Sets the alpha of the activity's whole window, from 0.0 transparent to 1.0 opaque. The popup
	 * runs in its own window and keeps its own opacity.
	 */
	public void backgroundAlpha(Activity context, float bgAlpha) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		context.getWindow().setAttributes(lp);
	}
}
