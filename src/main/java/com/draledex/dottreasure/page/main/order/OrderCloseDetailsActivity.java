/*
 * Shows a read-only details screen for a closed order, built only from the OrderDetailModel passed
 * in the launching Intent under the key "model". openPage stores the model, and baseInit reads it
 * back and fills the view fields, which OrderCloseDetailsActivity_ViewBinding assigns and which
 * must be set before baseInit runs. The click handlers reuse the stored model to copy the order
 * number, open AmendPriceActivity or start a chat with the shop. The MyOrderFormPresenter is
 * created lazily, and none of its callbacks change the screen.
 */
package com.draledex.dottreasure.page.main.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.db.TableImInfo;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.main.chat.ChatC2cActivity;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormPresenter;
import com.draledex.dottreasure.spage.myorderform.shellopping.staypayment.AmendPriceActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

public class OrderCloseDetailsActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {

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
    LinearLayout button_layout;
    LinearLayout time_cancel_layout;
    LinearLayout addr_layout;
    ImageView title_icon;
    TextView refund_txt;
    /**
     * Set in baseInit from the Intent extra; every click handler reads it, so the handlers assume
     * baseInit has already run.
     */
    OrderDetailModel orderDetailModel;

    /**
     * baseInit reads the model back with getSerializableExtra under the same "model" key, so both
     * sides must use that key.
     */
    public static void openPage(Context context, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(context, OrderCloseDetailsActivity.class);
        intent.putExtra("model", orderDetailModel);
        context.startActivity(intent);
    }


    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        // Creates the presenter on the first call; later calls return the same instance.
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_unpay_details;
    }

    @Override
    protected void initCreate() {

    }


    void clickback(View view){
        AppManager.getInstance().killActivity(OrderCloseDetailsActivity.this);
    }

    void clickcopy(View view){
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies only the order number as plain text, then shows a toast confirming the copy.
        ClipData clipData = ClipData.newPlainText("text", orderDetailModel.order_no);
        cm.setPrimaryClip(clipData);
        showToast("已成功复制订单编号");
    }

    void clickdelivergoods(View view){
        AmendPriceActivity.openPage(this,orderDetailModel.order_id,orderDetailModel.amount);
    }

    void clickll_contact(View view){
        // No chat is opened when MyUtils.isNull reports the shop's cloud user id as empty.
        if (MyUtils.isNull(orderDetailModel.shop_cloud_user_id))
            return;
        // A local record of the shop's id and name, tagged "order_default", is saved only when
        // TableImInfo has none yet, so repeated taps do not save it again before the chat opens.
        if (!TableImInfo.getNetInstance(AppContext.applicationContext).isExit(orderDetailModel.shop_cloud_user_id)) {
            TableImInfo.getNetInstance(AppContext.applicationContext).save(orderDetailModel.shop_cloud_user_id,orderDetailModel.shop_name,"order_default");
        }
        ChatC2cActivity.openPage(this, orderDetailModel.shop_cloud_user_id, 1, "msger");
    }

    @Override
    protected void baseInit() {
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");

        name.setText("收货人：" + orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        address_content.setText("收货地址：" + orderDetailModel.detailed_address);
        // A null type or "IMAGE" uses the static loader; any other value, such as "GIF", goes to
        // loadImageGIF.
        if (MyUtils.isNull(orderDetailModel.image_type) || orderDetailModel.image_type.equals("IMAGE")) {
            CommonTools.loadImage(image, orderDetailModel.commodity_image);
        }else {
            CommonTools.loadImageGIF(image, orderDetailModel.commodity_image);
        }
        commodity_title.setText(orderDetailModel.commodity_name);
        count.setText("x" + orderDetailModel.count);
        // An empty or null price switches all three price fields to the same ask-the-shop text,
        // and amount is ignored too; for example, price "" with amount "12.50" shows no "¥12.50"
        // anywhere.
        if (TextUtils.isEmpty(orderDetailModel.price)){
            price.setText("联系商家询价");
            amount.setText("联系商家询价");
            amount2.setText("联系商家询价");
        }else {
            price.setText("¥" + orderDetailModel.price);
            amount.setText("¥" + orderDetailModel.amount);
            amount2.setText("¥" + orderDetailModel.amount);
        }
        order_no.setText("订单编号：" + orderDetailModel.order_no);
        create_time.setText("下单时间：" + orderDetailModel.create_time);
        closetime.setText(orderDetailModel.order_cancel_time + "后自动关闭订单");
        unpay_info.setText("订单已关闭");
        shop_name.setText(orderDetailModel.shop_name);

        // Closed orders hide the action buttons and the time/cancel row, and the address block
        // gets a top padding of 10 dp converted to pixels for the screen's density.
        button_layout.setVisibility(View.GONE);
        time_cancel_layout.setVisibility(View.GONE);
        addr_layout.setPadding(0, MyUtils.dip2px(this, 10), 0, 0);
        title_icon.setImageResource(R.mipmap.icon_closed);
        // Refund status "1" and "2" each set their own label and make refund_txt visible; any
        // other value leaves refund_txt as the layout defines it.
        if (orderDetailModel.refund_status.equals("1")) {
            refund_txt.setText(" 退款中");
            refund_txt.setVisibility(View.VISIBLE);
        } else
        if (orderDetailModel.refund_status.equals("2")) {
            refund_txt.setText(" 退款完成");
            refund_txt.setVisibility(View.VISIBLE);
        }
    }



    /**
     * The screen uses only the Intent's data, so these MyView callbacks are left empty.
     */
    @Override
    public void getDataSucces(String data) {

    }

    @Override
    public void getDataSucces(Object objects, String data) {

    }

    @Override
    public void dataError(String data) {

    }

    @Override
    public void dataError(ResultException res, String data) {

    }

    @Override
    public void showRefreshFinish(List objects) {

    }

    @Override
    public void loadMoreFinish(List objects) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void hasNoMoreDate() {

    }
}
