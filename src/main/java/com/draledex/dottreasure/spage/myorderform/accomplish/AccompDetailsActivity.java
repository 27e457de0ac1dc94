/*
 * Shows one finished order, handed in as a serialized OrderDetailModel, and handles the taps on
 * it. openPage stores the model under "model", and baseInit reads it back to fill the address,
 * product, price, time and refund views. The click handlers reuse that same model. They copy the
 * consignee text, open the logistics page when records exist, and either open the refund form or
 * ask MyOrderFormPresenter for refund details. Those details arrive in getDataSucces under the
 * "s_order_refund_detail" flag and open RefundDetailActivity. The contact handler offers a dial
 * popup.
 */
package com.draledex.dottreasure.spage.myorderform.accomplish;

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
import com.draledex.dottreasure.spage.myorderform.shellopping.shipped.LogisticsActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.util.List;

public class AccompDetailsActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {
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
    TextView refund;
    TextView model_num;
    OrderDetailModel orderDetailModel;
    /**
     * The model travels as a Serializable extra under the key "model", which baseInit reads back,
     * so the key must change in both places together.
     */
    public static void openPage(Context context, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(context, AccompDetailsActivity.class);
        intent.putExtra("model", orderDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_accompdetails;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        // Every view below is filled from this field, and the click handlers read it again later,
        // so it has to be set before any of them run.
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");
        // With no logistics_info, the company line gets the placeholder text and the record line
        // is hidden entirely.
        if (orderDetailModel.logistics_info != null) {
            com_2.setText(orderDetailModel.logistics_info.com + " " + orderDetailModel.logistics_info.number);
            if (orderDetailModel.logistics_info.record_list != null && orderDetailModel.logistics_info.record_list.size() > 0) {
                // Shows the entry at the last index of record_list; with three records that is
                // index 2.
                desc.setText(orderDetailModel.logistics_info.record_list.get(orderDetailModel.logistics_info.record_list.size() - 1).desc);
            } else {
                desc.setText("暂无物流信息");
            }
        } else {
            com_2.setText("暂无物流信息");
            desc.setVisibility(View.GONE);
        }
        name.setText("收货人：" + orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        address_content.setText("收货地址：" + orderDetailModel.address_content);
        // A non-empty image_type other than "IMAGE" goes through the GIF loader, while an empty
        // value or "IMAGE" uses the plain image loader.
        if (!MyUtils.isNull(orderDetailModel.image_type) && !orderDetailModel.image_type.equals("IMAGE")) {
            CommonTools.loadImageGIF(image, orderDetailModel.image);

        } else {
            CommonTools.loadImage(image, orderDetailModel.image);
        }
        commodity_title.setText(orderDetailModel.commodity_title);
        count.setText("x" + orderDetailModel.count);
        // The unit line shows discount_price, while amount and amount2 both show the same order
        // total.
        price.setText("¥" + orderDetailModel.discount_price);
        amount.setText("¥" + orderDetailModel.amount);
        amount2.setText("¥" + orderDetailModel.amount);
        order_no.setText("订单编号：" + orderDetailModel.order_no);
        create_time.setText("下单时间：" + orderDetailModel.create_time);
        pay_time.setText("支付时间：" + orderDetailModel.pay_time);
        delivery_time.setText("发货时间：" + orderDetailModel.delivery_time);
        // refund_status "0", "1" and "2" each set a different label, text colour and background on
        // the refund view; any other value leaves that view as the layout defines it.
        if (orderDetailModel.refund_status.equals("0")) {
            refund.setVisibility(View.VISIBLE);
            refund.setText("退款");
            refund.setTextColor(getResources().getColor(R.color.black3));
            refund.setBackgroundResource(R.drawable.bg_copy_white9);
        } else if (orderDetailModel.refund_status.equals("1")) {
            refund.setVisibility(View.VISIBLE);
            refund.setText("退款中");
            refund.setTextColor(getResources().getColor(R.color.red11));
            refund.setBackgroundResource(R.drawable.bg_copy_red3d);
        } else if (orderDetailModel.refund_status.equals("2")) {
            refund.setVisibility(View.VISIBLE);
            refund.setText("退款完成");
            refund.setTextColor(getResources().getColor(R.color.red11));
            refund.setBackgroundResource(R.drawable.bg_copy_red3d);
        }
        // When model_num is empty, the view keeps whatever text the layout gives it.
        if (!MyUtils.isNull(orderDetailModel.model_num)) {
            model_num.setText(orderDetailModel.model_num);
        }
    }

    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        // Creates the presenter lazily on first use and reuses it, so clickrefundt and the base
        // class share one instance.
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object models, String flag) {
        // Only the refund-detail reply is handled. It closes the progress shown in clickrefundt
        // and casts the payload to the model RefundDetailActivity expects.
        if (flag.equals("s_order_refund_detail")) {
            hideProgress();
            RefundDetailActivity.openPage(this,(OrderDetailModel)models);
        }
    }

    @Override
    public void getDataSucces(String models) {

    }

    @Override
    public void dataError(ResultException e, String tag) {

    }

    @Override
    public void dataError(String msg) {
        // Closes any progress left open by a request before showing the message.
        hideProgress();
        showToast(msg);
    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void showToastError() {

    }

    void clickback(View clickedView){
        // Closing goes through AppManager rather than a plain finish.
        AppManager.getInstance().killActivity(AccompDetailsActivity.this);
    }
    void clickcopy(View clickedView){
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Joins the two labels exactly as shown, so the copied text includes the prefixes set in
        // baseInit and has no separator between the two parts.
        ClipData clipData = ClipData.newPlainText("text", name.getText().toString() + address_content.getText().toString());
        clip.setPrimaryClip(clipData);
        showToast("已成功复制收货人信息和收货地址");
    }
    void clickll_logistics(View clickedView){
        // Uses the same checks as baseInit: the logistics page opens only when there is at least
        // one record, and otherwise a toast appears.
        if (orderDetailModel.logistics_info != null) {
            if (orderDetailModel.logistics_info.record_list != null && orderDetailModel.logistics_info.record_list.size() > 0) {
                LogisticsActivity.openPage(this, orderDetailModel);
            } else {
                showToast("暂无物流信息");
            }
        } else {
            showToast("暂无物流信息");
        }
    }
    void clickrefundt(View clickedView){
        // Status "0" opens the refund application screen. Any other status fetches refund details
        // by order_id, and the reply comes back in getDataSucces under the same flag.
        if (orderDetailModel.refund_status.equals("0")) {
            ApplyRefundActivity.openPage(this, orderDetailModel);
        } else {
            showProgress("");
            getChildPresenter().requestDate(
                    CommonTools.generateRequestParams(new String[]{"order_id"}, new String[]{orderDetailModel.order_id}),
                    "s_order_refund_detail");
        }
    }
    void clickll_contact(View clickedView){
        // An empty phone stops here, so the dial popup never opens without a number.
        if (MyUtils.isNull(orderDetailModel.consignee_phone)) {
            showToast("联系方式为空");
        } else {
            final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
            templatePopWindow.setIntro(orderDetailModel.consignee_phone);
            templatePopWindow.setNo("取消");
            templatePopWindow.setOk("呼叫");
            // 呼叫事件
            templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only pre-fills the dialer with the "tel:" number, and the user
                    // still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + orderDetailModel.consignee_phone);
                    intent.setData(data);
                    startActivity(intent);
                    templatePopWindow.dismiss();
                }
            });
            // Anchored to the window's decor view so the popup shows centred over the whole
            // screen.
            templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when request code 201 comes back with result code 200; every
        // other result is ignored.
        if (requestCode == 201 && resultCode == 200) {
            finish();
        }
    }
}
