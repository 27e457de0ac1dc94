/*
 * Shows the refund state, reason, amount and update time of one OrderDetailModel that openPage
 * passes in through the intent. baseInit reads the model and fills the bound TextViews. The status
 * "INIT" selects the pending texts, and any other value selects the finished texts. The presenter
 * and the MyView callbacks exist for the base activity and the interface; nothing in this class
 * calls them.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormPresenter;
import com.draledex.dottreasure.utils.AppManager;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class RefundDetailActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {


    /**
     * Set in baseInit from the "model" extra and null before that.
     */
    OrderDetailModel orderDetailModel;

    public static void openPage(Context context, OrderDetailModel model) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        // Stored under "model" as a Serializable extra, the same key that baseInit reads back with
        // getSerializableExtra.
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @BindView(R.id.state1)
    TextView state1;

    @BindView( R.id.state)
    TextView state;

    @BindView(R.id.cause)
    TextView cause;

    @BindView(R.id.amount)
    TextView amount;

    @BindView(R.id.time)
    TextView time;

    @OnClick({R.id.iv_back})
    void clickback(View view) {
        // Closes this page through AppManager instead of calling finish() directly.
        AppManager.getInstance().killActivity(this);
    }

    @OnClick({R.id.tkgz})
    void clicktkgz(View view) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_refunddetail;
    }

    @Override
    protected void baseInit() {
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");
        // Only the exact value "INIT" counts as pending. Every other status, including unexpected
        // ones, shows the refund as finished.
        if(orderDetailModel.status.equals("INIT")){
            state.setText("系统会在1～3个工作日之内为您处理订单");
            state1.setText("商家发起退款");
        }else {
            state.setText("订单退款处理完成");
            state1.setText("退款完成");
        }

        // Fields are concatenated as they are, so a null reason, amount or update_time appears as
        // the text "null" after its label.
        cause.setText("退款原因："+orderDetailModel.reason);
        amount.setText("商品退款：¥"+orderDetailModel.amount);
        time.setText("更新时间："+orderDetailModel.update_time);
    }

    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        if (mPresenter == null)
            mPresenter = new MyOrderFormPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void dataError(String message) {

    }

    @Override
    public void dataError(ResultException re, String tag) {

    }

    @Override
    public void getDataSucces(Object data, String tag) {

    }

    @Override
    public void getDataSucces(String tag) {

    }

    @Override
    public void showRefreshFinish(List data) {

    }

    @Override
    public void loadMoreFinish(List data) {

    }

    @Override
    public void hasNoMoreDate() {

    }

}
