/*
 * Shows one order's product and consignee details, takes a courier tracking number typed into
 * et_phone or scanned, and submits it as a delivery request. The order is read once in baseInit
 * from the serialized "model" extra. Scanning runs clicksm, then initPermissions, then either the
 * system prompt and onRequestPermissionsResult or directly allPermissionsGranted, which opens
 * QRCodeScanActivity; onActivityResult copies the returned text into et_phone. clickcommit sends
 * the request through MyOrderFormPresenter with the flag "s_order_delivery", and the matching
 * success callback returns result code 200 and closes the screen.
 */
package com.draledex.dottreasure.spage.myorderform.shellopping.orderform;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.OrderDetailModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.business.scancode.QRCodeScanActivity;
import com.draledex.dottreasure.spage.myorderform.MyOrderFormPresenter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;

import java.util.List;

public class DeliverGoodsActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {
    SimpleDraweeView image;
    TextView commodity_title;
    TextView count;
    TextView price;
    TextView name;
    EditText et_phone;
    TextView address_content;
    OrderDetailModel orderDetailModel;

    public static void openPage(Context mContext, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(mContext, DeliverGoodsActivity.class);
        intent.putExtra("model", orderDetailModel);
        mContext.startActivity(intent);
    }

    /**
     * Starts the screen for a result with request code 201, which a caller checks together with
     * the result code 200 that getDataSucces sets after a successful delivery.
     */
    public static void openPage(Activity mContext, OrderDetailModel orderDetailModel) {
        Intent intent = new Intent(mContext, DeliverGoodsActivity.class);
        intent.putExtra("model", orderDetailModel);
        mContext.startActivityForResult(intent, 201);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_delivergoods;
    }

    @Override
    protected void baseInit() {
        orderDetailModel = (OrderDetailModel) getIntent().getSerializableExtra("model");
        name.setText("收货人：" + orderDetailModel.consignee_name + "  " + orderDetailModel.consignee_phone);
        address_content.setText("收货地址：" + orderDetailModel.address_content);
        // "IMAGE" uses the static loader, any other non-empty type such as "GIF" uses the GIF
        // loader, and a type that MyUtils.isNull reports as empty falls back to the static loader.
        if (!MyUtils.isNull(orderDetailModel.image_type)) {
            if (orderDetailModel.image_type.equals("IMAGE")) {
                CommonTools.loadImage(image, orderDetailModel.image);
            } else {
                CommonTools.loadImageGIF(image, orderDetailModel.image);
            }
        } else {
            CommonTools.loadImage(image, orderDetailModel.image);
        }
        commodity_title.setText(orderDetailModel.commodity_title);
        // Values get display prefixes, so a count of 3 shows as "x3" and a price of 12.5 as
        // "¥12.5"; this screen shows price, not discount_price.
        count.setText("x" + orderDetailModel.count);
        price.setText("¥" + orderDetailModel.price);
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected MyOrderFormPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new MyOrderFormPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void loadMoreFinish(List newData) {

    }

    @Override
    public void showRefreshFinish(List newData) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void getDataSucces(Object obj, String Flag) {
        if (Flag.equals("s_order_delivery")) {
            hideProgress();
            showToast("确认发货");
            // Result code 200 with an empty intent tells a caller that used request code 201 that
            // delivery succeeded; OrderFormDetailsActivity finishes itself on that pair.
            setResult(200, new Intent());
            finish();
        }
    }

    @Override
    public void dataError(String error) {
        hideProgress();
        showToast(error);
    }

    @Override
    public void dataError(ResultException resultException, String flag) {

    }

    @Override
    public void getDataSucces(String Flag) {

    }

    void clickback(View v) {
        AppManager.getInstance().killActivity(this);
    }

    void clicksm(View v) {//扫描快递单号
        // PermissionType must be set before initPermissions, because allPermissionsGranted and
        // showMissingPermissionDialog both branch on it, possibly only after the system prompt
        // returns.
        PermissionType = "camera";
        initPermissions(PERMISSIONS_CAMERA);
    }

    void clickcommit(View v) {//提交发货
        if (MyUtils.isNull(et_phone.getText().toString())) {
            showToast("请填写快递单号");
            return;
        }
        showProgress("");
        // Keys and values are paired by position, so order_id takes the order's id and
        // logistics_num the entered text; the flag must equal the one checked in getDataSucces.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"order_id", "logistics_num"},
                new String[]{orderDetailModel.order_id, et_phone.getText().toString()}), "s_order_delivery");
    }

    private static final String PACKAGE_URL_SCHEME = "package:";
    private PermissionsChecker mPermissionsChecker;
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    /**
     * Set to true when the checker is first created, set to false after a denial, and set back to
     * true on a grant or on the next initPermissions call.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测
    final String[] PERMISSIONS_IMG = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };//存储的权限
    final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA
    };//手机摄像头
    private String PermissionType;//当前申请的权限类型

    /**
     * After a denial isRequireCheck is false, so the next call re-arms it and checks again.
     */
    private void initPermissions(String[] PERMISSIONS) {
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
            isRequireCheck = true;
        }
        if (isRequireCheck) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                requestPermissions(PERMISSIONS); // 请求权限
            } else {
                allPermissionsGranted(); // 全部权限都已获取
            }
        } else {
            isRequireCheck = true;
            // The recursion goes only one level deep, since isRequireCheck is now true and the
            // nested call takes the first branch.
            initPermissions(PERMISSIONS);
        }
    }

    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    private void allPermissionsGranted() {
        // Only the "camera" type has an action: the scanner starts with request code 100, and its
        // answer comes back through onActivityResult.
        if (PermissionType.equals("camera")) {
            Intent intent = new Intent(this, QRCodeScanActivity.class);
            startActivityForResult(intent, 100);//第二个参数为请求码，可以根据业务需求自己编号
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The answer counts as granted only when the request code matches and no entry is denied;
        // anything else disarms the check and shows the settings dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }
    /**
     * A single denial fails the whole set. An empty array returns false.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Android delivers empty result arrays when a permission request is interrupted, so that
        // case is handled like a denial.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        // The message depends on PermissionType; a type other than "img" or "camera" leaves the
        // dialog with only its title and buttons.
        if (PermissionType.equals("img")) {
            builder.setMessage(R.string.string_help_text3);
        } else if (PermissionType.equals("camera")) {
            builder.setMessage(R.string.string_help_text4);
        }
        // 拒绝, 不做处理
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        // Not cancelable, so back presses and outside taps cannot close it; the user must pick
        // quit or settings.
        builder.setCancelable(false);
        builder.show();
    }
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For any request code, a returned intent's "result" string extra is copied into et_phone;
        // a null intent leaves the field unchanged.
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.Log("yzs","----->code---"+requestCode);
        if (intent != null) {
            String result = intent.getStringExtra("result");
            et_phone.setText(result);
        }
    }
}
