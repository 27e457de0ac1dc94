/*
 * Shows a full-width popup with two looping wheels for picking a start time and an end time: hours
 * 00–23 and minutes 00–59. The shared tag field decides which pair of index fields the wheels
 * edit, hour1/minute1 or hour2/minute2. Tapping the start or end label switches tag, moves the
 * wheels to that pair's saved positions and highlights that label. Each wheel selection updates
 * the matching field and rewrites its label as HH:mm. The confirm button posts both times to the
 * caller's Handler and closes the popup; the other button only closes it.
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
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.widget.wheelview.adapter.SimpleWheelAdapter;
import com.draledex.dottreasure.widget.wheelview.common.WheelData;
import com.draledex.dottreasure.widget.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间轴弹框
 */
public class TimePopWindow extends PopupWindow {

    private View mMenuView;
    private Context mContext;
    public WheelView mWheelView1;
    public WheelView mWheelView2;
    private Handler mHandler;
    TextView start_tv;
    TextView end_tv;
    View start_line;
    View end_line;

    /**
     * These hold wheel positions, not parsed numbers; the lists are built in order, so an index
     * equals its hour or minute value, e.g. index 9 shows "09".
     */
    int hour1 = 0;//开始时间，小时
    int minute1 = 0;//开始时间，分钟
    int hour2 = 0;//结束时间，小时
    int minute2 = 0;//结束时间，分钟
    ArrayList<WheelData> list1;
    ArrayList<WheelData> list2;
    /**
     * Selects which time the wheels edit: 1 for start, 2 for end. It starts at 1, so the first
     * wheel moves change the start time.
     */
    int tag = 1;

    /**
     * The handler receives the chosen times when confirm is tapped, so it must be usable by then;
     * all views and wheels are built here at once.
     */
    public TimePopWindow(Context context, Handler handler) {
        super(context);
        mContext = context;
        mHandler = handler;
        initView();
    }


    private void initView() {
        mMenuView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.popwindow_time, null);

        mWheelView1 = (WheelView) mMenuView.findViewById(R.id.simple_wheelview1);
        mWheelView2 = (WheelView) mMenuView.findViewById(R.id.simple_wheelview2);
        start_line = mMenuView.findViewById(R.id.start_line);
        end_line = mMenuView.findViewById(R.id.end_line);
        start_tv = (TextView) mMenuView.findViewById(R.id.start_tv);
        end_tv = (TextView) mMenuView.findViewById(R.id.end_tv);
        start_tv.setOnClickListener(new View.OnClickListener() {  //开始时间
            @Override
            public void onClick(View v) {
                // Switches editing to the start time: the wheels jump back to its stored indexes
                // and the label is rebuilt from them, so values already chosen for the end time
                // stay intact.
                tag = 1;
                mWheelView1.setSelection(hour1);
                mWheelView2.setSelection(minute1);
                start_tv.setText(list1.get(hour1).name + ":" + list2.get(minute1).name);
                start_tv.setTextColor(mContext.getResources().getColor(R.color.main_yellow10));
                start_line.setBackgroundColor(mContext.getResources().getColor(R.color.main_yellow10));
                end_tv.setTextColor(mContext.getResources().getColor(R.color.hui6));
                end_line.setBackgroundColor(mContext.getResources().getColor(R.color.hui6));
            }
        });
        end_tv.setOnClickListener(new View.OnClickListener() {  //结束时间
            @Override
            public void onClick(View v) {
                // Mirror of the start handler: editing moves to hour2/minute2, and the highlight
                // colours swap to the end label and line.
                tag = 2;
                mWheelView1.setSelection(hour2);
                mWheelView2.setSelection(minute2);
                end_tv.setText(list1.get(hour2).name + ":" + list2.get(minute2).name);
                start_tv.setTextColor(mContext.getResources().getColor(R.color.hui6));
                start_line.setBackgroundColor(mContext.getResources().getColor(R.color.hui6));
                end_tv.setTextColor(mContext.getResources().getColor(R.color.main_yellow10));
                end_line.setBackgroundColor(mContext.getResources().getColor(R.color.main_yellow10));
            }
        });


        this.setContentView(mMenuView);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口可设置焦点
        this.setFocusable(true);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // Both lists must exist before setWheelData below, and before the listeners and the
        // initial label texts index into them.
        createDatas();

        createDatas2();

        mWheelView1.setWheelAdapter(new SimpleWheelAdapter(mContext)); // 文本数据源
        mWheelView1.setWheelSize(5); // 显示数量
        mWheelView1.setWheelData(list1);  // 数据集合
        mWheelView1.setSkin(WheelView.Skin.None); // 无皮肤
        mWheelView1.setLoop(true);  //是否循环显示
        mWheelView1.setWheelClickable(true);  //是否可点击

        // One style object is shared by both wheels, so any change to it affects the two alike.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#000000");
        style.textColor = Color.GRAY;

        mWheelView1.setStyle(style);

        mWheelView2.setWheelAdapter(new SimpleWheelAdapter(mContext)); // 文本数据源
        mWheelView2.setWheelSize(5); // 显示数量
        mWheelView2.setWheelData(list2);  // 数据集合
        mWheelView2.setSkin(WheelView.Skin.None); // 无皮肤
        mWheelView2.setLoop(true);  //是否循环显示
        mWheelView2.setWheelClickable(true);  //是否可点击
        mWheelView2.setStyle(style);

        mWheelView1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<WheelData>() {
            @Override
            public void onItemSelected(int position, WheelData data) {
                // Only the pair chosen by tag changes. The label joins the new hour with that
                // pair's stored minute, e.g. position 14 with minute1 at 5 gives "14:05".
                if (tag == 1) {
                    hour1 = position;
                    start_tv.setText(list1.get(hour1).name + ":" + list2.get(minute1).name);
                } else {
                    hour2 = position;
                    end_tv.setText(list1.get(hour2).name + ":" + list2.get(minute2).name);
                }
                LogUtils.Log("yzs", "selected:" + position);
            }
        });

        mWheelView2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<WheelData>() {
            @Override
            public void onItemSelected(int position, WheelData data) {
                // Same routing as the hour wheel, but it writes the minute index and keeps the
                // stored hour.
                if (tag == 1) {
                    minute1 = position;
                    start_tv.setText(list1.get(hour1).name + ":" + list2.get(minute1).name);
                } else {
                    minute2 = position;
                    end_tv.setText(list1.get(hour2).name + ":" + list2.get(minute2).name);
                }
                LogUtils.Log("yzs", "selected:" + position);
            }
        });
        // Both labels first read "00:00", because all four indexes start at 0.
        start_tv.setText(list1.get(hour1).name + ":" + list2.get(minute1).name);
        end_tv.setText(list1.get(hour2).name + ":" + list2.get(minute2).name);

        // Closes without notifying the handler, so no times are sent.
        mMenuView.findViewById(R.id.recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMenuView.findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() { //立即购买
            @Override
            public void onClick(View v) {
                // The times are read from the stored indexes, not from the labels. The start time
                // is element 0 and the end time element 1, with no comparison between them.
                ArrayList times = new ArrayList<String>();
                times.add(list1.get(hour1).name + ":" + list2.get(minute1).name);
                times.add(list1.get(hour2).name + ":" + list2.get(minute2).name);
                Message message = new Message();
                // what = 999 lets the handler tell this result apart from its other messages; obj
                // carries the two-string list.
                message.what = 999;
                message.obj = times;
                mHandler.sendMessage(message);
                dismiss();
            }
        });

    }

    /**
     * Fills list1 with 24 entries named by the zero-padded hour: i = 7 becomes "07" and i = 15
     * stays "15".
     */
    private List createDatas() {
        list1 = new ArrayList<WheelData>();
        for (int i = 0; i < 24; i++) {
            WheelData item = new WheelData();
            if (i < 10) {
                item.name = "0" + i;
            } else {
                item.name = "" + i;
            }
            list1.add(item);
        }
        return list1;
    }

    /**
     * Same padding as createDatas but for 60 minutes, giving "00" to "59".
     */
    private List createDatas2() {
        list2 = new ArrayList<WheelData>();
        for (int i = 0; i < 60; i++) {
            WheelData item = new WheelData();
            if (i < 10) {
                item.name = "0" + i;
            } else {
                item.name = "" + i;
            }
            list2.add(item);
        }
        return list2;
    }

}
