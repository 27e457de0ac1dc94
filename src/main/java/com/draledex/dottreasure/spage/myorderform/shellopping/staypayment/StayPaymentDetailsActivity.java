/*
 * Shows one order that is awaiting payment, built from an OrderDetailModel passed as the
 * serializable extra "model". baseInit fills the views with the consignee, address, product image,
 * title, count, prices, order number, creation time, time left until automatic closing, and the
 * model number. The buttons copy the consignee and address to the clipboard, offer to dial the
 * consignee's phone, or open AmendPriceActivity for a result. onActivityResult writes a returned
 * price into the shared model and both amount views. The presenter callbacks here have empty
 * bodies.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.staypayment;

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
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class StayPaymentDetailsActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {
    @BindView(R.id.closetime)
    TextView closetime;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address_content)
    TextView address_content;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.commodity_title)
    TextView commodity_title;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.amount2)
    TextView amount2;
    @BindView(R.id.order_no)
    TextView order_no;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.model_num)
    TextView model_num;


    /**
     * Set once in baseInit and then read by every click handler; onActivityResult also updates its
     * amount.
     */
    OrderDetailModel orderDetailModel;

    /**
     * The model is read back with getSerializableExtra, so it travels as a Serializable.
     */
    public static void openPage(Context context, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(context, StayPaymentDetailsActivity.class);
        intent.putExtra("model", orderDetailModel);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    @OnClick(R.id.copy)
    void clickcopy(View view) {
        // The copied text is the name view followed directly by the address view, with their label
        // prefixes and the phone and with no separator.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", name.getText().toString() + address_content.getText().toString());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);

        showToast("已成功复制收货人信息和收货地址");
    }

    @OnClick(R.id.delivergoods)
    void clickdelivergoods(View view) {
        // Passing this Activity selects the result-returning overload, so the edited price comes
        // back to onActivityResult with request code 201.
        AmendPriceActivity.openPage(this, orderDetailModel.order_id, orderDetailModel.amount);
    }

    @OnClick(R.id.ll_contact)
    void clickll_contact(View view) {
        // An empty phone shows a toast instead of the popup, so no dial intent is built from an
        // empty number.
        if(MyUtils.isNull(orderDetailModel.consignee_phone)){
            showToast("联系方式为空");
        }else{
            final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
            templatePopWindow.setIntro(orderDetailModel.consignee_phone);
            templatePopWindow.setNo("取消");
            templatePopWindow.setOk("呼叫");
            templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + orderDetailModel.consignee_phone);
                    intent.setData(data);
                    startActivity(intent);
                    templatePopWindow.dismiss();
                }
            });
            // The popup is centered over the window's decor view, and the cancel button keeps its
            // own behaviour from TemplatePopWindow.
            templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_staypaymentdetails;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        // Every following line reads this model, which must have been supplied by openPage.
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");

        //收货人
        name.setText("收货人：" + orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        //收货地址
        address_content.setText("收货地址：" + orderDetailModel.address_content);
        // An empty image_type or "IMAGE" loads a static image, and any other value goes through
        // the GIF loader.
        if (MyUtils.isNull(orderDetailModel.image_type)) {
            CommonTools.loadImage(image, orderDetailModel.image);
        } else {
            if (orderDetailModel.image_type.equals("IMAGE")) {
                CommonTools.loadImage(image, orderDetailModel.image);
            } else {
                CommonTools.loadImageGIF(image, orderDetailModel.image);
            }
        }
        //商品描述
        commodity_title.setText(orderDetailModel.commodity_title);
        //数量
        count.setText("x" + orderDetailModel.count);
        //单价
        if (TextUtils.isEmpty(orderDetailModel.discount_price)) {
            // When discount_price is empty, the unit price and both total views show a
            // contact-the-seller prompt instead of amounts.
            price.setText("联系商家询价");
            amount.setText("联系商家询价");
            amount2.setText("联系商家询价");
        } else {
            // The unit price comes from discount_price, while both total views come from amount.
            price.setText("¥" + orderDetailModel.discount_price);
            //实付总额
            amount.setText("¥" + orderDetailModel.amount);
            amount2.setText("¥" + orderDetailModel.amount);
        }
        //订单编号
        order_no.setText("订单编号：" + orderDetailModel.order_no);
        //下单时间
        create_time.setText("下单时间：" + orderDetailModel.create_time);

        // The time left is the cancel time converted to a timestamp minus the current
        // milliseconds, computed once when the screen opens. For example, a cancel time 1,800,000
        // ms ahead passes 1,800,000 to formatLongToTime.
        closetime.setText(MyUtils.formatLongToTime(MyUtils.toLong(MyUtils.dateToStamp(orderDetailModel.order_cancel_time)) - System.currentTimeMillis()) + "后自动关闭订单");

        //型号
        if (!MyUtils.isNull(orderDetailModel.model_num)) {
            // Without a model number, the view keeps whatever text the layout gives it.
            model_num.setText(orderDetailModel.model_num);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two codes match AmendPriceActivity's Activity overload (201) and its success result
        // (200). A missing intent or an empty price leaves the display unchanged.
        if (requestCode == 201 && resultCode == 200) {
            if (data != null) {
                String price = data.getStringExtra("price");
                if (!TextUtils.isEmpty(price)) {
                    // Updating the model too means a second amend opens with the new amount rather
                    // than the original one.
                    orderDetailModel.amount = price;
                    //实付总额
                    amount.setText("¥" + orderDetailModel.amount);
                    amount2.setText("¥" + orderDetailModel.amount);
                }
            }
        }
    }

    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        // The presenter is created lazily and then reused.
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

    }

    @Override
    public void dataError(String errMessage) {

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
