/*
 * Shows the current shop's details. On start it shows a progress indicator and asks the
 * ShopManagePresenter for data under the tag "s_shop_detail". The reply comes back through
 * getDataSucces, which fills four labelled text views and loads the shop image. A failed load
 * hides the progress, shows the message and closes the screen. The back view closes the activity
 * through AppManager, and the edit view opens EditShopActivity.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.openshop.EditShopActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;

import java.util.List;

public class MyShopActicity  extends BaseMVPActivity<ShopManagePresenter> implements MyView {

    TextView name;
    TextView phone;
    TextView time;
    TextView site;
    SimpleDraweeView image;


    public static void openPage(Context context) {
        context.startActivity(new Intent(context,MyShopActicity.class));
    }

    @Override
    protected ShopManagePresenter getChildPresenter() {
        // Created on the first call and reused after that, so every call returns the same
        // presenter.
        if(mPresenter==null) {
            mPresenter = new ShopManagePresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void baseInit() {
        showProgress("");
        // The tag is passed back with the result, and getDataSucces matches on it to pick this
        // reply.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_shop_detail");
    }

    void clickback(View v){
        AppManager.getInstance().killActivity(this);
    }

    void clicked(View v){
        EditShopActivity.openPage(this);
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_myshop;
    }

    @Override
    public void getDataSucces(String tag) {

    }

    @Override
    public void getDataSucces(Object o, String tag) {
          // Only the shop-detail reply is handled here, and only this branch hides the progress
          // indicator.
          if(tag.equals("s_shop_detail")){
              hideProgress();
              // The presenter must deliver an SshopModel for this tag, or this cast throws.
              SshopModel sshopModel = (SshopModel) o;
              CommonTools.loadImage(image,sshopModel.image);

              name.setText("店铺名称："+sshopModel.title);
              phone.setText("客服电话："+sshopModel.service_tel_1);
              // Opening hours show as start~end. For example, stored values 09:00 and 21:00 give
              // "09:00~21:00" after the label.
              time.setText("营业时间："+sshopModel.start_time+"~"+sshopModel.end_time);
              site.setText("店铺地址："+sshopModel.address);
          }
    }

    @Override
    public void dataError(ResultException e, String tag) {

    }

    @Override
    public void dataError(String msg) {
     // The screen is closed after the message, so a failed load does not leave a page with empty
     // labels.
     hideProgress();
        showToast(msg);
         finish();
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
