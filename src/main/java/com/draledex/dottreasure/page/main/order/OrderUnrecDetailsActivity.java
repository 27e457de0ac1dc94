/*
 * Shows a shipped order passed in the "model" extra, with its latest logistics line. The buyer can
 * open full tracking, confirm receipt, copy the order number or chat with the shop. Requests go
 * through OrderListPresenter, and methodSucc branches on the tag. The logistics button refetches
 * the order, replaces orderDetailModel with the reply, redraws the logistics rows, and opens
 * LogisticsActivity only when records exist. A confirmed receipt finishes the screen.
 */
package com.draledex.dottreasure.page.main.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.db.TableImInfo;
import com.draledex.dottreasure.page.main.chat.ChatC2cActivity;
import com.draledex.dottreasure.spage.myorderform.shellopping.shipped.LogisticsActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

/**
 * 待收货订单详情（商家已发货）：查看物流、确认收货、复制订单号、联系商家。
 */
public class OrderUnrecDetailsActivity extends BaseMVPActivity<OrderListPresenter> implements BaseTview {

    /**
     * Replaced as a whole by the logistics refetch, so later taps work on the refreshed order.
     */
    OrderDetailModel orderDetailModel;

    public static void openPage(Context context, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(context, OrderUnrecDetailsActivity.class);
        intent.putExtra("model", orderDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_unrec_details;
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
        // The extra is required. The logistics rows are drawn first from whatever logistics_info
        // it carries.
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");
        showLogistics();
        setText(R.id.name, "收货人：" + orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        setText(R.id.address_content, "收货地址：" + orderDetailModel.detailed_address);
        SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.image);
        // A missing image_type or "IMAGE" loads a still picture; any other value uses the GIF
        // loader.
        if (MyUtils.isNull(orderDetailModel.image_type) || orderDetailModel.image_type.equals("IMAGE")) {
            CommonTools.loadImage(image, orderDetailModel.commodity_image);
        } else {
            CommonTools.loadImageGIF(image, orderDetailModel.commodity_image);
        }
        setText(R.id.commodity_title, orderDetailModel.commodity_name);
        setText(R.id.count, "x" + orderDetailModel.count);
        setText(R.id.price, "¥" + orderDetailModel.price);
        setText(R.id.amount, "¥" + orderDetailModel.amount);
        setText(R.id.amount2, "¥" + orderDetailModel.amount);
        setText(R.id.order_no, "订单编号：" + orderDetailModel.order_no);
        setText(R.id.create_time, "下单时间：" + orderDetailModel.create_time);
        setText(R.id.pay_time, "支付时间：" + orderDetailModel.pay_time);
        setText(R.id.delivery_time, "发货时间：" + orderDetailModel.delivery_time);
        setText(R.id.shop_name, orderDetailModel.shop_name);
        setText(R.id.unpay_info, "商家已发货");
        // The cancel time row is hidden for a shipped order.
        findViewById(R.id.cancel_time_layout).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.title_icon)).setImageResource(R.mipmap.icon_staypayment);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(OrderUnrecDetailsActivity.this);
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
                // Without a chat id for the shop the tap does nothing.
                if (MyUtils.isNull(orderDetailModel.shop_cloud_user_id))
                    return;
                // Saves the shop id and name only when isExit reports the id absent, so repeated
                // taps add no second entry.
                if (!TableImInfo.getNetInstance(AppContext.applicationContext).isExit(orderDetailModel.shop_cloud_user_id)) {
                    TableImInfo.getNetInstance(AppContext.applicationContext).save(orderDetailModel.shop_cloud_user_id, orderDetailModel.shop_name, "order_default");
                }
                ChatC2cActivity.openPage(OrderUnrecDetailsActivity.this, orderDetailModel.shop_cloud_user_id, 1, "msger");
            }
        });
        findViewById(R.id.ll_logistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取最新的物流信息后打开物流页
                // Progress stays until methodSucc, showToastF or methoderror hides it.
                showProgress("");
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"},
                        new String[]{orderDetailModel.order_id}), OrderListPresenter.S_ORDER_DETAIL_LOGISTICS);
            }
        });
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确认收货
                showProgress("");
                // On success methodSucc finishes the screen.
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"},
                        new String[]{orderDetailModel.order_id}), OrderListPresenter.U_CONFIRM_ORDER);
            }
        });
    }

    /**
     * Fills the carrier row and the one-line desc from logistics_info, and runs again after each
     * refetch. With records, desc shows the last entry of record_list. With an empty or null list,
     * desc shows a placeholder. With no logistics_info, the carrier row shows the placeholder and
     * desc is hidden.
     */
    private void showLogistics() {
        TextView desc = (TextView) findViewById(R.id.desc);
        if (orderDetailModel.logistics_info != null) {
            // Visibility is set again on each call, because a refetch can add logistics that the
            // first draw lacked.
            desc.setVisibility(View.VISIBLE);
            setText(R.id.com, orderDetailModel.logistics_info.com + " " + orderDetailModel.logistics_info.number);
            // Reads the final element, at index size minus one: with three records, index 2.
            if (orderDetailModel.logistics_info.record_list != null && orderDetailModel.logistics_info.record_list.size() > 0)
                desc.setText(orderDetailModel.logistics_info.record_list.get(orderDetailModel.logistics_info.record_list.size() - 1).desc);
            else
                desc.setText("暂无物流信息");
        } else {
            setText(R.id.com, "暂无物流信息");
            desc.setVisibility(View.GONE);
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void methodSucc(Object data, String tag) {
        hideProgress();
        if (tag.equals(OrderListPresenter.S_ORDER_DETAIL_LOGISTICS)) {
            // The reply replaces the whole model, so every field read afterwards comes from the
            // fresh order.
            orderDetailModel = (OrderDetailModel) data;
            showLogistics();
            // Uses the same record check as showLogistics; without records only a toast appears.
            if (orderDetailModel.logistics_info != null && orderDetailModel.logistics_info.record_list != null
                    && orderDetailModel.logistics_info.record_list.size() > 0) {
                LogisticsActivity.openPage(this, orderDetailModel);
            } else {
                showToast("暂无物流信息");
            }
        } else if (tag.equals(OrderListPresenter.U_CONFIRM_ORDER)) {
            showToast("已确认收货");
            // When opened from OrderAllListFragment, finishing lets that list reload its first
            // page in onResume.
            finish();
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
