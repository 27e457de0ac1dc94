/*
 * Builds the header placed above the featured comment list. The header is a view inflated from
 * jcpl_head whose TagFlowLayout shows five filter labels, and "全部" (all) starts selected. Each
 * constructor stores the context before initView, because initView inflates through mContext.
 * initData then fills the tag layout found inside the inflated view. Tag clicks are consumed
 * without any further action.
 */
package com.draledex.dottreasure.page.shopdetails.shoppl;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseLayoutView;
import com.draledex.dottreasure.widget.MyFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class JcplHeadView extends BaseLayoutView implements View.OnClickListener {

    MyFlowLayout fl_history;
    private TagFlowLayout mFlowLayout;
    private TagAdapter tagAdapter;
    Handler myhandler;

    public JcplHeadView(Context mContext, Handler myhandler) {
        super(mContext);
        this.myhandler = myhandler;
        this.mContext = mContext;
        initView();
    }

    public JcplHeadView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The view is inflated with a null parent. initData looks up the tag layout inside this
        // view, so it must run after this line.
        view = LayoutInflater.from(mContext).inflate(R.layout.jcpl_head, null);
        fl_history = (MyFlowLayout) view.findViewById(R.id.fl_history);
        initData();
    }

    private void initData() {
        final String mVals[] = new String[]
                {"全部", "最新点评", "好评", "差评", "带图评论"};

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        tagAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // attachToRoot is false because the flow layout adds the returned TextView itself.
                // Passing the parent only supplies the item's layout params.
                TextView tv = (TextView) mInflater.inflate(R.layout.tagflowlayout_item,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String t) {
                // Marks a tag preselected when its label is "全部", so the first of the five labels
                // starts selected.
                return t.equals("全部");
            }
        };
        mFlowLayout.setAdapter(tagAdapter);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true reports the click as handled. The click selects no filter and
                // sends no request.
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
    }
}
