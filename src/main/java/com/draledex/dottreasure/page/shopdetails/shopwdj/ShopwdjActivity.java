/*
 * Lists the questions asked about one shop. baseInit requests u_shop_consult_list for the shop id
 * from the launch intent, and getDataSucces sets the title with the total count and builds a list
 * adapter from the returned questions. Each row shows the question and, when it has replies, the
 * first reply's avatar, text and author along with the reply count. Tapping a row opens
 * WdjDetailsActivity for that question. clickgo opens ShopWActivity so the user can ask a new
 * question for the same shop.
 */
package com.draledex.dottreasure.page.shopdetails.shopwdj;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.ConsultModel;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.shopdetails.wdjdetails.WdjDetailsActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.ArrayList;
import java.util.List;

public class ShopwdjActivity extends BaseMVPActivity<ShopwdjPresenter> implements MyView {


    TextView title;
    RecyclerView wdj_rec;

    /**
     * Shop whose questions are listed; it is read from the "shopid" extra in baseInit and passed
     * on to the ask screen.
     */
    private String shopid = "";


    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    void clickgo(View view) {
        // Hands the same shop id to the ask screen.
        ShopWActivity.openPage(this, shopid);
    }

    public static void openPage(final Context mContext, String shopid) {
        Intent intent = new Intent(mContext, ShopwdjActivity.class);
        intent.putExtra("shopid", shopid);
        mContext.startActivity(intent);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_shopwdj;
    }


    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {

        shopid = getIntent().getStringExtra("shopid");

        // One request loads the whole list; no paging parameters are sent.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id"}, new String[]{shopid}), "u_shop_consult_list");


    }


    @Override
    public void getDataSucces(Object o, String interface_name) {

        // interface_name must be non-null. Only the list result is handled, and for it the object
        // must be a RecType.
        if (interface_name.equals("u_shop_consult_list")) {

            RecType recType = (RecType) o;
            final ArrayList<ConsultModel> wdjModels = recType.list;
            // The count comes from the response itself, not from the list size; a count of 5 gives
            // 问大家  (5).
            title.setText("问大家  (" + recType.count + ")");


            wdj_rec.setHasFixedSize(true);
            wdj_rec.setNestedScrollingEnabled(false);
            wdj_rec.setLayoutManager(new LinearLayoutManager(this));
            // Each successful load sets a new adapter, which replaces any earlier rows.
            wdj_rec.setAdapter(new RecycleViewAdapter<ConsultModel>(R.layout.item_wdj, wdjModels) {

                @Override
                protected void convert(BaseViewHolder holder, final ConsultModel commentModel, int position) {

                    final SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
                    final TextView wtext = (TextView) holder.getView(R.id.wtext);
                    final TextView dtext = (TextView) holder.getView(R.id.dtext);
                    final TextView name = (TextView) holder.getView(R.id.name);
                    final TextView num = (TextView) holder.getView(R.id.num);
                    final LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
                    final LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);
                    final View line=holder.getView(R.id.line);


                    wtext.setText(commentModel.content);

                    // The separator is shown on every row, including the last.
                    line.setVisibility(View.VISIBLE);

                    // reply_list must be non-null. Both branches set the visibility of the reply
                    // views, so a reused row never keeps the previous question's reply.
                    if (commentModel.reply_list.size() > 0) {
                        ll.setVisibility(View.VISIBLE);
                        dtext.setVisibility(View.VISIBLE);
                        // Only the first reply is shown, while reply_count gives the total: a
                        // count of 3 shows 3个回答 even though one reply is displayed.
                        CommonTools.loadImage(image,commentModel.reply_list.get(0).icon);
                        dtext.setText(commentModel.reply_list.get(0).content);
                        name.setText(commentModel.reply_list.get(0).nick);
                        num.setText(commentModel.reply_count + "个回答");
                    }else{
                        ll.setVisibility(View.GONE);
                        dtext.setVisibility(View.GONE);
                        num.setText("暂无回答");
                    }

                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The tapped row's ConsultModel is passed whole to the details screen.
                            WdjDetailsActivity.openPage(ShopwdjActivity.this,commentModel);

                        }
                    });
                }
            });
        }
    }

    @Override
    public void getDataSucces(String result) {

    }

    @Override
    public void dataError(String error) {

    }

    @Override
    public void dataError(ResultException e, String method_name) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    protected ShopwdjPresenter getChildPresenter() {
        // Created on first call and reused afterwards.
        if (mPresenter == null) {
            mPresenter = new ShopwdjPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showRefreshFinish(List dates) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void loadMoreFinish(List dates) {

    }
}
