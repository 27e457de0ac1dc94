/*
 * Presents a grid of TextureModel names as a single-choice picker and reports the choice to a host
 * Handler. The private tag field holds the selected index and is shared by the adapter and the OK
 * button. The adapter highlights that cell and updates tag on taps. The OK button sends a Message
 * with the caller's code as what and the chosen model as obj, then dismisses. Index 0 stays
 * selected until the user taps another cell, and the host activity is dimmed while the popup is
 * open.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.beans.TextureModel;

import java.util.ArrayList;

public class FormGridPopWindow extends PopupWindow{
    public View mView;
    public GridView gridView;
    public TextView btn_ok;
    public LinearLayout layout;
    /**
     * Selected position in list. It starts at 0, so pressing OK without any tap returns the first
     * item.
     */
    private int tag = 0;
    ArrayList<TextureModel> list;
    public Activity mContent;
    private Handler mHandler;

    /**
     * Message code supplied by the caller, so one host Handler can tell several pickers apart.
     */
    private int messageWhat;
    public FormGridPopWindow(Activity content, Handler mHandler, ArrayList<TextureModel> list, int msg) {
        super(content);
        this.mHandler = mHandler;
        this.mContent = content;
        this.list = list;
        this.messageWhat = msg;
        initView(content);
    }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_formgrid, null);
        layout = (LinearLayout) mView.findViewById(R.id.layout);

        btn_ok = (TextView) mView.findViewById(R.id.btn_ok);
        gridView = (GridView) mView.findViewById(R.id.gridview);
        GridAdapter adapter = new GridAdapter(list);
        gridView.setAdapter(adapter);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = messageWhat;
                // On an empty list this throws IndexOutOfBoundsException, since tag is 0 by
                // default.
                msg.obj = list.get(tag);
                mHandler.sendMessage(msg);
                // The message is already queued when dismiss runs, so the host sees the choice
                // even though the window closes right away.
                dismiss();
            }
        });

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // Unlike the other popups here, the height wraps the grid and the button, so the window is
        // only as tall as its content.
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        backgroundAlpha(content,0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(content,1f);
            }
        });
    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }



    /**
     * The adapter works on the same list object the popup reads from, so its positions match the
     * indices the OK button uses.
     */
    private class GridAdapter extends BaseAdapter {

        private ArrayList<TextureModel> jewelryList = new ArrayList<>();

        public GridAdapter(ArrayList<TextureModel> jewelryList) {
            this.jewelryList = jewelryList;
        }

        @Override
        public int getCount() {
            return jewelryList.size();
        }

        @Override
        public Object getItem(int i) {
            return jewelryList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            TextureModel model = jewelryList.get(position);
            ViewHolder holder;
            // Item views are recycled. A new view is inflated and its TextView cached in a
            // ViewHolder tag only when the grid offers none; otherwise the cached holder is
            // reused.
            if(view==null){
                view = LayoutInflater.from(mContent).inflate(R.layout.item_gridform, null);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.name);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            holder.name.setText(model.name);
            // Colors are set in both branches because a recycled view may still carry the
            // highlighted style from another position.
            if (tag == position){
                holder.name.setTextColor(mContent.getResources().getColor(R.color.white));
                holder.name.setBackground(mContent.getResources().getDrawable(R.drawable.bg_texture_true));
            }else{
                holder.name.setTextColor(mContent.getResources().getColor(R.color.black3));
                holder.name.setBackground(mContent.getResources().getDrawable(R.drawable.bg_texture));
            }

            // Each bind creates a listener that captures this position. A tap sets tag, and
            // notifyDataSetChanged redraws every cell, so exactly one cell shows the selected
            // style. Example: tapping position 2 moves the highlight from 0 to 2, and OK then
            // sends list.get(2).
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tag = position;
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        class ViewHolder{
            TextView name;
        }
    }
}
