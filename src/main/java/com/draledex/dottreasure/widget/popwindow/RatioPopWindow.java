/*
 * Lets the user pick a percentage from 1% to 50% on a looping wheel and hands the choice back
 * through a Handler. The constructor stores the context, handler and initial ratio string.
 * initView then fills the wheel from createDatas and preselects the entry matching the initial
 * ratio. The wheel listener records the current position in tag. The buy button sends the
 * WheelData at that position in a message with what 999 and then dismisses; recharge only
 * dismisses.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.wheelview.adapter.SimpleWheelAdapter;
import com.draledex.dottreasure.widget.wheelview.common.WheelData;
import com.draledex.dottreasure.widget.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class RatioPopWindow extends PopupWindow {

    private View mMenuView;
    private Context mContext;
    private Handler mHandler;
    public WheelView mWheelView1;
    /**
     * Fifty entries built by createDatas; index i holds the ratio (i+1)/100.
     */
    ArrayList<WheelData> list1;

    /**
     * Last position reported by the wheel listener; it starts at 0, the first entry.
     */
    int tag = 0;

    String initial;

    public RatioPopWindow(Context context, Handler mHandler,String ratio){
        super(context);
        this.mContext=context;
        this.mHandler=mHandler;
        this.initial=ratio;
        initView();

    }

    private void initView() {
        mMenuView = (ViewGroup) LayoutInflater.from(mContext).inflate(
                R.layout.popwindow_ratio, null);
        mWheelView1 = (WheelView)mMenuView.findViewById(R.id.simple_wheelview1);


        // 设置弹出窗口的尺寸
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置 item


        createDatas();
        mWheelView1.setWheelAdapter(new SimpleWheelAdapter(mContext));
        mWheelView1.setWheelSize(5);
        mWheelView1.setWheelData(list1);
        mWheelView1.setSkin(WheelView.Skin.None);
        mWheelView1.setLoop(true);
        mWheelView1.setWheelClickable(true);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#000000");
        style.textColor = Color.GRAY;
        mWheelView1.setStyle(style);

        LogUtils.Log("yzs","selected:"+(int)(MyUtils.toDouble(initial)*100)+"1");

        // Maps the ratio string to a list index: "0.25" scales to 25.0, rounds to 25, and minus 1
        // gives position 24, the "25%" entry. Rounding matters because 0.29*100 in double
        // arithmetic is slightly below 29, and a plain cast would land one entry too low.
        mWheelView1.setSelection((int)Math.round(MyUtils.toDouble(initial)*100)-1);


        mWheelView1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<WheelData>() {
            @Override
            public void onItemSelected(int position, WheelData data) {
                tag = position;
                LogUtils.Log("yzs","selected:"+position);
            }
        });






        mMenuView.findViewById(R.id.recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what=999;
                // mHandler must be non-null here. The message carries the WheelData object itself,
                // so the receiver can read both its name and its ratio.
                message.obj = list1.get(tag);
                mHandler.sendMessage(message);
                dismiss();
            }
        });
       




    }


    /**
     * Runs i from 1 to 50. Names below 10 get a leading zero, so 5 becomes "05%" and 12 becomes
     * "12%". The ratio is i/100 as a double, for example 0.05.
     */
    private List createDatas(){

        list1 = new ArrayList<>();
        for(int i=1;i<51;i++){
            WheelData wheelData = new WheelData();
            if(i<10) {
                wheelData.name = "0"+i+"%";
            }else {
                wheelData.name = ""+i+"%";
            }
            wheelData.ratio=i/(double)100;
            list1.add(wheelData);
        }

        return list1;
    }



}
