/*
 * Shows an unpaid order passed in the "model" extra. The buyer can pay by WeChat, cancel, change
 * the address, copy the order number or chat with the shop. Each action goes to OrderListPresenter
 * with its own tag, and methodSucc branches on that tag to update the screen or finish. Paying has
 * two steps: the server's reply becomes a PayReq sent through the WeChat SDK, and the outcome
 * arrives later as a broadcast on WX_ACTION, which is stored in WXPayEntryActivity.wxPayStr before
 * the request. The receiver is registered in baseInit and removed in onDestroy.
 */
package com.draledex.dottreasure.page.main.order;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.beans.AddrModel;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.beans.PlayModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableImInfo;
import com.draledex.dottreasure.page.main.chat.ChatC2cActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 待付款订单详情：付款（微信）、取消订单、修改收货地址、复制订单号、联系商家。
 */
public class OrderUnPayDetailsActivity extends BaseMVPActivity<OrderListPresenter> implements BaseTview {

    /**
     * Action string used both by the receiver's IntentFilter and by WXPayEntryActivity.wxPayStr.
     * The receiver only hears broadcasts carrying this action.
     */
    private static final String WX_ACTION = "wx_order_unpay";

    TextView name;
    TextView address_content;
    /**
     * The order shown on screen. Its address fields are updated in place after a successful
     * address change.
     */
    OrderDetailModel orderDetailModel;
    /**
     * The address picked in the selector. It is kept until the update request succeeds, so that
     * methodSucc can apply it.
     */
    private AddrModel newAddr;
    private IWXAPI msgApi;
    private WxBroadcastReceiver wxBroadcastReceiver;

    public static void openPage(Context context, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(context, OrderUnPayDetailsActivity.class);
        intent.putExtra("model", orderDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_unpay_details;
    }

    @Override
    protected void initCreate() {
    }

    @Override
    protected OrderListPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new OrderListPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void baseInit() {
        // The extra is required: every line below reads the model without a null check.
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");
        name = (TextView) findViewById(R.id.name);
        address_content = (TextView) findViewById(R.id.address_content);
        name.setText("收货人：" + orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        address_content.setText("收货地址：" + orderDetailModel.detailed_address);

        SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.image);
        // A missing image_type or "IMAGE" loads a still picture; any other value goes through the
        // GIF loader.
        if (MyUtils.isNull(orderDetailModel.image_type) || orderDetailModel.image_type.equals("IMAGE")) {
            CommonTools.loadImage(image, orderDetailModel.commodity_image);
        } else {
            CommonTools.loadImageGIF(image, orderDetailModel.commodity_image);
        }
        setText(R.id.commodity_title, orderDetailModel.commodity_name);
        setText(R.id.count, "x" + orderDetailModel.count);
        // An empty price means the seller must quote one. All three amount views show the contact
        // note, and the pay button is removed.
        if (TextUtils.isEmpty(orderDetailModel.price)) {
            setText(R.id.price, "联系商家询价");
            setText(R.id.amount, "联系商家询价");
            setText(R.id.amount2, "联系商家询价");
            findViewById(R.id.btn1).setVisibility(View.GONE);//没有金额，无法付款
        } else {
            setText(R.id.price, "¥" + orderDetailModel.price);
            setText(R.id.amount, "¥" + orderDetailModel.amount);
            setText(R.id.amount2, "¥" + orderDetailModel.amount);
        }
        setText(R.id.order_no, "订单编号：" + orderDetailModel.order_no);
        setText(R.id.create_time, "下单时间：" + orderDetailModel.create_time);
        // The auto-close row is shown only when the server sends a cancel time.
        if (TextUtils.isEmpty(orderDetailModel.order_cancel_time)) {
            findViewById(R.id.time_cancel_layout).setVisibility(View.GONE);
        } else {
            setText(R.id.closetime, orderDetailModel.order_cancel_time + "后自动关闭订单");
        }
        setText(R.id.unpay_info, "等待买家付款");
        setText(R.id.shop_name, orderDetailModel.shop_name);
        // An unpaid order has no payment time, so that row is hidden.
        findViewById(R.id.pay_time).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.title_icon)).setImageResource(R.mipmap.icon_staypayment);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(OrderUnPayDetailsActivity.this);
            }
        });
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the raw order number, without the label shown on screen.
                cm.setPrimaryClip(ClipData.newPlainText("text", orderDetailModel.order_no));
                showToast("已成功复制订单编号");
            }
        });
        findViewById(R.id.ll_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chat id for the shop no chat can start, so the tap does nothing.
                if (MyUtils.isNull(orderDetailModel.shop_cloud_user_id))
                    return;
                // Saves the shop id and name to TableImInfo only when isExit reports the id
                // absent, so repeated taps add no second entry.
                if (!TableImInfo.getNetInstance(AppContext.applicationContext).isExit(orderDetailModel.shop_cloud_user_id)) {
                    TableImInfo.getNetInstance(AppContext.applicationContext).save(orderDetailModel.shop_cloud_user_id, orderDetailModel.shop_name, "order_default");
                }
                ChatC2cActivity.openPage(OrderUnPayDetailsActivity.this, orderDetailModel.shop_cloud_user_id, 1, "msger");
            }
        });
        findViewById(R.id.addr_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//修改收货地址
                // Request code 999 ties the chosen address to the check in onActivityResult.
                TemplateActivity.openPage(OrderUnPayDetailsActivity.this, "addr_select", 999);
            }
        });
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//付款
                showProgress("");
                // The pay type is always "wx". The reply carries the fields copied into PayReq in
                // methodSucc.
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id", "pay_type"},
                        new String[]{orderDetailModel.order_id, "wx"}), OrderListPresenter.U_COMMODITY_ORDER_PAYMENT);
            }
        });
        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消订单
                showProgress("");
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"},
                        new String[]{orderDetailModel.order_id}), OrderListPresenter.U_CANCEL_ORDER);
            }
        });

        // The app is registered with the WeChat SDK here, before any PayReq can be sent. The
        // receiver then listens only for WX_ACTION.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(MyDefault.WX_APPID);
        wxBroadcastReceiver = new WxBroadcastReceiver();
        registerReceiver(wxBroadcastReceiver, new IntentFilter(WX_ACTION));
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 999 with result 200 and non-null data. Leaving the picker with
        // back gives a different result code and no data, so nothing changes.
        if (requestCode == 999 && resultCode == 200 && data != null) {
            newAddr = (AddrModel) data.getSerializableExtra("addr_data");
            showProgress("");
            // The order keeps its old address on screen until the server confirms the change in
            // methodSucc.
            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id", "address_id"},
                    new String[]{orderDetailModel.order_id, newAddr.address_id}), OrderListPresenter.U_UPD_ORDER_ADDRESS);
        }
    }

    @Override
    public void methodSucc(Object data, String tag) {
        // Progress is hidden first, whatever the tag.
        hideProgress();
        if (tag.equals(OrderListPresenter.U_UPD_ORDER_ADDRESS)) {
            // The model is updated together with the views so it matches what is shown.
            orderDetailModel.address_id = newAddr.address_id;
            orderDetailModel.consignee_name = newAddr.consignee_name;
            orderDetailModel.consignee_phone = newAddr.consignee_phone;
            orderDetailModel.detailed_address = newAddr.detailed_address;
            name.setText("收货人：" + newAddr.consignee_name + "  " + newAddr.consignee_phone);
            address_content.setText("收货地址：" + newAddr.detailed_address);
            showToast("收货地址已修改");
        } else if (tag.equals(OrderListPresenter.U_CANCEL_ORDER)) {
            showToast("订单已取消");
            // Finishing returns to any OrderAllListFragment beneath, whose onResume reloads its
            // first page.
            finish();
        } else if (tag.equals(OrderListPresenter.U_COMMODITY_ORDER_PAYMENT)) {
            // Set before sendReq, so WXPayEntryActivity holds this screen's action when the
            // payment result returns.
            WXPayEntryActivity.wxPayStr = WX_ACTION;
            PlayModel playModel = (PlayModel) data;
            // Copies the server's prepay reply field by field into the SDK request; packageX
            // supplies packageValue.
            PayReq request = new PayReq();
            request.appId = playModel.appid;
            request.partnerId = playModel.partnerid;
            request.prepayId = playModel.prepayid;
            request.packageValue = playModel.packageX;
            request.nonceStr = playModel.noncestr;
            request.timeStamp = playModel.timestamp;
            request.sign = playModel.sign;
            // Progress is already hidden at this point; the screen now waits for the broadcast
            // with the outcome.
            msgApi.sendReq(request);
        }
    }

    /**
     * 微信支付结果（WXPayEntryActivity 的广播）
     */
    private class WxBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without res_code 997 are ignored. Code 0 counts as success and finishes the
            // screen. Any other code only shows a failure toast and leaves the order open for
            // another attempt.
            if (intent.getIntExtra("res_code", -1) == 997) {
                if (intent.getIntExtra("code", -1) == 0) {
                    showToast("支付成功");
                    finish();
                } else {
                    showToast("支付失败");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before baseInit registered the receiver.
        if (wxBroadcastReceiver != null) {
            unregisterReceiver(wxBroadcastReceiver);
        }
    }

    @Override
    public void showToastF(String message) {
        // Hides the progress and shows the server's failure message.
        hideProgress();
        showToast(message);
    }

    @Override
    public void methoderror(String message, String tag) {
        hideProgress();
    }

    @Override
    public void methodErr(ErrResponseEntity errResponseEntity) {
    }

    @Override
    public void showFirstDates(List list) {
    }

    @Override
    public void showFinishDates(List list) {
    }

    @Override
    public void EmptyDates() {
    }

    @Override
    public void setFooterVisibility(int num) {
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
