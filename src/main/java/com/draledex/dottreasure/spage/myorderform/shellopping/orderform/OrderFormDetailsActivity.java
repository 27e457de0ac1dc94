/*
 * Shows one order's consignee, product, amounts, dates and refund state from an OrderDetailModel
 * passed in the "model" extra, and offers actions on it. The refund control either opens
 * ApplyRefundActivity or asks MyOrderFormPresenter for refund details, and that success callback
 * opens RefundDetailActivity. The delivery action opens DeliverGoodsActivity for a result, and a
 * success there (request code 201, result code 200) also closes this screen. Copying and calling
 * use the consignee fields without any server request.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.orderform;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormPresenter;
import com.draledex.dottreasure.spage.myorderform.shellopping.refund.RefundDetailActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.util.List;

public class OrderFormDetailsActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {
    TextView name;
    TextView address_content;
    SimpleDraweeView image;
    TextView commodity_title;
    TextView count;
    TextView price;
    TextView model_num;

    TextView amount;
    TextView amount2;

    TextView order_no;
    TextView create_time;
    TextView refund;
    TextView pay_time;

    OrderDetailModel orderDetailModel;

    public static void openPage(Context mContext, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(mContext, OrderFormDetailsActivity.class);
        intent.putExtra("model", orderDetailModel);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_orderformdetails;
    }

    @Override
    protected void baseInit() {
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");
        name.setText("收货人：" + orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        address_content.setText("收货地址：" + orderDetailModel.address_content);
        if (!MyUtils.isNull(orderDetailModel.image_type)) {
            if (orderDetailModel.image_type.equals("IMAGE")) {
                CommonTools.loadImage(image, orderDetailModel.image);
            } else {
                CommonTools.loadImageGIF(image, orderDetailModel.image);
            }
        } else {
            CommonTools.loadImage(image, orderDetailModel.image);
        }
        commodity_title.setText(orderDetailModel.commodity_title);
        count.setText("x" + orderDetailModel.count);
        // This screen shows discount_price as the unit price, and it writes amount into both
        // amount views.
        price.setText("¥" + orderDetailModel.discount_price);
        amount.setText("¥" + orderDetailModel.amount);
        amount2.setText("¥" + orderDetailModel.amount);
        order_no.setText("订单编号：" + orderDetailModel.order_no);
        create_time.setText("下单时间：" + orderDetailModel.create_time);
        pay_time.setText("支付时间：" + orderDetailModel.pay_time);
        // Refund state "0" shows the refund action in black on white, while "1" (in progress) and
        // "2" (completed) both show in red; any other value keeps the layout's default look.
        if (orderDetailModel.refund_status.equals("0")) {
            refund.setText("退款");
            refund.setTextColor(getResources().getColor(R.color.black3));
            refund.setBackgroundResource(R.drawable.bg_copy_white9);
        } else if (orderDetailModel.refund_status.equals("1")) {
            refund.setText("退款中");
            refund.setTextColor(getResources().getColor(R.color.red11));
            refund.setBackgroundResource(R.drawable.bg_copy_red3d);
        } else if (orderDetailModel.refund_status.equals("2")) {
            refund.setText("退款完成");
            refund.setTextColor(getResources().getColor(R.color.red11));
            refund.setBackgroundResource(R.drawable.bg_copy_red3d);
        }
        // model_num is set only when present; otherwise the layout's own text stays.
        if (!MyUtils.isNull(orderDetailModel.model_num)) {
            model_num.setText(orderDetailModel.model_num);
        }
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void loadMoreFinish(List newData) {

    }

    @Override
    public void showRefreshFinish(List newData) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void getDataSucces(Object obj, String Flag) {
        // Only the refund-detail flag sent by clickrefundt is handled; the returned object is cast
        // to OrderDetailModel and passed on.
        if (Flag.equals("s_order_refund_detail")) {//退款详情
            hideProgress();
            RefundDetailActivity.openPage(this, (OrderDetailModel) obj);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code used by DeliverGoodsActivity.openPage(Activity, ...), and 200 is
        // the result it sets after delivery, so a finished delivery closes this screen too.
        if (requestCode == 201 && resultCode == 200) {
            finish();
        }
    }

    @Override
    public void dataError(String error) {
        hideProgress();
        showToast(error);
    }

    @Override
    public void dataError(ResultException resultException, String flag) {

    }

    @Override
    public void getDataSucces(String Flag) {

    }

    void clickback(View v) {
        AppManager.getInstance().killActivity(this);
    }

    void clickcopy(View v) {//复制收货人信息和收货地址
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        // Both texts already carry their labels from baseInit and are joined with no separator, so
        // the address line follows the consignee line directly.
        String text = name.getText().toString() + address_content.getText().toString();
        myClip = ClipData.newPlainText("text", text);
        manager.setPrimaryClip(myClip);
        showToast("已成功复制收货人信息和收货地址");
    }

    void clickll_contact(View v) {//联系方式
        // With no phone number a toast is shown; otherwise a popup shows the number, and its
        // confirm button opens the dialer with a tel: URI.
        if (MyUtils.isNull(orderDetailModel.consignee_phone)) {
            showToast("联系方式为空");
        } else {
            TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
            templatePopWindow.setIntro(orderDetailModel.consignee_phone);
            templatePopWindow.setNo("取消");
            templatePopWindow.setOk("呼叫");
            templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//确认
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed and
                    // the user still places the call.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + orderDetailModel.consignee_phone));
                    startActivity(phoneIntent);
                    templatePopWindow.dismiss();
                }
            });
            // Anchored to the decor view, the popup is centered over the whole window.
            templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    void clickrefundt(View v) {//退款
        // At status "0" the apply screen opens directly; any other status first fetches the refund
        // details, with progress shown until a presenter callback hides it.
        if (orderDetailModel.refund_status.equals("0")) {
            ApplyRefundActivity.openPage(this, orderDetailModel);
        } else {
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(
                    new String[]{"order_id"},
                    new String[]{orderDetailModel.order_id}), "s_order_refund_detail");
        }
    }

    void clickdelivergoods(View v) {//确认发货
        // this is an Activity, so Java picks the Activity overload and DeliverGoodsActivity starts
        // for a result with request code 201, which onActivityResult handles.
        DeliverGoodsActivity.openPage(this, orderDetailModel);
    }
}
