/*
 * A full-width popup with three text actions, built in initView. ts shows a success toast and
 * dismisses, dismiss only closes, and out is looked up into a public field without a listener
 * here. Like the other popups in this package, it dims the activity window to half alpha on
 * construction and restores full alpha when dismissed.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.utils.ToastUtil;

public class ChatMorePopwindow extends PopupWindow {
	public TextView out , ts , dismiss;
    private View mView;
    public ChatMorePopwindow(Activity context) {
        super(context); 
        initView(context);
        }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_chatmore, null);
        ts = (TextView) mView.findViewById(R.id.ts);
        out = (TextView) mView.findViewById(R.id.out);
        dismiss = (TextView) mView.findViewById(R.id.dismiss);
        
        ts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a toast is shown before dismissing. It uses AppContext.applicationContext
				// rather than the activity.
				ToastUtil.showToast(AppContext.applicationContext , "投诉成功");
				dismiss();
			}
		});
        dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        
        // 设置弹出窗体的View 
        this.setContentView(mView);
        // 设置弹出窗体的宽  
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT); 
        // 设置弹出窗体的高  
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT); 
        // 设置弹出窗体可点击  
        this.setFocusable(true);  
        this.setTouchable(true); 
        // 透明背景  
        this.setBackgroundDrawable(new ColorDrawable(0)); 
          // Dimming starts when the popup is constructed, not when it is shown, and lasts until
          // the dismiss listener below runs.
          backgroundAlpha(content, 0.5f);  
           this.setOnDismissListener(new PopupWindow.OnDismissListener() {  
                 @Override 
                 public void onDismiss() {  
                     backgroundAlpha(content, 1f);  
                 }  
             });  
    }  
      
    /** 
     * 此方法用来设置弹框背景的透明度 
     */  
   public void backgroundAlpha(Activity context, float bgAlpha)  
   {  
       // Reads the window attributes, changes only alpha and writes them back, so the other
       // attributes are kept. 0.5 dims the window and 1 restores it.
       WindowManager.LayoutParams lp = context.getWindow().getAttributes();  
       lp.alpha = bgAlpha;  
       context.getWindow().setAttributes(lp);  
   }
    
}
