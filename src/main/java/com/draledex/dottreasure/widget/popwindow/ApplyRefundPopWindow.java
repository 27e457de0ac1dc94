/*
 * A full-width popup that offers a wheel of three fixed refund reasons and reports the chosen one
 * to the caller's Handler. The constructor stores the context and Handler, then initView inflates
 * the layout, builds the reason list and configures the wheel. The wheel's selection listener
 * records the index in tag. The buy button sends a message with what 999 and the matching
 * WheelData, then dismisses. The recharge button only dismisses.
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
import com.draledex.dottreasure.widget.wheelview.adapter.SimpleWheelAdapter;
import com.draledex.dottreasure.widget.wheelview.common.WheelData;
import com.draledex.dottreasure.widget.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ApplyRefundPopWindow extends PopupWindow {
    private View mMenuView;
    private Context mContext;
    private Handler mHandler;
    ArrayList<WheelData> list1;
    public WheelView mWheelView1;
    /**
     * Index into list1 of the selected reason. It starts at 0, so confirming without moving the
     * wheel sends the first reason.
     */
    int tag =0;
    public ApplyRefundPopWindow(Context context,Handler handler) {
        super(context);
        mContext = context;
        mHandler = handler;
        initView();
    }
    private void initView() {
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_applyrefund, null);
        mWheelView1 = (WheelView)mMenuView.findViewById(R.id.simple_wheelview1);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0));

        // list1 has to be filled before setWheelData below receives it.
        createDatas();
        mWheelView1.setWheelAdapter(new SimpleWheelAdapter(mContext)); //文本数据源
        mWheelView1.setWheelSize(5);    //选项数
        mWheelView1.setWheelData(list1);  //数据集合
        mWheelView1.setSkin(WheelView.Skin.None); //设置皮肤
        mWheelView1.setLoop(false);
        mWheelView1.setWheelClickable(true);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#000000");
        style.textColor = Color.GRAY;
        mWheelView1.setStyle(style);
        mWheelView1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<WheelData>() {  //监听item被选中
            @Override
            public void onItemSelected(int position, WheelData itemData) {
                // position indexes list1, and the buy button reads the reason back from list1 at
                // this index.
                tag =position;
                LogUtils.Log("yzs", "selected:" + position);
            }
        });
        mMenuView.findViewById(R.id.recharge).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mMenuView.findViewById(R.id.buy).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Sends what 999 with the selected WheelData as obj, so the Handler passed to the
                // constructor must be non-null.
                Message msg = new Message();
                msg.what =999;
                msg.obj = list1.get(tag);
                mHandler.sendMessage(msg);
                dismiss();
            }
        });
    }
    /**
     * Rebuilds list1 in this fixed order, so wheel positions 0, 1 and 2 map to 缺货, 协商一致退款 and
     * 其他原因.
     */
    private List createDatas() {
        list1 = new ArrayList<>();
        WheelData data1 = new WheelData();
        data1.name = "缺货";
        list1.add(data1);
        WheelData data2 = new WheelData();
        data2.name = "协商一致退款";
        list1.add(data2);
        WheelData data3 = new WheelData();
        data3.name = "其他原因";
        list1.add(data3);

        return list1;
    }


}
