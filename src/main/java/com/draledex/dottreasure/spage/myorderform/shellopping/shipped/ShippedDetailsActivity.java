/*
 * Shows a shipped order passed under "model": a tracking summary, the time left until order
 * completion, consignee and address, the product image and prices, the order timestamps, and a
 * refund button whose label and style depend on refund_status. Click handlers wired by
 * ShippedDetailsActivity_ViewBinding copy the consignee text, open LogisticsActivity, offer a dial
 * popup for the consignee phone, or branch on refund_status. That branch either opens
 * ApplyRefundActivity or asks MyOrderFormPresenter for the refund detail with tag
 * "s_order_refund_detail". getDataSucces answers that request by opening RefundDetailActivity, and
 * dataError(String) hides the progress and shows a toast.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.shipped;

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
import com.draledex.dottreasure.spage.myorderform.shellopping.orderform.ApplyRefundActivity;
import com.draledex.dottreasure.spage.myorderform.shellopping.refund.RefundDetailActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.util.List;

public class ShippedDetailsActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {

    TextView desc;
    TextView com_2;
    TextView name;
    TextView address_content;
    SimpleDraweeView image;
    TextView commodity_title;
    TextView count;
    TextView price;
    TextView amount;
    TextView amount2;
    TextView order_no;
    TextView create_time;
    TextView pay_time;
    TextView delivery_time;
    TextView receiving_time;
    TextView refund;
    TextView model_num;
    OrderDetailModel orderDetailModel;

    public static void openPage(Context context, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(context, ShippedDetailsActivity.class);
        intent.putExtra("model", orderDetailModel);
        context.startActivity(intent);
    }

    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Copies the displayed name and address texts as one plain-text clip. The clip keeps the label
     * prefixes set in baseInit and puts no separator between the two parts.
     */
    void clickcopy(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", name.getText().toString() + address_content.getText().toString()));
        showToast("已成功复制收货人信息和收货地址");
    }

    /**
     * Status "0", which baseInit shows as the plain refund label, opens the refund application.
     * Any other status shows progress and requests the refund detail. getDataSucces or
     * dataError(String) hides that progress.
     */
    void clickrefundt(View view) {
        if (orderDetailModel.refund_status.equals("0")) {
            ApplyRefundActivity.openPage(this, orderDetailModel);
        } else {
            showProgress("");
            getChildPresenter().requestDate(
                    CommonTools.generateRequestParams(new String[]{"order_id"}, new String[]{orderDetailModel.order_id}
                    ), "s_order_refund_detail");
        }
    }

    /**
     * Opens the tracking page only when there is at least one record, since LogisticsActivity
     * dereferences the list unchecked.
     */
    void clickll_logistics(View view) {
        if (orderDetailModel.logistics_info == null || orderDetailModel.logistics_info.record_list == null ||
                orderDetailModel.logistics_info.record_list.size() <= 0) {
            showToast("暂无物流信息");
        } else {
            LogisticsActivity.openPage(this, orderDetailModel);
        }
    }

    /**
     * An empty phone number only shows a toast. Otherwise a popup shows the number, and its ok
     * button opens the dialer with the number filled in. ACTION_DIAL does not place the call
     * itself.
     */
    void clickll_contact(View view) {
        if (MyUtils.isNull(orderDetailModel.consignee_phone)) {
            showToast("联系方式为空");
        } else {
            final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
            templatePopWindow.setIntro(orderDetailModel.consignee_phone);
            templatePopWindow.setNo("取消");
            templatePopWindow.setOk("呼叫");
            templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到拨号界面，同时传递电话号码
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetailModel.consignee_phone));
                    startActivity(dialIntent);
                    templatePopWindow.dismiss();
                }
            });
            // Anchored to the decor view so the popup is centred over the whole window.
            templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void baseInit() {
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");
        // Without logistics_info, the carrier line shows the no-info text and desc is hidden. With
        // it, desc shows the last record's text, or the no-info text when the list is null or
        // empty.
        if (orderDetailModel.logistics_info != null) {
            com_2.setText(orderDetailModel.logistics_info.com + " " + orderDetailModel.logistics_info.number);
            if (orderDetailModel.logistics_info.record_list != null && orderDetailModel.logistics_info.record_list.size() > 0) {
                desc.setText(orderDetailModel.logistics_info.record_list.get(orderDetailModel.logistics_info.record_list.size() - 1).desc);
            } else {
                desc.setText("暂无物流信息");
            }
        } else {
            com_2.setText("暂无物流信息");
            desc.setVisibility(View.GONE);
        }
        // Milliseconds left until order_complete_time, which may be negative once that time has
        // passed. A completion time one hour ahead gives 3,600,000, which formatLongToTime
        // renders.
        long time = MyUtils.toLong(MyUtils.dateToStamp(orderDetailModel.order_complete_time)) - System.currentTimeMillis();
        receiving_time.setText(MyUtils.formatLongToTime(time));
        name.setText("收货人：" + orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        address_content.setText("收货地址：" + orderDetailModel.address_content);
        // A non-empty image_type other than "IMAGE" loads through the GIF loader. A null or empty
        // type, or "IMAGE", uses the plain loader.
        if (!MyUtils.isNull(orderDetailModel.image_type) && !orderDetailModel.image_type.equals("IMAGE")) {
            CommonTools.loadImageGIF(image, orderDetailModel.image);
        } else {
            CommonTools.loadImage(image, orderDetailModel.image);
        }
        commodity_title.setText(orderDetailModel.commodity_title);
        // Count gets an "x" prefix and prices get "¥". The same amount fills two separate views.
        count.setText("x" + orderDetailModel.count);
        price.setText("¥" + orderDetailModel.discount_price);
        amount.setText("¥" + orderDetailModel.amount);
        amount2.setText("¥" + orderDetailModel.amount);
        order_no.setText("订单编号：" + orderDetailModel.order_no);
        create_time.setText("下单时间：" + orderDetailModel.create_time);
        pay_time.setText("支付时间：" + orderDetailModel.pay_time);
        delivery_time.setText("发货时间：" + orderDetailModel.delivery_time);
        // Only "0", "1" and "2" change the refund button; any other value leaves the layout
        // defaults. refund_status must be non-null because equals is called on it.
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
        // model_num is only overwritten when the value is non-empty, so the layout text stays
        // otherwise.
        if (!MyUtils.isNull(orderDetailModel.model_num)) {
            model_num.setText(orderDetailModel.model_num);
        }
    }

    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void initCreate() {

    }

    /**
     * Reached when the refund-detail request fails: it clears the progress shown in clickrefundt
     * and reports the failure.
     */
    @Override
    public void dataError(String message) {
        hideProgress();
        showToast("获取退款详情失败");
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void dataError(ResultException ex, String tag) {

    }

    @Override
    public void getDataSucces(String tag) {

    }

    /**
     * Only the refund-detail tag is handled. data is cast to OrderDetailModel before it is handed
     * to RefundDetailActivity.
     */
    @Override
    public void getDataSucces(Object data, String tag) {
        if (tag.equals("s_order_refund_detail")) {
            hideProgress();
            RefundDetailActivity.openPage(this, (OrderDetailModel) data);
        }
    }

    @Override
    public void loadMoreFinish(List listdata) {
    }

    @Override
    public void showRefreshFinish(List listdata) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shippeddetails;
    }

    /**
     * The page closes only when a result arrives with request code 201 and result code 200.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == 200) {
            finish();
        }
    }
}
