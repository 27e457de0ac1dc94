/*
 * Shows and manages a shop's distribution (referral) setup: opening and closing it, the brokerage
 * ratio, the commission totals and a shareable poster with the shop's code image. openPage passes
 * an SshopModel, and baseInit picks the open or not-open layout from its distributor flag. Each
 * user action sends a tagged request through DistributionPresenter, and getDataSucces branches on
 * that tag to update the views and the shared model, distributor, wheelData and sharePop fields.
 * Popup windows report back through the handler: the ratio picker sends its choice, and the poster
 * popup asks to share or save. Saving goes through a runtime permission check whose outcome
 * depends on PermissionType being set first.
 */
package com.draledex.dottreasure.spage.distribution;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.DistributionModel;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.business.scancode.QRCodeScanActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.utils.ShareUtil;
import com.draledex.dottreasure.widget.popwindow.FoundPopWindow;
import com.draledex.dottreasure.widget.popwindow.RatioPopWindow;
import com.draledex.dottreasure.widget.popwindow.ShareDistributionPopwindow;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;
import com.draledex.dottreasure.widget.wheelview.common.WheelData;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Implements MyView so the presenter can report each finished request to getDataSucces, or a
 * failure to dataError.
 */
public class DistributionActivity extends BaseMVPActivity<DistributionPresenter> implements MyView {
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ll_have)
    LinearLayout ll_have;
    @BindView(R.id.nulllayout)
    LinearLayout nulllayout;
    @BindView(R.id.havelayout)
    LinearLayout havelayout;
    @BindView(R.id.brokerage_amount)
    TextView brokerage_amount;
    @BindView(R.id.bargain_amount)
    TextView bargain_amount;
    @BindView(R.id.ratio_num)
    TextView ratio_num;
    /**
     * Read from the intent in baseInit; its brokerage_ratio is copied from the server after the
     * info and ratio-edit responses, so pages and popups given this object see the current ratio.
     */
    SshopModel distributor;
    /**
     * Sends the open request with only the common parameters; on success the "s_distribution_open"
     * branch of getDataSucces shows the result popup.
     */
    @OnClick(R.id.opendistribution)
    void clickopendistribution(View view){
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(),"s_distribution_open");
    }
    @BindView(R.id.ll_yqts)
    LinearLayout ll_yqts;
    /**
     * Requests the shop's code image for the current shop_id; the reply arrives as raw bytes in
     * the "shop_distribution_code" branch, which builds the poster popup.
     */
    @OnClick(R.id.ll_yqts)
    void click_yqts(View view){
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id"}, new String[]{distributor.id}), "shop_distribution_code");

    }
    @OnClick(R.id.ll_ratio)
    void click_ll_ratio(View view){
        DistributionScaleActivity.openPage(DistributionActivity.this);
    }
    @OnClick(R.id.invite_add_layout)
    void click_invite_add_layout(View view){
        TemplateActivity.openPage(this,"pusher_list",distributor);

    }
    @BindView(R.id.closedistribution)
    TextView closedistribution;
    /**
     * The close request is sent only from the confirm popup's ok button, which dismisses the popup
     * first; the layout switch then happens in the "s_distribution_close" response branch.
     */
    @OnClick(R.id.closedistribution)
    void clickclosedistribution(View view){
        TemplatePopWindow templatePopWindow=new TemplatePopWindow(DistributionActivity.this);
        templatePopWindow.setIntro("确定要关闭分销推广吗？");
        templatePopWindow.setNo("取消");
        templatePopWindow.setOk("确定");
        templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templatePopWindow.dismiss();
                showProgress("");
                getChildPresenter().requestDate(CommonTools.generateRequestParams(),"s_distribution_close");

            }
        });
        templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }
    /**
     * The popup gets the handler and the current ratio string from model, which is set only by the
     * info response; a chosen value returns to this activity as message 999.
     */
    @OnClick(R.id.ratio_layout)
    void clickratio_layout(View view){
        RatioPopWindow ratioPopWindow=new RatioPopWindow(DistributionActivity.this,handler,model.brokerage_ratio);

        ratioPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }
    @OnClick(R.id.iv_back)
    void clickback(View v){
        AppManager.getInstance().killActivity(this);
    }
    /**
     * Filled by the "s_distribution_info" response and updated by the ratio edit;
     * clickratio_layout and the poster popup read its brokerage_ratio.
     */
    DistributionModel model;
    /**
     * Keeps the wheel choice between the 999 message and the edit response, so the response can
     * show the choice's name and store its ratio.
     */
    WheelData wheelData;
    /**
     * Receives messages from the popup windows this activity opens, all on the main thread; once
     * the activity is finishing, messages are dropped so no dialog or request starts on a closing
     * screen.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(isFinishing()){
                System.out.println("finish-------");
                return;
            }
            switch (msg.what){
                // 2001 opens the share sheet for the poster that is currently shown.
                case 2001:
                    Share();
                    break;
                // 999 carries the picked WheelData; its ratio is sent to the server, and the label
                // changes only when the edit succeeds.
                case 999:
                    wheelData=(WheelData)msg.obj;
                    showProgress("");
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"brokerage_ratio"},new String[]{wheelData.ratio+""}),"s_brokerage_ratio_edit");
                    break;
                // 2002 asks to save the poster; PermissionType must be set before the check
                // because allPermissionsGranted and the denial dialog both branch on it.
                case 2002:
                    PermissionType="img";
                    initPermissions(PERMISSIONS_IMG);
                    break;
            }
        }
    };
    /**
     * The shop model travels as a Serializable extra, so SshopModel must stay Serializable for
     * this to work.
     */
    public static void openPage(Context context, SshopModel distributor) {
        Intent intent = new Intent(context,DistributionActivity.class);
        intent.putExtra("distributor", distributor);
        context.startActivity(intent);
    }


    /**
     * When the distributor flag is "0" the not-open layouts are shown and the close and invite
     * controls are hidden; any other value shows the open layouts and loads the figures with an
     * info request.
     */
    @Override
    protected void baseInit() {
        distributor=(SshopModel)getIntent().getSerializableExtra("distributor");
        if(distributor.distributor.equals("0")){
            nulllayout.setVisibility(View.VISIBLE);
            havelayout.setVisibility(View.GONE);
            ll_have.setVisibility(View.GONE);
            ll_null.setVisibility(View.VISIBLE);
            closedistribution.setVisibility(View.INVISIBLE);
            ll_yqts.setVisibility(View.INVISIBLE);

        }else{
            nulllayout.setVisibility(View.GONE);
            havelayout.setVisibility(View.VISIBLE);
            ll_have.setVisibility(View.VISIBLE);
            ll_null.setVisibility(View.GONE);
            closedistribution.setVisibility(View.VISIBLE);
            ll_yqts.setVisibility(View.VISIBLE);
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_distribution_info");
        }

    }

    /**
     * Creates the presenter on first use and reuses it for every later request.
     */
    @Override
    protected DistributionPresenter getChildPresenter() {
        if(mPresenter==null)
            mPresenter=new DistributionPresenter(this);
        return mPresenter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_distribution;
    }

    @Override
    protected void initCreate() {

    }

    /**
     * Each branch matches one request tag and first hides the progress indicator that the request
     * showed; a tag with no branch is ignored.
     */
    @Override
    public void getDataSucces(Object obj, String tag) {
        if(tag.equals("s_distribution_open")){
            hideProgress();
            // The views do not switch right away: the open layout and the info request follow only
            // when the user closes this success popup.
            final FoundPopWindow succPopWindow=new FoundPopWindow(DistributionActivity.this,"开通成功","恭喜您，开通成功。快去邀请推手吧！");
            succPopWindow.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    succPopWindow.dismiss();
                    nulllayout.setVisibility(View.GONE);
                    havelayout.setVisibility(View.VISIBLE);
                    ll_have.setVisibility(View.VISIBLE);
                    ll_null.setVisibility(View.GONE);
                    closedistribution.setVisibility(View.VISIBLE);
                    ll_yqts.setVisibility(View.VISIBLE);
                    showProgress("");
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_distribution_info");
                }
            });
            succPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }else if(tag.equals("s_distribution_info")){
            hideProgress();
            model=(DistributionModel)obj;
            brokerage_amount.setText(model.brokerage_amount);
            bargain_amount.setText(model.bargain_amount);
            // The ratio is a fraction of 1 shown as a rounded percent. For example, 0.05 gives 5
            // and shows "05%", and 0.29 gives 29 and shows "29%".
            int ratioint=(int)Math.round(MyUtils.toDouble(model.brokerage_ratio)*100);
            // Keeps the shop model in step with the server ratio for the pusher list page and the
            // poster popup.
            distributor.brokerage_ratio=model.brokerage_ratio;
            // Pads one-digit percents to two digits; a value of 10 or more is shown as it is.
            if(ratioint<10){
                ratio_num.setText("0"+ratioint+"%");
            }else{
                ratio_num.setText(ratioint+"%");
            }
        }else if(tag.equals("s_distribution_close")){
            hideProgress();
            nulllayout.setVisibility(View.VISIBLE);
            havelayout.setVisibility(View.GONE);
            ll_have.setVisibility(View.GONE);
            ll_null.setVisibility(View.VISIBLE);
            closedistribution.setVisibility(View.GONE);
            ll_yqts.setVisibility(View.INVISIBLE);
        }else if(tag.equals("s_brokerage_ratio_edit")){
            hideProgress();
            // Shows the wheel entry's own label instead of recomputing a percent, and stores its
            // ratio as a string so later reads use the same form as the server value.
            ratio_num.setText(wheelData.name);
            model.brokerage_ratio=wheelData.ratio+"";
            distributor.brokerage_ratio=model.brokerage_ratio;
        }else if(tag.equals("shop_distribution_code")){
            hideProgress();
            // Kept in a field because Share and allPermissionsGranted later render this popup's
            // layout to a bitmap.
            sharePop=new ShareDistributionPopwindow(DistributionActivity.this,distributor,handler,model.brokerage_ratio);
            byte[] mpo_img=(byte[]) obj;
            // BitmapFactory returns null when the bytes cannot be decoded as an image.
            Bitmap bmp = BitmapFactory.decodeByteArray(mpo_img, 0, mpo_img.length);
            CommonTools.loadImage(sharePop.mpo_img,bmp);

            sharePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        }
    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void getDataSucces(String tag) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    /**
     * Hides the progress indicator left by any pending request and shows the error message.
     */
    @Override
    public void dataError(String msg) {
        hideProgress();
        showToast(msg);
    }

    @Override
    public void dataError(ResultException exception, String tag) {

    }

    @Override
    public void showToastError() {

    }

    ShareDistributionPopwindow sharePop;
    /**
     * Opens the share sheet over the poster popup. Each WeChat button renders the poster layout to
     * a bitmap while it is still shown, then dismisses the poster and hands the image to ShareUtil
     * with the platform name.
     */
    private void Share(){
        SharePopwindow sharePopwindow=new SharePopwindow(DistributionActivity.this);

        sharePopwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        sharePopwindow.btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap bmp =MyUtils.createViewBitmap(sharePop.layout);
                sharePop.dismiss();

                ShareUtil.ArticleShareMPO("Wechat",bmp,"");
                sharePopwindow.dismiss();

            }
        });
        sharePopwindow.btn_wxquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap bmp = MyUtils.createViewBitmap(sharePop.layout);
                sharePop.dismiss();
                ShareUtil.ArticleShareMPO("WechatMoments",bmp,"");

                sharePopwindow.dismiss();
            }
        });
        // This button only closes the sheet; the poster popup stays open.
        sharePopwindow.btn_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharePopwindow.dismiss();
            }
        });
    }
    // 权限检查
    private PermissionsChecker mPermissionsChecker;
    /**
     * Set to false after a denial. The next initPermissions call then resets it to true and
     * checks again.
     */
    private boolean isRequireCheck;
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    final String[] PERMISSIONS_IMG = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA
    };
    private String PermissionType;
    /**
     * 检测权限信息
     */
    private void initPermissions(final String[] permisTion) {

        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
            isRequireCheck = true;
        }

        if (isRequireCheck) {
            if (mPermissionsChecker.lacksPermissions(permisTion)) {
                requestPermissions(permisTion); // 请求权限
            } else {
                allPermissionsGranted(); // 全部权限都已获取
            }
        } else {
            isRequireCheck = true;
            initPermissions(permisTion);
        }

    }
    // 请求权限兼容低版本
    private void requestPermissions(String... permissions) {

        // ActivityCompat handles older platforms; the shared request code lets
        // onRequestPermissionsResult recognise this request.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);

    }

    /**
     * "img" saves the rendered poster under a millisecond-timestamp name such as "<millis>.jpg";
     * "camera" opens the QR scanner with request code 100. Any other PermissionType does nothing.
     */
    private void allPermissionsGranted() {
        if (PermissionType.equals("img")) {
            savePicture(MyUtils.createViewBitmap(sharePop.layout),System.currentTimeMillis()+".jpg");

        }else if (PermissionType.equals("camera")) {
            Intent intent6=new Intent(DistributionActivity.this, QRCodeScanActivity.class);
            startActivityForResult(intent6, 100);
        }
    }
    /**
     * A different request code, or any denied permission, turns checking off and shows the help
     * dialog instead of running the action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    // 含有全部的权限
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty array counts as not granted.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(DistributionActivity.this);
        builder.setTitle(R.string.help);
        if (PermissionType.equals("img"))
            builder.setMessage(R.string.string_help_text3);
        else if (PermissionType.equals("camera"))
            builder.setMessage(R.string.string_help_text4);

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
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * A null bitmap returns without writing. The JPEG is written at quality 90 directly into the
     * external storage root folder, replacing any file with the same name. On IOException the
     * trace is printed and no toast is shown.
     */
    public void savePicture(Bitmap bm,String picName) {
        if(bm==null){
            return;
        }
        File imgfolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        if(!imgfolder.exists()){
            imgfolder.mkdirs();
        }
        File file = new File(imgfolder, picName);
        try {
            if(!file.exists()){
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            showToast("海报已保存到系统相册");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
