/*
 * A full-screen popup built entirely in its constructor around the popwindow_certificatebind
 * layout. It looks up an input field, images and text views into public fields, and wires the
 * close text and close image to dismiss. It matches the parent in both directions and returns true
 * for touches on its content view. The activity window is dimmed to half alpha on construction and
 * restored to full when the popup is dismissed.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draledex.dottreasure.R;

public class CertificateBindPopWindow extends PopupWindow {
	private View mMenuView;
	public TextView close , go;
	public ImageView ll_sys,close_image;
	public EditText ed_no;
	public LinearLayout layout;
    public Context mContext; 
    
    public CertificateBindPopWindow(Activity context) {
        super(context); 
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = LayoutInflater.from(context).inflate(R.layout.popwindow_certificatebind, null);
        // Each lookup assumes the id exists in the inflated layout. A missing id leaves the field
        // null, and close or close_image would then fail when their listeners are set below.
        close_image = (ImageView) mMenuView.findViewById(R.id.close_image);
        close = (TextView) mMenuView.findViewById(R.id.close);
        go = (TextView) mMenuView.findViewById(R.id.go);
        ed_no = (EditText) mMenuView.findViewById(R.id.ed_no);
        ll_sys = (ImageView) mMenuView.findViewById(R.id.ll_sys);
        layout = (LinearLayout) mMenuView.findViewById(R.id.layout);
        
        close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			dismiss();
			}
		});
        
        close_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			dismiss();
			}
		});
        
        // 设置弹出窗体的View 
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The resize soft-input mode set just above applies to this full-height content, so the
        // window can shrink when the keyboard opens over ed_no.
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽  
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); 
        // 设置弹出窗体的高  
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); 
        // 设置弹出窗体可点击  
        this.setFocusable(true);  
        // 透明背景  
        this.setBackgroundDrawable(new ColorDrawable(0)); 
        // 消费内容视图上的所有触摸事件 
        mMenuView.setOnTouchListener(new View.OnTouchListener() {  
  
            // Returning true claims each touch that reaches the content view itself, so it goes no
            // further.
            public boolean onTouch(View v, MotionEvent event) {  
                return true;  
            }  
        }); 
        
           // Dims when constructed, not when shown, so the activity stays at half alpha from
           // construction until the dismiss listener below sets it back to 1.
           backgroundAlpha(context, 0.5f);  
          
           this.setOnDismissListener(new PopupWindow.OnDismissListener() {  
                 @Override 
                 public void onDismiss() {  
                     backgroundAlpha(context, 1f);  
                 }  
             });  
    }  
      
    /** 
     * 此方法用来设置弹框背景的透明度 
     */  
   public void backgroundAlpha(Activity context, float bgAlpha)  
   {  
       // Reads the window attributes, changes only alpha and writes them back. 0.5 dims the
       // activity behind the popup and 1 restores it.
       WindowManager.LayoutParams lp = context.getWindow().getAttributes();  
       lp.alpha = bgAlpha;  
       context.getWindow().setAttributes(lp);  
   }
    
}
