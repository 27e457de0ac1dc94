/*
 * Turns each element of a list into one line of centred text for the wheel. getItemText picks the
 * label, and getView reuses or builds a TextView to show it. setData swaps in a new list and
 * notifies observers. A null list becomes an empty one, so getCount returns zero instead of
 * failing.
 */
package com.draledex.dottreasure.widget.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draledex.dottreasure.widget.wheelview.common.WheelData;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本滚轮适配器：每项显示为一行居中的文字，WheelData 显示 name，其他对象显示 toString()。
 * 数据由 WheelView.setWheelData 传入。
 */
public class SimpleWheelAdapter extends BaseAdapter {

    private final Context mContext;
    private List<?> mList = new ArrayList<>();

    public SimpleWheelAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<?> list) {
        // The list is kept by reference, not copied. WheelView passes its own list here, so both
        // objects read the same elements.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public String getItemText(int position) {
        Object item = mList.get(position);
        if (item instanceof WheelData) {
            return ((WheelData) item).name;
        }
        // String.valueOf turns a null element into the text "null" instead of throwing.
        return String.valueOf(item);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any convertView that is not a TextView is ignored. Gravity, size and single-line styling
        // are set only when a new TextView is built, so a reused view keeps the styling it already
        // has.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : null;
        if (tv == null) {
            tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setSingleLine(true);
        }
        tv.setText(getItemText(position));
        return tv;
    }
}
