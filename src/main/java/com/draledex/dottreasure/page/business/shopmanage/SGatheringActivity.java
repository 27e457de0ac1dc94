/*
 * Lets a shop generate a payment QR code for a typed amount, then share or save it. A watcher on
 * the amount field enables the submit view only for a nonzero amount. Submit checks the amount
 * again and asks the presenter for a code for the shop id and amount under the tag
 * "shop_proceeds_code". The reply arrives as image bytes in getDataSucces, which shows the code,
 * switches to display mode and sets hasCode; sharing and saving require hasCode. Saving runs
 * through a runtime-permission flow, and PermissionType selects the action that runs once access
 * is granted.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.business.scancode.QRCodeScanActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.utils.ShareUtil;
import com.draledex.dottreasure.utils.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/***
 * 商家  收款
 **/
public class SGatheringActivity extends BaseMVPActivity<ShopManagePresenter> implements MyView {

    TextView tv_price;
    EditText et_price;
    LinearLayout tv_input;
    LinearLayout input_layout;
    TextView submit_btn;
    TextView clear_btn;
    SimpleDraweeView code;

    LinearLayout share_layout;
    SimpleDraweeView share_code;
    TextView share_price;

    /**
     * Read from the "model" serializable extra in baseInit. Its id goes into each code request.
     */
    SshopModel shopModel;

    /**
     * True only while a generated code is shown. It is set on a successful reply and cleared by
     * clickclear_btn, and both share and save check it first.
     */
    public boolean hasCode = false;

    public static void openPage(Context context, SshopModel shopModel) {
        Intent intent = new Intent(context, SGatheringActivity.class);
        intent.putExtra("model", shopModel);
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
        return R.layout.activity_sgathering;
    }

    @Override
    protected void baseInit() {
        // Starts disabled because the amount field starts empty; the watcher below turns it on.
        submit_btn.setEnabled(false);
        shopModel = (SshopModel) getIntent().getSerializableExtra("model");
        CommonTools.loadImage(code, R.mipmap.ic_gathering_default);

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                // The literal checks keep strings that Float.valueOf cannot parse, such as "" or
                // ".", from reaching it.
                if(!TextUtils.isEmpty(money)&& !money.equals("0")&& !money.equals("0.")&& !money.equals(".")){
                    // This catches zero amounts the literal checks let through. For example,
                    // "0.00" parses to 0 and stays disabled, while "0.5" enables the button.
                    if(Float.valueOf(money)==0) {
                        submit_btn.setTextColor(getResources().getColor(R.color.dis_money_btn));
                        submit_btn.setEnabled(false);
                    }else{
                        submit_btn.setTextColor(getResources().getColor(R.color.enable_money_btn));
                        submit_btn.setEnabled(true);
                    }
                }else{
                    submit_btn.setTextColor(getResources().getColor(R.color.dis_money_btn));
                    submit_btn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected ShopManagePresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new ShopManagePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(String tag) {

    }

    @Override
    public void getDataSucces(Object o, String tag) {
        if (tag.equals("shop_proceeds_code")) {
            hideProgress();
            hideProgress();

            // The same bytes are decoded twice, so the on-screen code and the share layout each
            // get their own bitmap.
            CommonTools.loadImage(code, BitmapFactory.decodeByteArray((byte[]) o, 0, ((byte[]) o).length));

            CommonTools.loadImage(share_code, BitmapFactory.decodeByteArray((byte[]) o, 0, ((byte[]) o).length));
            // For example, input 12.5 shows "￥12.5" on screen and "12.5" in share_layout, which is
            // the view later drawn into the shared or saved image.
            tv_price.setText("￥" + et_price.getText().toString());
            share_price.setText(et_price.getText().toString());
            // Switches to display mode: the amount row replaces the input row, and the clear view
            // takes the place of submit.
            tv_input.setVisibility(View.VISIBLE);
            input_layout.setVisibility(View.GONE);
            clear_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.INVISIBLE);
            hasCode = true;
        }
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

    void clicksubmit_btn(View v) {
        String price = et_price.getText().toString();

        // This re-checks the text at tap time, apart from the watcher.
        if(TextUtils.isEmpty(price)){
            ToastUtil.showToast(this,"收款金额不能为空");
            return;
        }
        // Rejects zero spellings and anything starting with "0.00". For example, "0.001" is
        // refused, while "0.01" passes and is sent.
        if(price.startsWith("0.00")||price.equals("0")||price.equals("0.")||price.equals("0.0")){
         ToastUtil.showToast(this,"金额输入错误");
            return;
        }

        showProgress("");
        // The typed string is sent as the amount without change, and the reply returns to
        // getDataSucces under the same tag.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id", "amount"}, new String[]{shopModel.id, price})
                , "shop_proceeds_code");
    }

    void clickshare_btn(View v) {
        if (hasCode) {
            // Shares a bitmap drawn from share_layout, which holds the code image and the amount.
            ShareUtil.ArticleShareMPO("Wechat", MyUtils.createViewBitmap(share_layout), "");
        } else {
            ToastUtil.showToast(this, "请先生成二维码");
        }
    }

    void clicksave_btnn(View v) {
        if (hasCode) {
            // PermissionType must be set before initPermissions, because both
            // allPermissionsGranted and the denial dialog branch on it.
            PermissionType = "img";
            initPermissions(PERMISSIONS_IMG);
        } else {
            ToastUtil.showToast(this, "请先生成二维码");
        }
    }

    void clickclear_btn(View v) {
        // Returns to input mode. Setting empty text also fires the watcher, which disables submit
        // again.
        clear_btn.setVisibility(View.INVISIBLE);
        submit_btn.setVisibility(View.VISIBLE);
        tv_input.setVisibility(View.GONE);
        input_layout.setVisibility(View.VISIBLE);
        et_price.setText("");
        CommonTools.loadImage(code, R.mipmap.ic_gathering_default);
        hasCode = false;
    }


    public static final int PERMISSIONS_GRANTED = 0; // 权限授予
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:";

    private PermissionsChecker mPermissionsChecker; // 权限检测器

    /**
     * Set false after a denial. The next initPermissions call then re-arms it and checks
     * again.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测, 防止和系统提示框重叠
    /**
     * Compared against "img" and "camera" by allPermissionsGranted and
     * showMissingPermissionDialog; any other value makes both do nothing type-specific.
     */
    private String PermissionType;

    final String[] PERMISSIONS_IMG = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA
    };


    private void initPermissions(String[] permissions) {
        // The checker is built on first use, and isRequireCheck starts as true at that point.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
            isRequireCheck = true;
        }

        if (isRequireCheck) {
            // When the checker reports nothing missing, the action runs at once without a system
            // prompt.
            if (mPermissionsChecker.lacksPermissions(permissions)) {
                requestPermissions(permissions);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
            initPermissions(permissions);
        }
    }

    // 请求权限兼容低版本
    private void requestPermissions(String... permissions) {
        // The answer arrives in onRequestPermissionsResult with this request code.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    private void allPermissionsGranted() {
        if (PermissionType.equals("img")) {

            // Saves a drawing of share_layout under a millisecond-timestamp name such as
            // <millis>.jpg, so each save writes a new file.
            SGatheringActivity.this.savePicture(MyUtils.createViewBitmap(share_layout), System.currentTimeMillis() + ".jpg");


        } else if (PermissionType.equals("camera")) {

            Intent intent = new Intent(this, QRCodeScanActivity.class);
            // Request code 100 tags the scan activity's result when it returns.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Both the request code and every grant must match; anything else is handled as a denial.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            // The dialog lets the user dismiss it or open this app's settings page to grant the
            // permission there.
            showMissingPermissionDialog();
        }
    }

    // 含有全部的权限
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty result array counts as not granted.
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

    // 显示缺失权限提示
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SGatheringActivity.this);
        builder.setTitle(R.string.help);

        // The message depends on the pending action. For any other PermissionType the dialog shows
        // only its title and buttons.
        if (PermissionType.equals("img")) {
            builder.setMessage(R.string.string_help_text3);
        } else if (PermissionType.equals("camera")) {
            builder.setMessage(R.string.string_help_text4);
        }

        builder.setNegativeButton(R.string.quit,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.setPositiveButton(R.string.settings,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        // Not cancelable, so the user must pick one of the two buttons to close it.
        builder.setCancelable(false);

        builder.show();
    }

    //启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds the URI from "package:" plus this app's package name, so the settings screen
        // opens on this app's page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }


    public void savePicture(Bitmap bitmap, String fileName) {
        // A null bitmap means there is nothing to write, and the method returns without a message.
        if (bitmap == null) {
            return;
        }

        // Writes into the root of external storage and creates that directory if it is absent.
        File dir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            // Encodes as JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();

            // The toast appears only after the stream is flushed and closed. On IOException the
            // stack trace is printed and no toast is shown.
            showToast("收款码已保存到系统相册");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
