/*
 * Collects a name and ID number, submits them through ApprovePresenter under SIC_VERIFY, and also
 * runs an ID-card image flow that ends in an upload. When the "success" string comes back, a popup
 * is shown that closes the screen; any other result is shown as a toast. The image flow starts
 * when upload info arrives: a chooser picks gallery or camera and checks the matching permission,
 * the picked image is cropped to 16:9 by ClipImageActivity, and the crop is uploaded through
 * CosUpManager. The uploaded URL comes back through mhandler and is loaded into card_image.
 * PermissionType carries the chosen source across the asynchronous permission and dialog
 * callbacks, and mAQcloudUpManager must be set before handler message 0 is processed.
 */
package com.draledex.dottreasure.spage.approvename;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.CosUpManager;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.FileUtil;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.widget.ClipImageView.ClipImageActivity;
import com.draledex.dottreasure.widget.ClipImageView.Configs;
import com.draledex.dottreasure.widget.popwindow.FoundPopWindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.io.File;
import java.util.List;

public class ApproveNameActivity extends BaseMVPActivity<ApprovePresenter> implements MyView {

    String is_card_verify ="";

    SimpleDraweeView card_image;
    EditText ed_name;
    EditText ed_no;

    private CosUpManager mAQcloudUpManager;
    /**
     * Holds the URL of the last successful upload, set only by handler message 1; stays empty
     * until then.
     */
    private String image_url = "";


    /**
     * Starts this screen from any Context with an explicit intent that carries no extras.
     */
    public static void openPage(Context context){
        Intent intent=new Intent(context,ApproveNameActivity.class);
        context.startActivity(intent);
    }

    /**
     * Bound to the back view; closes the screen through AppManager rather than by calling finish()
     * directly.
     */
    void clickback(View view){
        AppManager.getInstance().killActivity(ApproveNameActivity.this);
    }
    /**
     * Name is checked before ID number, and each failed check toasts and returns before any
     * progress is shown. The checks run on the raw text, while the request carries trimmed text.
     */
    void clickcommit(View view){
        if (MyUtils.isNull(ed_name.getText().toString())){
            showToast("请填写姓名");
            return;
        }
        if (MyUtils.isNull(ed_no.getText().toString())){
            showToast("请填写证件号");
            return;
        }
        // This progress indicator is hidden either by the SIC_VERIFY branch of getDataSucces or by
        // dataError(String).
        showProgress("");
        // Sends the fields as name and card_no under SIC_VERIFY; the reply returns to
        // getDataSucces with that same code.
        getChildPresenter().requestDate(
                CommonTools.generateRequestParams(
                        new String[]{"name", "card_no"},
                        new String[]{ed_name.getText().toString().trim(),
                                ed_no.getText().toString().trim()}), ApprovePresenter.SIC_VERIFY);
    }



    @Override
    protected int getContentLayout() {
        return R.layout.activity_approvename;
    }

    @Override
    protected void initCreate() {

    }

    /**
     * Builds the presenter on the first call and reuses it after that, so requests and
     * getUserLoginData share one instance.
     */
    @Override
    protected ApprovePresenter getChildPresenter() {
        if(mPresenter == null){
            mPresenter = new ApprovePresenter(this);
        }
        return mPresenter;
    }

    /**
     * The crop output is always written to chosen.jpg in the external cache dir, so each new crop
     * overwrites the last one.
     */
    @Override
    protected void baseInit() {
        File outputFile = new File(getExternalCacheDir(), "chosen.jpg");
        mOutputPath = outputFile.getPath();
    }

    @Override
    public void getDataSucces(Object data, String type) {
        // data is cast to UploadMode to build the uploader. ImgPath is cleared before the source
        // chooser opens, so no earlier crop path is reused.
        if(type.equals(ApprovePresenter.S_GET_UPLOAD_INFO)){
            UploadMode uploadMode = (UploadMode) data;
            mAQcloudUpManager = CosUpManager.getIntenMannger(this, uploadMode);
            ImgPath ="";
             VHImageCrop();

        }else if(type.equals(ApprovePresenter.SIC_VERIFY)){
            hideProgress();
            String result = ((String)data);
            // Only the exact string "success" counts as a passed submission; any other string is
            // shown as the error text.
            if(result.equals("success")){
                final FoundPopWindow foundPopWindow = new FoundPopWindow(this,
                        "提交成功", "恭喜您，您的实名认证信息已提交");
                // Closing the popup dismisses it and then finishes the activity, so the screen
                // stays open until the user acknowledges.
                foundPopWindow.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        foundPopWindow.dismiss();
                        finish();
                    }
                });
                foundPopWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);

            }else{
                showToast(result);
            }

        }

    }


    @Override
    public void showToastError() {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void getDataSucces(String type) {

    }

    @Override
    public void dataError(ResultException exFromNet, String type) {

    }

    /**
     * Ends the progress from a submit or an upload and shows the message; the presenter calls this
     * from onCatchError and onCatch.
     */
    @Override
    public void dataError(String errorMsg) {
        hideProgress();
        showToast(errorMsg);
    }

    @Override
    public void hasNoMoreDate() {

    }
    /**
     * Crop destination, set in baseInit and passed to every ClipImageActivity launch.
     */
    private String mOutputPath;
    /**
     * The camera and gallery request codes tell the two picker results apart in onActivityResult.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;

    /**
     * File the camera writes into, read back in onActivityResult; it is null until sendPhoto
     * creates a temp file.
     */
    private Uri fileUri;
    /**
     * Path of the cropped image: reset to "" when upload info arrives, set from the crop result,
     * and read by handler message 0 as the upload source.
     */
    private String ImgPath;


    /**
     * The "no" button picks the gallery ("img", READ_EXTERNAL_STORAGE) and "ok" picks the camera
     * ("camera", CAMERA). PermissionType is set before initPermissions because the grant path
     * reads it to choose which picker to start.
     */
    private void VHImageCrop(){

        final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
        templatePopWindow.setIntro("请选择获取图片的方式");
        templatePopWindow.setNo("相册");
        templatePopWindow.setOk("拍照");
        templatePopWindow.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionType ="img";
                initPermissions(PERMISSIONS_IMG);

                templatePopWindow.dismiss();
            }
        });
        templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templatePopWindow.dismiss();
                PermissionType ="camera";
                initPermissions(PERMISSIONS_CAMERA);
            }
        });

        templatePopWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    public void sendImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        this.startActivityForResult(intent, IMAGE_STORE);
    }
    /**
     * Does nothing if no app can handle the capture intent. With EXTRA_OUTPUT the camera writes to
     * fileUri, so the image is later read from that file rather than from the result intent.
     */
    public void sendPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            // Continue only if the File was successfully created
            if (photoFile != null) {
                fileUri =  Uri.fromFile(photoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

        }
    }

    // 所需的全部权限
    final String PERMISSIONS_IMG[] = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    final String PERMISSIONS_CAMERA[] = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Holds "img" or "camera"; allPermissionsGranted and showMissingPermissionDialog act only on
     * these two values, so it must be set before either runs.
     */
    private String PermissionType;
    /**
     * One request code serves both permission sets; onRequestPermissionsResult treats any other
     * code as a denial.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private PermissionsChecker mPermissionsChecker;
    private boolean isRequireCheck;
    /**
     * The first call creates the checker and turns checking on. After a denial isRequireCheck is
     * false, so the next call turns checking back on and checks again.
     */
    private void initPermissions(String PERMISSIONS[]) {
        if (mPermissionsChecker == null){
            mPermissionsChecker = new PermissionsChecker(this);
            isRequireCheck = true;
        }
        // When nothing is missing, the picker starts at once and no system dialog appears.
        if (isRequireCheck) {
            // 检查权限
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                requestPermissions(PERMISSIONS);
            } else {
                allPermissionsGranted(); // 全部权限都已获取
            }
        } else {
            // Re-entering with the flag now true means this recursion happens at most once.
            isRequireCheck = true;
            initPermissions(PERMISSIONS);
        }

    }



    /**
     * Goes through ActivityCompat so the request also works on older platform versions; the answer
     * arrives in onRequestPermissionsResult.
     */
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    private void allPermissionsGranted(){
        if (PermissionType.equals("img")) {
            sendImage();
        }else if (PermissionType.equals("camera")){
            sendPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // A different request code, any denied entry, or an empty grantResults array takes the
        // denial path.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }
    /**
     * For example, {GRANTED} gives true, while {GRANTED, DENIED} stops at the second entry and
     * gives false.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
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
    /**
     * Because the dialog cannot be cancelled, the user must press either quit, which only closes
     * it, or settings.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);

        if (PermissionType.equals("img")) {
            builder.setMessage(R.string.string_help_text3);
        }else if (PermissionType.equals("camera")){
            builder.setMessage(R.string.string_help_text4);
        }
        // 拒绝
        builder.setNegativeButton(R.string.quit,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.setPositiveButton(R.string.settings,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }
    /**
     * Builds "package:" plus this app's package name, which opens this app's system details page
     * where permissions can be granted by hand.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * Chains the steps: a camera or gallery result leads to a 16:9 crop into mOutputPath, and the
     * crop result leads to a delayed upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -101 from any request hides progress and shows a failure toast before
        // any request code is looked at.
        if (resultCode == -101){
            hideProgress();
            showToast("图片保存失败");
            return;
        }
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop input comes from fileUri's path, since with EXTRA_OUTPUT the returned
            // intent may carry no image.
            if (resultCode == Activity.RESULT_OK && fileUri != null) {
                ClipImageActivity.prepare()
                        .aspectX(16)
                        .aspectY(9)
                        .inputPath(fileUri.getPath())
                        .outputPath(mOutputPath)
                        .startForResult(this, Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == IMAGE_STORE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The returned content URI is turned into a file path by FileUtil.getFilePath
                // before it is handed to the cropper.
                ClipImageActivity.prepare()
                        .aspectX(16)
                        .aspectY(9)
                        .inputPath(FileUtil.getFilePath(this, data.getData()))
                        .outputPath(mOutputPath)
                        .startForResult(this, Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == Configs.REQUEST_CLIP_IMAGE) {
            // A cancelled crop, or one with no data, falls through with no toast and no progress
            // shown.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipImageActivity.ClipOptions clipOptions = ClipImageActivity.ClipOptions.createFromBundle(data);
                // The path is read from the options in the result bundle, not taken from
                // mOutputPath.
                ImgPath = clipOptions.getOutputPath();
                LogUtils.Log("zqk","handleMessage====ImgPath");
                if (ImgPath != null)
                {


                    showProgress("");
                    // The upload starts through handler message 0 after 300 ms rather than
                    // directly from here.
                    mhandler.sendEmptyMessageDelayed(0, 300);
                } else {
                    showToast("获取图片失败");
                }
            }
        }
    }


    /**
     * succ posts the URL as message 1 to mhandler, so the image view is updated on the handler's
     * thread; fail hides progress and toasts directly; progress and no_sign do nothing.
     */
    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {
        @Override
        public void succ(String imgurl) {
            System.out.println("==image_url-->" + imgurl);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = imgurl;
            mhandler.sendMessage(msg);
        }

        @Override
        public void progress(long complete, long target) {
        }

        @Override
        public void fail(String msg) {
            hideProgress();
            showToast(msg);
        }

        @Override
        public void no_sign() {

        }
    };
    /**
     * Created with no arguments while the activity is being built, so it runs on the main looper.
     * Message 0 starts an upload and message 1 finishes one.
     */
    public Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    image_url = (String) msg.obj;
                    hideProgress();
                    CommonTools.loadImage(card_image, image_url);
                    break;
                case 0:
                    LogUtils.Log("zqk","handleMessage====0");
                    // Remote name is "/" + USERICON + "/" + user_id + "_" + millis + ".jpg"; for
                    // example, user 42 at millis 1234 gives "/<USERICON>/42_1234.jpg".
                    String filePath ="/"+MyDefault.USERICON+"/"+getChildPresenter().getUserLoginData(ApproveNameActivity.this).user_id+"_"+System.currentTimeMillis() + ".jpg";
                    // Needs mAQcloudUpManager from the upload-info reply; ImgPath from the crop
                    // result is the local file to send.
                    mAQcloudUpManager.realUpLoad(filePath, ImgPath, MyDefault.USERICON, mOnUpdateImageListener);
                    break;
            }
        }
    };



}
