/*
 * Shows a paid order that is waiting for the merchant to ship, read-only, built from an
 * OrderDetailModel passed in the launching intent. openPage stores the model under "model", and
 * baseInit reads it back before filling every view, so baseInit must run before any click handler
 * that reads orderDetailModel. The click handlers close the page, copy the order number to the
 * clipboard, or open a one-to-one chat with the shop after registering the shop in the local IM
 * table. The list callbacks required by the presenter base class have empty bodies here.
 */
package com.draledex.dottreasure.page.main.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.db.TableImInfo;
import com.draledex.dottreasure.page.main.chat.ChatC2cActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

/**
 * 待发货订单详情（买家已付款，等待商家发货）：只读，可复制订单号、联系商家。
 */
public class OrderUnsendDetailsActivity extends BaseMVPActivity<OrderListPresenter> {

    /**
     * None of these view fields carries a bind annotation in this class, and baseInit dereferences
     * each one, so all must be assigned before baseInit runs.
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
    TextView unpay_info;
    TextView shop_name;
    TextView pay_time;
    LinearLayout button_layout;
    LinearLayout time_cancel_layout;
    LinearLayout addr_layout;
    TextView refund_txt;
    /**
     * Stays null until baseInit reads it from the intent, and clickcopy and clickll_contact
     * dereference it.
     */
    OrderDetailModel orderDetailModel;

    public static void openPage(Context context, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(context, OrderUnsendDetailsActivity.class);
        // The key "model" must match the getSerializableExtra call in baseInit.
        intent.putExtra("model", orderDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        // This page uses the unpaid-order detail layout, and baseInit adapts that layout by hiding
        // its action and countdown rows.
        return R.layout.activity_order_unpay_details;
    }

    @Override
    protected void initCreate() {
    }

    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    void clickcopy(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", orderDetailModel.order_no));
        showToast("已成功复制订单编号");
    }

    void clickdelivergoods(View view) {
        // 发货由商家操作，买家页隐藏了 button_layout，此按钮不可见
    }

    void clickll_contact(View view) {
        // If MyUtils.isNull reports that the shop has no IM user id, there is no chat to open and
        // the tap does nothing.
        if (MyUtils.isNull(orderDetailModel.shop_cloud_user_id))
            return;
        // The shop is saved to the local IM table only when isExit is false, so a second tap does
        // not save the same id again.
        if (!TableImInfo.getNetInstance(AppContext.applicationContext).isExit(orderDetailModel.shop_cloud_user_id)) {
            TableImInfo.getNetInstance(AppContext.applicationContext).save(orderDetailModel.shop_cloud_user_id, orderDetailModel.shop_name, "order_default");
        }
        ChatC2cActivity.openPage(this, orderDetailModel.shop_cloud_user_id, 1, "msger");
    }

    @Override
    protected void baseInit() {
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");

        name.setText("收货人：" + orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        address_content.setText("收货地址：" + orderDetailModel.detailed_address);
        // A null or missing image_type, or exactly "IMAGE", uses the static loader. Any other
        // value, such as "GIF" or even lowercase "image", goes to the GIF loader, because equals
        // is case-sensitive.
        if (MyUtils.isNull(orderDetailModel.image_type) || orderDetailModel.image_type.equals("IMAGE")) {
            CommonTools.loadImage(image, orderDetailModel.commodity_image);
        } else {
            CommonTools.loadImageGIF(image, orderDetailModel.commodity_image);
        }
        commodity_title.setText(orderDetailModel.commodity_name);
        count.setText("x" + orderDetailModel.count);
        // Only price is checked. When it is null or empty, all three fields show the
        // contact-the-merchant text, even if amount has a value.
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
        pay_time.setText("支付时间：" + orderDetailModel.pay_time);
        unpay_info.setText("等待商家发货");
        shop_name.setText(orderDetailModel.shop_name);

        button_layout.setVisibility(View.GONE);
        time_cancel_layout.setVisibility(View.GONE);
        // Converts 10dp to pixels and sets it as the top padding.
        addr_layout.setPadding(0, MyUtils.dip2px(this, 10), 0, 0);
        // The constant-first equals handles a null refund_status. Any value other than "1" or "2"
        // leaves refund_txt untouched, so it keeps whatever visibility the layout gives it.
        if ("1".equals(orderDetailModel.refund_status)) {
            refund_txt.setText(" 退款中");
            refund_txt.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderDetailModel.refund_status)) {
            refund_txt.setText(" 退款完成");
            refund_txt.setVisibility(View.VISIBLE);
        }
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
}
