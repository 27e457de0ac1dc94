/*
 * Shows a read-only detail screen for an order under refund. All content comes from an
 * OrderDetailModel passed in through the launching Intent. baseInit copies the model's fields into
 * the bound views, picks the status text and icon, and hides rows that don't apply. The click
 * handlers, which the view binding attaches, copy the order number, open the logistics page, or
 * start a chat with the shop. The presenter is created on request, but every MyView callback here
 * is empty, so nothing in this class updates the views after baseInit.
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
import com.draledex.dottreasure.spage.myorderform.shellopping.shipped.LogisticsActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.List;

public class OrderRefundDetailsActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {

    TextView desc;
    TextView com;
    TextView name;
    TextView address_content;
    SimpleDraweeView image;
    TextView commodity_title;
    TextView count;
    TextView price;
    TextView amount;
    TextView amount2;
    TextView unpay_info;
    TextView order_no;
    TextView create_time;
    TextView pay_time;
    TextView delivery_time;
    TextView shop_name;
    LinearLayout button_layout;
    LinearLayout cancel_time_layout;
    ImageView title_icon;

    OrderDetailModel orderDetailModel;

    /**
     * baseInit reads the model back with getSerializableExtra under the same "model" key, so the
     * two keys must stay identical.
     */
    public static void openPage(Context context, OrderDetailModel orderDetailModel){
        Intent intent = new Intent(context, OrderRefundDetailsActivity.class);
        intent.putExtra("model",orderDetailModel);
        context.startActivity(intent);
    }

    /**
     * Attached to the back icon; this activity is closed through AppManager rather than by calling
     * finish here.
     */
    void clickback(View view){
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_unrec_details;
    }

    @Override
    protected void initCreate() {

    }

    /**
     * Expects the "model" extra to be present and its status to be non-null, because both are
     * dereferenced without checks.
     */
    @Override
    protected void baseInit() {
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");
        // With logistics_info, com shows carrier and tracking number side by side. Without it, com
        // shows the placeholder text and desc is removed entirely.
        if(orderDetailModel.logistics_info!=null){
            com.setText(orderDetailModel.logistics_info.com + " " + orderDetailModel.logistics_info.number);
            if(orderDetailModel.logistics_info.record_list!= null && orderDetailModel.logistics_info.record_list.size() > 0){
                // The last record is the one displayed; for example, with three records, desc
                // shows record_list.get(2).desc.
                desc.setText(orderDetailModel.logistics_info.record_list.get(orderDetailModel.logistics_info.record_list.size() - 1).desc);
            }else {
                desc.setText("暂无物流信息");
            }
        }else {
            com.setText("暂无物流信息");
            desc.setVisibility(View.GONE);
        }

        name.setText("收货人：" + orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        address_content.setText("收货地址：" + orderDetailModel.detailed_address);

        // Any non-empty image_type other than "IMAGE" goes to the GIF loader. A null or empty
        // type, or "IMAGE", uses the plain loader.
        if(!MyUtils.isNull(orderDetailModel.image_type) && !orderDetailModel.image_type.equals("IMAGE"))
            CommonTools.loadImageGIF(image, orderDetailModel.commodity_image);
        else
            CommonTools.loadImage(image, orderDetailModel.commodity_image);
        commodity_title.setText(orderDetailModel.commodity_name);
        count.setText("x" + orderDetailModel.count);
        price.setText("¥" + orderDetailModel.price);
        // The same amount fills two separate views, amount and amount2.
        amount.setText("¥" + orderDetailModel.amount);
        amount2.setText("¥" + orderDetailModel.amount);

        order_no.setText("订单编号：" + orderDetailModel.order_no);
        create_time.setText("下单时间：" + orderDetailModel.create_time);
        pay_time.setText("支付时间：" + orderDetailModel.pay_time);
        // A missing or empty delivery time makes the row INVISIBLE, not GONE, so it still keeps
        // its space in the layout.
        if(!TextUtils.isEmpty(orderDetailModel.delivery_time))
            delivery_time.setText("发货时间：" + orderDetailModel.delivery_time);
        else
            delivery_time.setVisibility(View.INVISIBLE);
        shop_name.setText(orderDetailModel.shop_name);

        // Both button_layout and cancel_time_layout are removed with GONE, so this screen shows no
        // action buttons and no cancel-time row.
        button_layout.setVisibility(View.GONE);
        // Only status "4" and status "6" change unpay_info and title_icon. Any other status leaves
        // both as the layout defines them.
        if(orderDetailModel.status.equals("4")){
            unpay_info.setText("退款（退款中）");
            title_icon.setImageResource(R.mipmap.icon_staypayment);
        } else if(orderDetailModel.status.equals("6")){
            unpay_info.setText("退款（已完成）");
            title_icon.setImageResource(R.mipmap.icon_accomp);
        }

        cancel_time_layout.setVisibility(View.GONE);
    }

    /**
     * Copies order_no as plain text under the label "text", replacing the current clipboard
     * content, then confirms with a toast.
     */
    void clickcopy(View view){
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", orderDetailModel.order_no));
        showToast("已成功复制订单编号");
    }

    void clickll_logistics(View view){
        // Uses the same test as baseInit, so the logistics page opens only when there is at least
        // one record. Otherwise the user sees the placeholder toast.
        if(orderDetailModel.logistics_info!= null && orderDetailModel.logistics_info.record_list!= null && orderDetailModel.logistics_info.record_list.size() > 0){
            LogisticsActivity.openPage(this,orderDetailModel);
        }else {
            showToast("暂无物流信息");
        }
    }

    void clickll_contact(View view){
        // Without a shop cloud user id the tap does nothing.
        if(MyUtils.isNull(orderDetailModel.shop_cloud_user_id)){
            return;
        }
        // The shop is saved with its name and "order_default" only when isExit reports no entry
        // for that id, so repeated taps don't save it again.
        if(!TableImInfo.getNetInstance(AppContext.applicationContext).isExit(orderDetailModel.shop_cloud_user_id)){
            TableImInfo.getNetInstance(AppContext.applicationContext).save(orderDetailModel.shop_cloud_user_id,orderDetailModel.shop_name,"order_default");
        }

        ChatC2cActivity.openPage(this, orderDetailModel.shop_cloud_user_id, 1, "msger");
    }


    /**
     * Creates the presenter on the first call and returns the same instance afterwards.
     */
    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        if(mPresenter == null)
            mPresenter = new MyOrderFormPresenter(this);
        return mPresenter;
    }

    /**
     * The MyView callbacks from here to the end of the class are empty.
     */
    @Override
    public void showToastError() {

    }

    @Override
    public void dataError(String throwable) {

    }

    @Override
    public void dataError(ResultException resultException, String loadingType) {

    }

    @Override
    public void getDataSucces(String loadingType) {

    }

    @Override
    public void getDataSucces(Object object, String loadingType) {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void hasNoMoreDate() {

    }
}
