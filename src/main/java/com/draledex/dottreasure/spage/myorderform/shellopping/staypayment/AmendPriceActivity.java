/*
 * Lets the user change an order's price. The screen is opened with order_id and the current
 * amount, and it puts that amount into an editable field. On commit it sends order_id and the
 * field text under the tag "s_order_amount_edit" through MyOrderFormPresenter. On success it
 * toasts, returns the new text as the "price" extra with result code 200, and finishes. A caller
 * that opened it through the Activity overload with request code 201 receives that result, while
 * errors hide the progress and toast the message.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.staypayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormPresenter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class AmendPriceActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * Both fields are filled from the launching intent in baseInit. Only order_id is sent back,
     * because the new amount is read from the edit field.
     */
    String order_id = "";
    String amount = "";

    /**
     * This overload starts the screen without asking for a result, so the caller never learns the
     * edited price.
     */
    public static void openPage(Context context, String order_id, String amount) {
        Intent intent = new Intent(context, AmendPriceActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    /**
     * Java picks this overload whenever the argument is statically an Activity. Request code 201
     * is the value StayPaymentDetailsActivity checks for in onActivityResult.
     */
    public static void openPage(Activity activity, String order_id, String amount) {
        Intent intent = new Intent(activity, AmendPriceActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("amount", amount);
        activity.startActivityForResult(intent, 201);
    }

    @OnClick(R.id.iv_back)
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    @OnClick(R.id.commit)
    void clickcommit(View view) {
        // The amount is sent exactly as typed, with no check in this method, and the progress
        // stays up until getDataSucces or dataError hides it.
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"order_id", "amount"},
                new String[]{order_id,et_phone.getText().toString()}), "s_order_amount_edit");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_amendprice;
    }

    @Override
    protected void initCreate() {
    }

    @Override
    protected void baseInit() {
        order_id = getIntent().getStringExtra("order_id");
        amount = getIntent().getStringExtra("amount");

        // The field starts with the current amount, so committing without edits resends the same
        // price.
        et_phone.setText(amount);
    }

    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return (MyOrderFormPresenter) mPresenter;
    }

    @Override
    public void showRefreshFinish(List beans) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void loadMoreFinish(List beans) {

    }

    @Override
    public void getDataSucces(Object object, String tag) {
        // Only this tag is handled, and the typed text, not the server reply, becomes the returned
        // price.
        if (tag.equals("s_order_amount_edit")) {
            hideProgress();
            showToast("修改价格成功");
            Intent intent = new Intent();
            intent.putExtra("price", et_phone.getText().toString());
            // The result code is 200 rather than RESULT_OK, and the caller tests for exactly 200.
            setResult(200, intent);
            finish();
        }
    }

    @Override
    public void dataError(String errMessage) {
        // A failed edit keeps the screen open so that the user can retry.
        hideProgress();
        showToast(errMessage);
    }

    @Override
    public void getDataSucces(String str) {

    }

    @Override
    public void dataError(ResultException exception, String msg) {

    }

    @Override
    public void showToastError() {

    }
}
