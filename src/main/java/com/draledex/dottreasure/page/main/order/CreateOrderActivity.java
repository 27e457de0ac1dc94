/*
 * Shows one item from the "goods" extra as an order draft, lets the user pick a quantity and
 * delivery address, creates the order and then pays for it through WeChat. Each server call goes
 * through MyOrderPresenter.requestDate with a tag string, and getDataSucces branches on that same
 * tag, so a request's tag and its branch must match. On start it loads the address list. Submit
 * creates the order, and a payment popup is then handed myhandler, whose messages trigger the
 * payment or order-detail requests. The WeChat result arrives as a "wx_order_create" broadcast,
 * and its receiver posts message 777 to show the success popup.
 */
package com.draledex.dottreasure.page.main.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.AddrModel;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.beans.OrderListModel;
import com.draledex.dottreasure.beans.PlayModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MathHelper;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.popwindow.OrderPaymentPopWindow;
import com.draledex.dottreasure.widget.popwindow.OrderPaymentSuccPopWindow;
import com.draledex.dottreasure.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderActivity extends BaseMVPActivity<MyOrderPresenter> implements MyView {

    TextView addr_null;
    TextView phone;
    TextView name;
    TextView addr_detail;
    TextView shop_name;
    TextView goods_price;
    TextView total_price;
    TextView goods_name;
    LinearLayout addr_layout;
    SimpleDraweeView goods_icon;
    TextView goods_num_sub;
    TextView goods_num_add;
    TextView goods_num;
    TextView price2;

    /**
     * Created and registered with MyDefault.WX_APPID in baseInit; the payment branch of
     * getDataSucces sends its PayReq through it, so baseInit must run first.
     */
    IWXAPI msgApi;

    /**
     * Read from the "goods" extra in baseInit. An empty discount_price marks an item with no fixed
     * price: totals are left as placeholder text and payment is skipped.
     */
    private ArticleDetailsModel goodsInfo;
    /**
     * Chosen quantity, kept between 1 and goodsInfo.inventory by click_sub and click_add, and sent
     * as "count" on submit.
     */
    private int num=1;
    /**
     * Address sent on submit. Null until the address list response or the address picker result
     * sets it.
     */
    private AddrModel defaultAddr;

    private WxBroadcastReceiver wxBroadcastReceiver;

    /**
     * Lowers the quantity unless it is already 1, greys the minus button on reaching 1, re-enables
     * plus and recomputes the total. Example: discount_price "12.50" with num going from 3 to 2
     * shows ￥25.00.
     */
    void click_sub(View view) {
        if(num==1)
            return;
        num--;
        goods_num_add.setTextColor(getResources().getColor(R.color.black3));
        if(num==1){
            goods_num_sub.setTextColor(getResources().getColor(R.color.hui));
        }else{
            goods_num_sub.setTextColor(getResources().getColor(R.color.black3));
        }
        goods_num.setText(num+"");
        if(TextUtils.isEmpty(goodsInfo.discount_price))//询价商品：总价保持"联系商家询价"
            return;
        // Multiplies through MathHelper and rounds to 2 places; "%.2f" then pads, so 25.0 prints
        // as 25.00.
        double total=MathHelper.mul(Double.valueOf(goodsInfo.discount_price), num);
        total= MathHelper.round(total, 2);

        total_price.setText("￥"+ String.format("%.2f", total));
    }

    /**
     * Raises the quantity unless it already equals inventory parsed as an int, and greys the plus
     * button on reaching it. Example: inventory "3" with num going 2 to 3 greys plus, and further
     * taps return early.
     */
    void click_add(View view) {
        if(num==Integer.valueOf(goodsInfo.inventory))
            return;
        num++;
        if(num==Integer.valueOf(goodsInfo.inventory)){
            goods_num_add.setTextColor(getResources().getColor(R.color.hui));
        }
        goods_num_sub.setTextColor(getResources().getColor(R.color.black3));
        goods_num.setText(num+"");
        if(TextUtils.isEmpty(goodsInfo.discount_price))//询价商品：总价保持"联系商家询价"
            return;
        double total=MathHelper.mul(Double.valueOf(goodsInfo.discount_price), num);
        total= MathHelper.round(total, 2);

        total_price.setText("￥"+ String.format("%.2f", total));
    }

    /**
     * Request code 999 must match the check in onActivityResult, or the picked address is ignored.
     */
    void click_addr(View view) {
        TemplateActivity.openPage(this, "addr_select",999);
    }

    void click_shop(View view) {
        ShopDetailsActivity.openPage(this,goodsInfo.shop_id);
    }

    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Without an address it only shows a toast. Otherwise it sends commodity_id, address_id and
     * count under tag u_commodity_order, and the result lands in getDataSucces.
     */
    void click_submit(View view) {
        if(defaultAddr==null){
            ToastUtil.showToast(this,"还没有添加收货人信息");
            return;
        }

        // The progress shown here is hidden by the matching getDataSucces branch or by
        // dataError(String).
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id", "address_id", "count"}, new String[]{goodsInfo.id,defaultAddr.address_id,num+""}), "u_commodity_order");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.Log("yzs","requestCode:"+requestCode+"----resultCode:"+resultCode);
        // The address is replaced only for request 999 with result code 200 and a non-null intent;
        // any other result keeps the current one.
        if(requestCode==999&&resultCode==200&&data!=null){
            defaultAddr= (AddrModel) data.getSerializableExtra("addr_data");

            addr_null.setVisibility(View.GONE);
            addr_layout.setVisibility(View.VISIBLE);

            name.setText(defaultAddr.consignee_name);
            phone.setText(defaultAddr.consignee_phone);
            addr_detail.setText(defaultAddr.detailed_address);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "u_address_list");
        goodsInfo= (ArticleDetailsModel) getIntent().getSerializableExtra("goods");
        shop_name.setText(goodsInfo.shop_name);
        CommonTools.loadImage(goods_icon, goodsInfo.image);//图片url
        goods_name.setText(goodsInfo.title);

        // With no price, all three price views show the placeholder text, and the quantity
        // handlers leave total_price unchanged afterwards.
        if(TextUtils.isEmpty(goodsInfo.discount_price))
        {
            goods_price.setText("联系商家询价");
            price2.setText("联系商家询价");
            total_price.setText("联系商家询价");
        }else{
            double goods_price_num=Double.valueOf(goodsInfo.discount_price);
            goods_price.setText("￥"+goodsInfo.discount_price);
            price2.setText("￥"+goodsInfo.discount_price);
            // The initial total is one unit, formatted to two decimals, so "9.9" shows as ￥9.90.
            total_price.setText("￥"+String.format("%.2f",goods_price_num));
        }

        msgApi = WXAPIFactory.createWXAPI(CreateOrderActivity.this, null);
        msgApi.registerApp(MyDefault.WX_APPID);


        // Registered here and unregistered in onDestroy.
        wxBroadcastReceiver=new WxBroadcastReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("wx_order_create");
        registerReceiver(wxBroadcastReceiver,filter);
    }

    @Override
    protected MyOrderPresenter getChildPresenter() {
        // The presenter is created lazily on first use and reused for every later request.
        if (mPresenter == null) {
            mPresenter = new MyOrderPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void dataError(ResultException resultException, String tag) {

    }

    @Override
    public void dataError(String errmsg) {
        // Clears the progress that every request shows before sending.
        hideProgress();
        showToast(errmsg);
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void getDataSucces(Object model, String tag) {
        // Dispatches on the tag given to requestDate; each branch casts model to the type that its
        // request returns.
        if(tag.equals("u_address_list")){
            hideProgress();
            ArrayList<AddrModel> data= (ArrayList<AddrModel>) model;
            // An empty list shows the no-address view and leaves defaultAddr unchanged, so submit
            // keeps refusing until an address is picked.
            if(data.size()==0){
                addr_null.setVisibility(View.VISIBLE);
                addr_layout.setVisibility(View.GONE);
                return;
            }
            addr_null.setVisibility(View.GONE);
            addr_layout.setVisibility(View.VISIBLE);
            // The first entry whose is_default is exactly "TRUE" wins; if none matches, the first
            // entry is used.
            for (int i = 0; i < data.size(); i++) {
                AddrModel addrModel=data.get(i);
                if("TRUE".equals(addrModel.is_default)){
                    defaultAddr=addrModel;
                    break;
                }
            }
            if(defaultAddr==null){//当没有设置默认地址
                defaultAddr=data.get(0);
            }
            name.setText(defaultAddr.consignee_name);
            phone.setText(defaultAddr.consignee_phone);
            addr_detail.setText(defaultAddr.detailed_address);
        }else if(tag.equals("u_commodity_order")){
            //创建订单成功
            hideProgress();
            ToastUtil.showToast(this, "创建订单成功");

            if(TextUtils.isEmpty(goodsInfo.discount_price)){
                //没有金额，无法付款，直接销毁界面
                finish();
            }else{
                OrderListModel orderListModel= (OrderListModel) model;
                orderId=orderListModel.order_id;

                // The total is recomputed from num at creation time and kept in total for the
                // success popup shown by message 777.
                tota= MathHelper.mul(Double.valueOf(goodsInfo.discount_price), num);
                total=MathHelper.round(tota, 2);
                OrderPaymentPopWindow popWindow = new OrderPaymentPopWindow(this,myhandler,"￥"+String.format("%.2f",total));
                popWindow.setFocusable(false);
                popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }else if(tag.equals("u_commodity_order_payment")){
            hideProgress();
            // Set to the same action string the receiver filters on.
            WXPayEntryActivity.wxPayStr="wx_order_create";

            PlayModel playModel = (PlayModel) model;
            // Copies the server's payment fields one by one into the WeChat request; packageX maps
            // to packageValue.
            PayReq request = new PayReq();
            request.appId = playModel.appid;
            request.partnerId = playModel.partnerid;
            request.prepayId = playModel.prepayid;
            request.packageValue = playModel.packageX;
            request.nonceStr = playModel.noncestr;
            request.timeStamp = playModel.timestamp;
            request.sign = playModel.sign;
            msgApi.sendReq(request);

        }else if(tag.equals("u_order_detail")){
            hideProgress();
            OrderDetailModel detailModel = (OrderDetailModel) model;
            LogUtils.Log("yzs", "status:--->"+detailModel.status);
            // The status string picks the details page. Any other status opens nothing, but the
            // activity still finishes below.
            if (detailModel.status.equals("0")) {
                OrderUnPayDetailsActivity.openPage(this, detailModel);
            } else if (detailModel.status.equals("5")) {
                OrderCloseDetailsActivity.openPage(this, detailModel);
            }else if(detailModel.status.equals("1")) {//待发货
                OrderUnsendDetailsActivity.openPage(this,detailModel);
            } else if (detailModel.status.equals("2")) {
                OrderUnrecDetailsActivity.openPage(this, detailModel);
            } else if (detailModel.status.equals("3")) {
                OrderCompleteDetailsActivity.openPage(this, detailModel);
            }
            finish();
        }
    }

    @Override
    public void loadMoreFinish(List data) {

    }

    @Override
    public void showRefreshFinish(List data) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void getDataSucces(String successMsg) {

    }

    /**
     * Receives messages from the popups it is passed to and from the payment receiver. It ignores
     * them once the activity is finishing.
     */
    public Handler myhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(isFinishing())
                return;
            switch (msg.what){
                case 101://关闭X
                    LogUtils.Log("yzs", "点击了X");
                    showProgress("");
                    // Both 101 and 104 fetch the order detail, which leads to the status branch in
                    // getDataSucces and then to finish.
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"}, new String[]{orderId}), "u_order_detail");
                    break;
                case 102://点击支付
                    LogUtils.Log("yzs","点击了支付");

                    showProgress("");
                    // Uses the orderId from the creation response and the fixed pay_type "wx".
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id", "pay_type"},new String[]{orderId,pay_type}), "u_commodity_order_payment");

                    break;
                case 103:
                    finish();
                    break;
                case 104:
                    showProgress("");
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"order_id"}, new String[]{orderId}), "u_order_detail");
                    break;
                case 777://微信支付成功
                    // Shows the total stored when the order was created, not a fresh recomputation
                    // from num.
                    OrderPaymentSuccPopWindow successPopWindow=new OrderPaymentSuccPopWindow(CreateOrderActivity.this,myhandler,"￥"+String.format("%.2f",total));
                    successPopWindow.setFocusable(false);
                    successPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The model travels as a Serializable extra under "goods", the key baseInit reads.
     */
    public static void openPage(Context activity, ArticleDetailsModel data){
        Intent intent = new Intent(activity, CreateOrderActivity.class);
        intent.putExtra("goods",data);
        activity.startActivity(intent);
    }

    /**
     * Set only by the order-creation response; the handler's requests use it, so they depend on
     * creation having succeeded.
     */
    private String orderId;
    private double tota;
    double total;
    private String pay_type="wx";

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 微信支付广播接收器
     *
     */
    private class WxBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when res_code is 997. A code of 0 then shows success and posts 777 after
            // 500 ms; any other code only shows a failure toast. Other res_code values do nothing.
            if(intent.getAction().equals("wx_order_create")){
                //微信支付返回
                int resultCode=intent.getIntExtra("res_code",-1);
                LogUtils.Log("zqk","---->cmd:" + resultCode);
                if (resultCode == 997) {
                    if (intent.getIntExtra("code", -1) == 0) {
                        showToast("支付成功");
                        myhandler.sendEmptyMessageDelayed(777, 500);
                    } else {
                        showToast("支付失败");

                    }
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against unregistering when baseInit never created the receiver.
        if (wxBroadcastReceiver!=null){
            unregisterReceiver(wxBroadcastReceiver);
        }
    }
}
