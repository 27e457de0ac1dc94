/*
 * Shows a shop's code page: a poster made of the shop icon, the name and a code image, sized from
 * the screen width, which can be shared as a bitmap or saved as a JPEG after a storage permission
 * check. baseInit reads the SshopModel passed by openPage, sizes the poster and loads the code
 * bytes from TableShopCode. When no bytes are stored, it sends a "shop_share_code" request through
 * ShopManagePresenter, and the reply arrives in getDataSucces, where it is stored and shown.
 * Saving runs clicksave, initPermissions, the system request and onRequestPermissionsResult, and
 * ends in allPermissionsGranted or a settings dialog; PermissionType carries the pending action
 * across those calls.
 */
package com.draledex.dottreasure.page.business.shopmanage;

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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableShopCode;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.business.scancode.QRCodeScanActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.utils.ShareUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 店铺码
 */
public class ShopCodeActivity extends BaseMVPActivity<ShopManagePresenter> implements MyView {
    /**
     * These views are package-private because ShopCodeActivity_ViewBinding, in the same package,
     * assigns them. baseInit dereferences them, so they must already be bound when it runs.
     */
    SimpleDraweeView share_code;
    SshopModel shopModel;
    SimpleDraweeView shop_icon;
    TextView shop_name;
    LinearLayout layout,layout_bottom;
    RelativeLayout top_layout,body_layout;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shopcode;
    }

    @Override
    protected void initCreate() {

    }

    /**
     * The model travels as an extra named "model", which baseInit reads back with
     * getSerializableExtra. Starting this activity any other way leaves shopModel null, and
     * baseInit fails at its first use.
     */
    public static void openPage(Context context, SshopModel shopModel) {
        Intent it = new Intent(context, ShopCodeActivity.class);
        it.putExtra("model",shopModel);
        context.startActivity(it);
    }

    /**
     * The click methods are package-private so the binding class can call them, and each is
     * reached through a debounced listener.
     */
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * clickwx and clickwxf differ only in the platform key passed to ShareUtil; both build a new
     * bitmap from layout, the whole poster, on every click.
     */
    void clickwx(View view) {
        Bitmap bitmap = MyUtils.createViewBitmap(layout);
        ShareUtil.ArticleShareMPO("Wechat", bitmap,"");
    }

    void clickwxf(View view) {
        Bitmap bitmap = MyUtils.createViewBitmap(layout);
        ShareUtil.ArticleShareMPO("WechatMoments", bitmap,"");
    }
    //保存图片
    void clicksave(View view) {
        // PermissionType must be set before initPermissions, because allPermissionsGranted and
        // showMissingPermissionDialog branch on it and would throw on a null value in their equals
        // calls.
        PermissionType = "img";
        initPermissions(PERMISSIONS_IMG);
    }

    @Override
    protected void baseInit() {
        shopModel = (SshopModel) getIntent().getSerializableExtra("model");
        // Every size scales a 750-unit design width to the real screen, multiplying before
        // dividing so integer division keeps the ratio. On a 1080 px screen the card is
        // 1080*721/750 = 1038 px wide and the top section is 1080*295/750 = 424 px high.
        top_layout.getLayoutParams().width = MyDefault.ScreenWidth*721/750;
        top_layout.getLayoutParams().height = MyDefault.ScreenWidth*295/750;

        // The icon is a square whose side is the top section's height minus 40 dp in pixels, so on
        // a 1080 px screen it is 424 px minus that amount.
        shop_icon.getLayoutParams().width = MyDefault.ScreenWidth*295/750-MyUtils.dip2px(this,40);
        shop_icon.getLayoutParams().height = MyDefault.ScreenWidth*295/750-MyUtils.dip2px(this,40);

        body_layout.getLayoutParams().width = MyDefault.ScreenWidth*721/750;
        body_layout.getLayoutParams().height = MyDefault.ScreenWidth*479/750;
        // The code image is a square 400/750 of the screen width, which is 576 px on a 1080 px
        // screen.
        share_code.getLayoutParams().width = MyDefault.ScreenWidth*400/750;
        share_code.getLayoutParams().height = MyDefault.ScreenWidth*400/750;

        layout_bottom.getLayoutParams().width = MyDefault.ScreenWidth*721/750;
        layout_bottom.getLayoutParams().height = MyDefault.ScreenWidth*177/750;
        layout.getLayoutParams().width = MyDefault.ScreenWidth*721/750;

        CommonTools.loadImage(shop_icon,shopModel.image);
        shop_name.setText(shopModel.title);
        // Bytes stored for this shop id are decoded directly, so the network request is made only
        // when nothing is stored yet. The progress shown here is hidden again in getDataSucces.
        byte[] code = TableShopCode.getNetInstance(this).getCode(shopModel.id);
        if (code != null)
            CommonTools.loadImage(share_code,BitmapFactory.decodeByteArray(code,0,code.length));
        else{
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(
                    new String[]{"shop_id"},new String[]{shopModel.id}),"shop_share_code");
        }
    }

    @Override
    protected ShopManagePresenter getChildPresenter() {
        if (mPresenter == null)
            mPresenter = new ShopManagePresenter(this);
        return mPresenter;
    }

    @Override
    public void dataError(ResultException ex, String type) {

    }

    @Override
    public void dataError(String msg) {

    }

    @Override
    public void getDataSucces(String type) {

    }

    @Override
    public void getDataSucces(Object obj, String type) {
        // Only the "shop_share_code" reply is handled. Its payload is raw image bytes, which are
        // saved under the shop id before display, so a later opening of the page skips the
        // request.
        if (type.equals("shop_share_code")){
            hideProgress();
            byte[] info = (byte[]) obj;
            TableShopCode.getNetInstance(this).save(shopModel.id,info);
            CommonTools.loadImage(share_code,BitmapFactory.decodeByteArray(info,0,info.length));
        }
    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void loadMoreFinish(List temp) {

    }

    @Override
    public void showRefreshFinish(List temp) {

    }

    @Override
    public void showToastError() {

    }
    //////////////权限动态申请//////////////////
    //权限请求后的回调码
    private static final int PERMISSION_REQUEST_CODE = 0;
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED  = 1; // 权限拒绝
    final String[] PERMISSIONS_IMG = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    final String[] PERMISSIONS_CAMERA = new String[]{"android.permission.CAMERA"};
    // 系统权限管理页面的参数
    private static final String PACKAGE_URL_SCHEME = "package:";
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    // 是否需要检测权限
    private boolean isNeedCheck = false;
    /**
     * The first call creates the checker and enables checking. While isNeedCheck is false after a
     * denial, a call re-enables it and then checks again.
     */
    private void initPermissions(String[] PERMISSIONS) {
        // 缺少权限时, 请求权限
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
            isNeedCheck = true;
        }
        if (isNeedCheck) {
            // lacksPermissions decides between asking the system and running the pending action at
            // once, so a user who granted storage earlier saves straight away.
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                requestPermissions(PERMISSIONS);
            } else {
                allPermissionsGranted();
            }
        }else {
            isNeedCheck = true;
            initPermissions(PERMISSIONS);
        }
    }

    // 请求权限兼容低版本
    private void requestPermissions(String... permissions) {
        // onRequestPermissionsResult matches this fixed request code, and a result with any other
        // code is handled like a denial.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }
    // 全部权限均已获取
    private void allPermissionsGranted() {
        // The bitmap is rebuilt from layout when access is granted, and the file name is the
        // current time in milliseconds plus ".jpg", so repeated saves get distinct names.
        if (PermissionType.equals("img")){
            Bitmap bitmap = MyUtils.createViewBitmap(layout);
            savePicture(bitmap,System.currentTimeMillis()+".jpg");
        }else if (PermissionType.equals("camera")){
            startActivityForResult(new Intent(this, QRCodeScanActivity.class),100);
        }

    }
    //权限类型
    private String PermissionType;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Success needs both the matching request code and every result granted, and anything else
        // opens the explanation dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isNeedCheck = true;
            allPermissionsGranted();
        } else {
            isNeedCheck = false;
            showMissingPermissionDialog();
        }
    }
    // 含有全部的权限
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty grantResults array counts as not granted.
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
        // The message depends on PermissionType. The dialog can't be dismissed by back or an
        // outside touch, so it closes only through quit or settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(ShopCodeActivity.this);
        builder.setTitle(R.string.help);
        if (PermissionType.equals("img")){
            builder.setMessage(R.string.string_help_text3);
        }else if (PermissionType.equals("camera")){
            builder.setMessage(R.string.string_help_text4);
        }
        // 拒绝, 仅关闭对话框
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
        builder.setCancelable(false);
        builder.show();
    }
    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI built from this app's package name points the settings screen at this
        // app's own details page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }


    /**
     * 保存图片到外部存储根目录
     */
    public void savePicture(Bitmap bm, String fileName) {
        // A null bitmap returns with no file and no toast.
        if (bm == null) {
            return;
        }
        File foder = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (!foder.exists()) { //如果文件夹不存在则创建
            foder.mkdirs();
        }
        File myCaptureFile = new File(foder, fileName);
        try {
            if(!myCaptureFile.exists()){
                myCaptureFile.createNewFile();
            }
            // The finally block closes the stream even when compress or flush throws. The toast
            // shows only after a successful write, and any IOException is printed and swallowed,
            // so the user sees nothing on failure.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            showToast("店铺海报已保存到系统相册");
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


    }



}
