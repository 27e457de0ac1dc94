/*
 * Lets the user change their nickname and avatar, starting from a MyUserInfo passed in the
 * launching Intent. Tapping the avatar first requests upload settings under tag u_get_upload_info.
 * The reply builds a CosUpManager and opens a popup to choose album or camera, each gated by a
 * runtime permission check. The chosen image is cropped to 16:9 into a fixed cache file, then
 * myhandler uploads it and, on success, sends the new icon URL to the server. Submitting sends the
 * trimmed nickname as u_update_data and closes the page when that tag succeeds. PermissionType,
 * ImgPath and mAQcloudUpManager carry state between these asynchronous steps, so each later step
 * relies on an earlier one having set them.
 */
package com.draledex.dottreasure.page.mypage.editdata;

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
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.CosUpManager;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;
import com.draledex.dottreasure.page.mypage.bindphone.BindPhonePresenter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.FileUtil;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.widget.ClipImageView.ClipImageActivity;
import com.draledex.dottreasure.widget.ClipImageView.Configs;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.io.File;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class EditDataActivity extends BaseMVPActivity<BindPhonePresenter> implements ArticleDetailsView {

    public static final int PERMISSIONS_DENIED = 1;
    public static final int PERMISSIONS_GRANTED = 0;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.icon)
    SimpleDraweeView icon;
    /**
     * Profile passed by openPage under the "my" extra; baseInit reads it, and a successful upload
     * overwrites its user_icon.
     */
    MyUserInfo my;
    /**
     * Holds the URL returned by the last successful upload, set in myhandler case 1.
     */
    private String image_url="";
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;
    /**
     * Target file of the camera capture, set in sendPhoto and read back in onActivityResult as the
     * crop input path.
     */
    private Uri fileUri;
    // 判断是否需要检测，防止不停的弹框
    private boolean isRequireCheck;
    private String PermissionType;// img 代表相册  camera 代表拍照
    final String[] PERMISSIONS_IMG = new String[]{READ_EXTERNAL_STORAGE};
    final String[] PERMISSIONS_CAMERA = new String[]{CAMERA};

    /**
     * The profile goes under key "my", the same key baseInit reads back with getSerializableExtra.
     */
    public static void openPage(Context context,MyUserInfo my){
        Intent intent=new Intent(context, EditDataActivity.class);
        intent.putExtra("my",my);
        context.startActivity(intent);

    }

    @OnClick(R.id.iv_back)
    void clickback(View view){
        AppManager.getInstance().killActivity(this);
    }

    @OnClick(R.id.icon)
    void clickIcon(View view){
        // The picker does not open here: it appears only after the server returns upload settings
        // under tag u_get_upload_info.
        getChildPresenter()
                .requestDate(CommonTools.generateRequestParams(),"u_get_upload_info");
    }

    @OnClick(R.id.commit)
    void clickcommit(View view){
        // An empty name stops here with a toast, before any progress dialog or request.
        if(MyUtils.isNull(et_name.getText().toString())){
            showToast("请填写名字");
            return;
        }
        showProgress("");
        getChildPresenter()
                .requestDate(CommonTools.generateRequestParams(new String[]{"nick"},new String[]{et_name.getText().toString().trim()}),"u_update_data");
    }

    @Override
    public void dataError(ResultException e, String str) {

    }

    @Override
    public void getDataSucces(String test) {

    }

    @Override
    public void getDataSucces(Object data, String tag) {
        // Progress is hidden for every tag, including u_update_data_icon, which matches neither
        // branch below.
        hideProgress();
        if(tag.equals("u_get_upload_info")){
            mAQcloudUpManager = CosUpManager.getIntenMannger(EditDataActivity.this, (UploadMode)data);
            // ImgPath is cleared so no earlier crop path remains; onActivityResult sets it again
            // once a crop finishes.
            ImgPath="";
            VHImageCrop();
        }else if(tag.equals("u_update_data")){
            showToast("修改成功");
            finish();
        }
    }

    private String ImgPath;

    private CosUpManager mAQcloudUpManager;

    /**
     * The No button means album and the Ok button means camera; each records PermissionType before
     * initPermissions, because allPermissionsGranted and the denial dialog branch on it.
     */
    private void VHImageCrop() {
        final TemplatePopWindow popWindow=new TemplatePopWindow(this);
        popWindow.setIntro("请选择获取图片的方式");
        popWindow.setNo("相册");
        popWindow.setOk("拍照");
        popWindow.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionType = "img";
                initPermissions(PERMISSIONS_IMG);
                popWindow.dismiss();
            }
        });
        popWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                PermissionType = "camera";
                initPermissions(PERMISSIONS_CAMERA);
            }
        });
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }



    /**
     * The result arrives in onActivityResult under IMAGE_STORE, with the chosen content Uri in
     * data.
     */
    public void sendImage(){
        Intent it = new Intent(Intent.ACTION_GET_CONTENT);
        it.setType("image/*");
        startActivityForResult(it, IMAGE_STORE);
    }

    public void sendPhoto() {
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app can handle the capture intent.
        if (it.resolveActivity(getPackageManager()) != null) {
            File f = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if(f != null)
                fileUri = Uri.fromFile(f);
            // If getTempFile returns null, fileUri keeps its earlier value (null on first use),
            // and onActivityResult rejects a null fileUri with a toast.
            it.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(it, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    //添加动态权限
    private void initPermissions(String[] permissions) {
        // On first use the checker is created and checking is turned on. While isRequireCheck is
        // true, a missing permission is requested and an existing one goes straight to the picker.
        // After a denial it is false, so the next tap turns checking back on and asks again.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
            isRequireCheck = true;
        }
        if (isRequireCheck) {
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
    private static final int PERMISSION_REQUEST_CODE = 0;
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }
    // 全部权限均已获取
    private void allPermissionsGranted() {
        // A PermissionType other than img or camera does nothing.
        if(PermissionType.equals("img")){
            sendImage();
        }else if(PermissionType.equals("camera")){
            sendPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A different request code, an empty result or a single denial all count as failure:
        // checking is switched off, so the next tap makes initPermissions turn it back on and ask
        // again, and the help dialog is shown.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    /**
     * An empty array returns false.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            // One denied entry is enough: for example [GRANTED, DENIED] returns false at the
            // second element.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    /**
     * The message text depends on PermissionType; with setCancelable(false) the dialog closes only
     * through its two buttons.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        if(PermissionType.equals("img")){
            builder.setMessage(R.string.string_help_text3);
        }else if(PermissionType.equals("camera")) {
            builder.setMessage(R.string.string_help_text4);
        }
        // 拒绝, 仅关闭对话框
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    private static final String PACKAGE_URL_SCHEME = "package:";
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI for this app so the system settings screen opens on its details
        // page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
    /**
     * Crop destination set once in baseInit; every crop is given the same chosen.jpg path in the
     * external cache directory.
     */
    private String mOutputPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of -101, whatever the request code, ends the flow with a save-failure
        // toast before any request code is checked.
        if(resultCode == -101){
            hideProgress();
            showToast("图片保存失败");
            return;
        }

        // Both image sources go to ClipImageActivity with the same 16:9 ratio and output path;
        // only the crop result continues toward the upload.
        if(requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE){
            if(resultCode == RESULT_OK && fileUri != null){
                ClipImageActivity.prepare()
                        .aspectX(16)
                        .aspectY(9)
                        .inputPath(fileUri.getPath())
                        .outputPath(mOutputPath)
                        .startForResult(this, Configs.REQUEST_CLIP_IMAGE);
            }else{
                showToast("获取图片失败");
            }
        }else if(requestCode == IMAGE_STORE){
            // The gallery Uri is turned into a file path by FileUtil.getFilePath before cropping.
            if(resultCode == RESULT_OK && data != null){
                ClipImageActivity.prepare()
                        .aspectX(16)
                        .aspectY(9)
                        .inputPath(FileUtil.getFilePath(EditDataActivity.this, data.getData()))
                        .outputPath(mOutputPath)
                        .startForResult(this, Configs.REQUEST_CLIP_IMAGE);
            }else{
                showToast("获取图片失败");
            }
        }else if (requestCode == Configs.REQUEST_CLIP_IMAGE) {
            // A cancelled crop or missing data falls through with no toast and no progress shown.
            if (resultCode == RESULT_OK && data != null) {
                ClipImageActivity.ClipOptions clipOptions = ClipImageActivity.ClipOptions.createFromBundle(data);
                ImgPath = clipOptions.getOutputPath();
                if(ImgPath == null){
                    showToast("获取图片失败");
                }else{
                    showProgress("");
                    // The upload itself starts 300 ms later in myhandler case 0, not here.
                    myhandler.sendEmptyMessageDelayed(0,300);
                }
            }
        }
    }


    @Override
    protected void baseInit() {
        mOutputPath = new File(getExternalCacheDir(), "chosen.jpg").getPath();
        my = (MyUserInfo) getIntent().getSerializableExtra("my");
        // The "my" extra must be present, since its fields are read here without a check.
        CommonTools.loadImage(icon,my.user_icon);
        et_name.setText(my.user_nick);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_editdata;
    }

    @Override
    protected BindPhonePresenter getChildPresenter() {
        // Creates the presenter on the first call and returns the same instance afterwards.
        if (mPresenter == null)
            mPresenter = new BindPhonePresenter(this);
        return mPresenter;
    }



    /**
     * Only succ and fail act: succ forwards the URL to myhandler as message 1, fail hides progress
     * and shows the message; progress and no_sign do nothing.
     */
    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {
        @Override
        public void succ(String print_image) {
            System.out.println("==image_url-->" + print_image);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = print_image;
            myhandler.sendMessage(msg);
        }

        @Override
        public void progress(long progress, long max) {
        }

        @Override
        public void fail(String mes) {
            hideProgress();
            showToast(mes);
        }

        @Override
        public void no_sign() {

        }
    };

    /**
     * Built without a Looper argument, so messages run on the thread that created the activity;
     * case 0 needs mAQcloudUpManager and ImgPath set by earlier steps.
     */
    public Handler myhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // 上传的目标路径

                    String path = "/" + MyDefault.USERICON + "/" + getChildPresenter().getUserLoginData(EditDataActivity.this).user_id + "_" + System.currentTimeMillis() + ".jpg";
                    // The key built above has the form "/" + USERICON + "/<user_id>_<millis>.jpg",
                    // so user 42 at 1234 ms gives ".../42_1234.jpg" and later uploads get new
                    // names; ImgPath is the local cropped file.
                    mAQcloudUpManager.realUpLoad(path, ImgPath, MyDefault.USERICON, mOnUpdateImageListener);

                    break;

                case 1:
                    image_url = (String) msg.obj;
                    CommonTools.loadImage(icon,image_url);
                    // The in-memory profile gets the new icon before the server call below
                    // returns.
                    my.user_icon=image_url;
                    hideProgress();
                    showToast("上传成功!");
                    // The reply reaches getDataSucces under tag u_update_data_icon.
                    getChildPresenter()
                            .requestDate(CommonTools.generateRequestParams(new String[]{"icon"},new String[]{image_url}),"u_update_data_icon");
                    break;
            }
        }
    };

    @Override
    public void showToastError() {

    }

    @Override
    protected void initCreate() {

    }


    @Override
    public void dataError(String str) {
        // Hides the progress shown by commit or crop and shows a generic failure toast.
        hideProgress();
        showToast("请求失败");
    }

    @Override
    public void showRefreshFinish(List t) {

    }

    @Override
    public void loadMoreFinish(List t) {

    }

    @Override
    public void hasNoMoreDate() {

    }
}
