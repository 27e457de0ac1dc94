/*
 * Shows a code string and a square QR image built from a URL, both passed in by openPage as Intent
 * extras. baseInit reads the extras and sizes the image view. It then draws the QR bitmap at the
 * same size and loads it into that view. A presenter is supplied through getChildPresenter, but no
 * request is sent here and every data callback is empty. The back view closes the activity through
 * AppManager.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.ZXingUtils;

import java.util.List;

public class SCodeActivity extends BaseMVPActivity<ShopManagePresenter> implements MyView {

    TextView code;
    SimpleDraweeView image;

    /**
     * Starts empty, but baseInit replaces it with the "code" extra, which is null if the activity
     * was opened without openPage.
     */
    String codestr = "";
    String urlstr = "";

    public static void openPage(Context context, String code, String url) {
        Intent intent = new Intent(context, SCodeActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    void clickback(View v) {
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_scode;
    }

    @Override
    protected void baseInit() {
        codestr = getIntent().getStringExtra("code");
        urlstr = getIntent().getStringExtra("url");
        code.setText(codestr);
        // The side is ScreenWidth*100/375 in integer arithmetic. For example, a width of 1080
        // gives 108000/375 = 288. Multiplying first matters, because 100/375 alone would round to
        // 0.
        image.getLayoutParams().width = MyDefault.ScreenWidth *100/375;
        image.getLayoutParams().height = MyDefault.ScreenWidth*100/375;
        // The bitmap uses the same side length as the view, so the QR image fills the view one to
        // one.
        Bitmap bitmap = ZXingUtils.createQRImage(urlstr, MyDefault.ScreenWidth*100/375,MyDefault.ScreenWidth*100/375);
        CommonTools.loadImage(image, bitmap);
    }

    @Override
    protected ShopManagePresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new ShopManagePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object o, String tag) {

    }

    @Override
    public void getDataSucces(String tag) {

    }

    @Override
    public void dataError(ResultException e, String tag) {

    }

    @Override
    public void dataError(String msg) {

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
