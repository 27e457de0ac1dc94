/*
 * Shows one coupon, found by the code passed in when the screen is opened, and lets the shop user
 * redeem it. baseInit asks ShopManagePresenter for the coupon details with tag
 * "s_ticket_used_info". The reply fills the name, coupon title and code views and keeps the
 * CouponModel. Pressing OK then sends that coupon's id with tag "s_commodity_ticket_use". The
 * result comes back as a message string and is shown as a toast. The views and both click handlers
 * are wired by SmjgActivity_ViewBinding.
 */
package com.draledex.dottreasure.page.business.shopmanage.juan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.business.shopmanage.ShopManagePresenter;
import com.draledex.dottreasure.page.mypage.coupon.CouponModel;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

public class SmjgActivity extends BaseMVPActivity<ShopManagePresenter> implements MyView {


    TextView name;
    TextView juan_name;
    TextView juan_code;

    String code = "";

    /**
     * The "code" extra key must match the key read back in baseInit.
     */
    public static void openPage(Context context, String code) {
        Intent intent = new Intent(context, SmjgActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        code = getIntent().getStringExtra("code");
        // Sends the scanned code as the only request parameter; the reply arrives in getDataSucces
        // under the same tag.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"code"}, new String[]{code}), "s_ticket_used_info");
    }

    @Override
    protected ShopManagePresenter getChildPresenter() {
        if (mPresenter == null) mPresenter = new ShopManagePresenter(this);
        return mPresenter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_smjg;
    }

    @Override
    public void getDataSucces(String s) {

    }

    @Override
    public void getDataSucces(Object dataList, String action) {
        if (action.equals("s_ticket_used_info")) {
            couponModel = (CouponModel) dataList;
            name.setText(couponModel.nick);
            juan_name.setText(couponModel.title);
            juan_code.setText(couponModel.code);
        } else if (action.equals("s_commodity_ticket_use")) {
            String msg = (String) dataList;
            // The literal "success" becomes a "used successfully" toast; any other text is shown
            // as the server returned it.
            if (msg.equals("success")) {
                showToast("使用成功");
            } else {
                showToast(msg);
            }
        }
    }

    @Override
    public void loadMoreFinish(List datas) {

    }

    @Override
    public void showRefreshFinish(List datas) {

    }

    @Override
    public void dataError(ResultException e, String actionTag) {

    }

    @Override
    public void showToastError() {

    }

    /**
     * Stays null until the details reply arrives, which is why clickok checks it before sending a
     * redeem request.
     */
    CouponModel couponModel;

    void clickback(View view) {
        // Closes this screen through the app-wide AppManager.
        AppManager.getInstance().killActivity(this);
    }

    void clickok(View view) {
        // the coupon info has not been loaded yet
        if (couponModel == null) {
            return;
        }
        // Redeems by the coupon's id from the loaded model, not by the code passed in when the
        // screen opened.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"ticket_id"}, new String[]{couponModel.id}), "s_commodity_ticket_use");
    }


    @Override
    public void dataError(String action) {
        // Shows the given text to the user as a toast.
        showToast(action);
    }

    @Override
    public void hasNoMoreDate() {

    }
}
