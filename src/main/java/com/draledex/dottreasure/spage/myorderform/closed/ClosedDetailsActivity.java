/*
 * Shows the details of a closed order passed in through the intent, and lets the user copy the
 * consignee details, dial the consignee, and apply for or view a refund. openPage stores an
 * OrderDetailModel under the extra key "model", and baseInit reads it back into orderDetailModel,
 * which the refund and contact handlers then use. When a refund already exists, the refund label
 * sends a request tagged "s_order_refund_detail". That tag is matched in getDataSucces to open the
 * refund detail page, while dataError(String) hides the progress dialog and shows a failure toast.
 */
package com.draledex.dottreasure.spage.myorderform.closed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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

public class ClosedDetailsActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {

    /**
     * ClosedDetailsActivity_ViewBinding assigns these package-private fields directly from the
     * layout views with matching ids; refund also routes its clicks to clickrefundt.
     */
    TextView closetime;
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
    TextView refund;
    TextView model_num;

    /**
     * Entry point for this page; the extra key "model" must match the key baseInit reads back with
     * getSerializableExtra.
     */
    public static void openPage(Context context, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(context, ClosedDetailsActivity.class);
        intent.putExtra("model", orderDetailModel);
        context.startActivity(intent);
    }

    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    void clickcopy(View view) {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies both labels exactly as baseInit set them, prefixes included and joined with no
        // separator, so the clip reads e.g. "收货人：A  123收货地址：B".
        ClipData clip = ClipData.newPlainText("text", name.getText().toString() + address_content.getText().toString());
        clipboard.setPrimaryClip(clip);
        showToast("已成功复制收货人信息和收货地址");
    }

    /**
     * Set once in baseInit from the intent; clickrefundt and clickll_contact read it, so they
     * depend on baseInit having run first.
     */
    OrderDetailModel orderDetailModel;

    /**
     * With refund_status "0" this opens the refund application page; otherwise it opens a progress
     * dialog and requests the refund detail by order_id, whose reply lands in getDataSucces or
     * dataError(String).
     */
    void clickrefundt(View view) {
        if (orderDetailModel.refund_status.equals("0")) {//未发起退款  点击申请退款
            ApplyRefundActivity.openPage(this, orderDetailModel);
        } else {//已发起退款，只能查看退款信息
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"},
                    new String[]{orderDetailModel.order_id}), "s_order_refund_detail");
        }
    }

    void clickll_contact(View view) {
        // Stops early with a toast when the phone is null or empty, so neither the popup nor the
        // tel: URI is built from an empty number.
        if (MyUtils.isNull(orderDetailModel.consignee_phone)) {
            showToast("联系方式为空");
            return;
        }
        final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
        templatePopWindow.setIntro(orderDetailModel.consignee_phone);
        templatePopWindow.setNo("取消");
        templatePopWindow.setOk("呼叫");
        // Only the confirm button gets a listener here; ACTION_DIAL opens the dialer prefilled
        // with the number, so the user still places the call, and the popup is then dismissed.
        templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + orderDetailModel.consignee_phone);
                intent.setData(data);
                startActivity(intent);
                templatePopWindow.dismiss();
            }
        });
        // Anchored to the window's decor view with centre gravity, so the popup appears in the
        // middle of the screen whichever view was tapped.
        templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        // The cast assumes openPage stored the extra; every following line dereferences
        // orderDetailModel.
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");
        name.setText("收货人：" + orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        address_content.setText("收货地址：" + orderDetailModel.address_content);
        // A null or empty image_type, or exactly "IMAGE", uses the static loader; any other value
        // goes to the GIF loader.
        if (MyUtils.isNull(orderDetailModel.image_type) || orderDetailModel.image_type.equals("IMAGE")) {
            CommonTools.loadImage(image, orderDetailModel.image);
        } else {
            CommonTools.loadImageGIF(image, orderDetailModel.image);
        }
        commodity_title.setText(orderDetailModel.commodity_title);
        count.setText("x" + orderDetailModel.count);
        // An empty price puts the ask-the-seller text in all three price views; otherwise price
        // shows price, and both amount views show amount, each prefixed with ¥.
        if (TextUtils.isEmpty(orderDetailModel.price)) {
            price.setText("联系商家询价");
            amount.setText("联系商家询价");
            amount2.setText("联系商家询价");
        } else {
            price.setText("¥" + orderDetailModel.price);
            amount.setText("¥" + orderDetailModel.amount);
            amount2.setText("¥" + orderDetailModel.amount);
        }
        order_no.setText("订单编号：" + orderDetailModel.order_no);
        create_time.setText("下单时间：" + orderDetailModel.create_time);
        // order_cancel_time is shown as received, followed by text saying the order closes
        // automatically after it.
        closetime.setText(orderDetailModel.order_cancel_time + "后自动关闭订单");
        // A refund_status other than "0", "1" or "2" leaves the refund label as the layout defines
        // it.
        if (orderDetailModel.refund_status.equals("0")) {//未退款
            refund.setVisibility(View.INVISIBLE);
            refund.setTextColor(getResources().getColor(R.color.black3));
            refund.setBackgroundResource(R.drawable.bg_copy_white9);
        } else if (orderDetailModel.refund_status.equals("1")) {//退款中
            refund.setVisibility(View.VISIBLE);
            refund.setText("退款中");
            refund.setTextColor(getResources().getColor(R.color.red11));
            refund.setBackgroundResource(R.drawable.bg_copy_red3d);
        } else if (orderDetailModel.refund_status.equals("2")) {//退款完成
            refund.setVisibility(View.VISIBLE);
            refund.setText("退款完成");
            refund.setTextColor(getResources().getColor(R.color.red11));
            refund.setBackgroundResource(R.drawable.bg_copy_red3d);
        }
        // When model_num is null or empty, the layout's own text stays.
        if (!MyUtils.isNull(orderDetailModel.model_num)) {
            model_num.setText(orderDetailModel.model_num);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_closeddetails;
    }


    /**
     * Creates the presenter on first use and reuses it afterwards, so every refund request from
     * this page goes through one presenter bound to this view.
     */
    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return mPresenter;
    }


    @Override
    public void dataError(ResultException exception, String methedName) {

    }

    @Override
    public void loadMoreFinish(List datas) {

    }

    @Override
    public void showRefreshFinish(List datas) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    /**
     * Failure path of the refund-detail request: clears the progress dialog opened in clickrefundt
     * and shows a toast.
     */
    @Override
    public void dataError(String methedName) {
        hideProgress();
        showToast("获取退款信息失败");
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void getDataSucces(String methedName) {

    }

    @Override
    public void getDataSucces(Object data, String methedName) {
        // Only the refund-detail tag is handled; the reply is cast to OrderDetailModel and handed
        // to the refund detail page.
        if (methedName.equals("s_order_refund_detail")) {
            hideProgress();
            RefundDetailActivity.openPage(this, (OrderDetailModel) data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this page only when request code 201 arrives together with result code 200; any
        // other result is ignored.
        if (requestCode == 201 && resultCode == 200) {
            finish();
        }
    }
}
