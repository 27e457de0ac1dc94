/*
 * Shows one order item from an OrderDetailModel passed in the intent, and submits a refund request
 * for it. baseInit reads the "model" extra and fills the views. The reason row opens
 * ApplyRefundPopWindow, which posts the chosen reason back through handler. clickcommit checks the
 * amount and sends order_id, type, reason and amount under the tag "s_order_amount_refund". On
 * success the activity sets result code 200 and closes, which a caller that used the Activity
 * overload of openPage receives under request code 201.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.orderform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormPresenter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.popwindow.ApplyRefundPopWindow;
import com.draledex.dottreasure.widget.wheelview.common.WheelData;

import java.util.List;

public class ApplyRefundActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {

    SimpleDraweeView image;

    TextView commodity_title;

    TextView count;

    TextView price;

    EditText amount;

    TextView et_phone;

    OrderDetailModel orderDetailModel;


    /**
     * Started from a plain Context, so no result comes back to the caller.
     */
    public static void openPage(Context mContext, OrderDetailModel orderDetailModel) {
        Intent mIntent = new Intent(mContext, ApplyRefundActivity.class);
        mIntent.putExtra("model", orderDetailModel);
        mContext.startActivity(mIntent);
    }

    /**
     * Chosen over the Context overload when the caller's static type is Activity. It starts with
     * request code 201, so the caller receives this activity's result 200.
     */
    public static void openPage(Activity mContext, OrderDetailModel orderDetailModel) {
        Intent mIntent = new Intent(mContext, ApplyRefundActivity.class);
        mIntent.putExtra("model", orderDetailModel);
        mContext.startActivityForResult(mIntent, 201);
    }

    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    void clickll_popwindow(View view) {
        ApplyRefundPopWindow applyRefundPopWindow = new ApplyRefundPopWindow(this,handler);
        applyRefundPopWindow.showAtLocation(this.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    void clickcommit(View view) {
        if (et_phone.getText().equals("请选择退款原因")) {
            showToast("请选择退款原因");
            return;
        }
        // An empty amount blocks the request. The field starts with the order amount but can be
        // edited.
        if (MyUtils.isNull(amount.getText().toString())) {
            showToast("请输入退款价格");
            return;
        }
        showProgress("");
        // type is always sent as the literal "退款", and reason is whatever text the reason row
        // currently shows.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"order_id", "type", "reason", "amount"},
                new String[]{orderDetailModel.order_id, "退款", et_phone.getText().toString(), amount.getText().toString()}), "s_order_amount_refund");
    }


    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        // Requires the "model" extra; without it, the field reads below throw
        // NullPointerException.
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");
        // Any non-empty image_type other than "IMAGE" is loaded as a GIF; an empty type or "IMAGE"
        // uses the normal loader.
        if (!MyUtils.isNull(orderDetailModel.image_type) && !orderDetailModel.image_type.equals("IMAGE")) {
            CommonTools.loadImageGIF(image, orderDetailModel.image);
        } else {
            CommonTools.loadImage(image, orderDetailModel.image);
        }
        commodity_title.setText(orderDetailModel.commodity_title);
        count.setText("x" + orderDetailModel.count);
        price.setText("¥" + orderDetailModel.discount_price);
        amount.setText(orderDetailModel.amount);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_applyrefund;
    }

    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object data, String Tag) {
        if (Tag.equals("s_order_amount_refund")) {
            hideProgress();
            showToast("退款成功");
            // Result 200, paired with request code 201 from openPage(Activity, ...), tells the
            // caller the refund went through.
            setResult(200,new Intent());
            finish();

        }
    }


    @Override
    public void dataError(String message) {
        // A failure hides the progress and shows the message, leaving the form open for another
        // try.
        hideProgress();
        showToast(message);
    }


    @Override
    public void dataError(ResultException ex, String Tag) {

    }

    @Override
    public void getDataSucces(String data) {

    }

    @Override
    public void showRefreshFinish(List listDatas) {

    }

    @Override
    public void loadMoreFinish(List listDatas) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }

    /**
     * 接收选择退款原因返回
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            // Messages that arrive once the activity is finishing are dropped, so the views of a
            // closing screen are not touched.
            if (ApplyRefundActivity.this.isFinishing()) {
                System.out.println("finish-------");
                return;
            }
            // what 999 carries the chosen WheelData. Its name becomes the reason text, and the
            // color changes to black3.
            if (msg.what == 999) {
                WheelData wheelData = (WheelData) msg.obj;
                et_phone.setText(wheelData.name);
                et_phone.setTextColor(getResources().getColor(R.color.black3));
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also closes this screen when an activity it started with request code 201 returns 200.
        if (requestCode == 201 && resultCode == 200) {
            finish();
        }
    }
}
