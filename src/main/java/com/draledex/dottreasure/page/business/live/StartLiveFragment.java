/*
 * Lets a user who has live permission enter a title, pick and crop a 16:9 cover image, upload it,
 * and create a live room; a user without that permission is sent to a member web page instead.
 * onResume reads the login data and decides which form is shown and what the start button does.
 * Picking a cover runs as a chain: the cover tap asks the presenter for upload info, and the reply
 * builds the upload manager and shows a gallery/camera chooser. After the permission check, the
 * chosen image is cropped and the crop result is uploaded through mhandler. The uploaded URL lands
 * in image_url, which room creation requires along with the title.
 */
package com.draledex.dottreasure.page.business.live;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.beans.LiveModel;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.CosUpManager;
import com.draledex.dottreasure.page.live.TCCameraAnchorActivity;
import com.draledex.dottreasure.page.webview.MebWebActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.FileUtil;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.ClipImageView.ClipImageActivity;
import com.draledex.dottreasure.widget.ClipImageView.Configs;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.io.File;
import java.util.List;

/**
 * Acts as the LiveView of its LivePresenter; replies arrive in getDataSucces keyed by the request
 * tag, and only "room_create" and "s_get_upload_info" are handled.
 */
public class StartLiveFragment extends BaseFragment<LivePresenter> implements LiveView {


    @BindView(R.id.word_et_content)
    EditText word_et_content;
    @BindView(R.id.add_bg)
    SimpleDraweeView add_bg;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.no_live)
    ImageView no_live;
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.no_info)
    TextView no_info;
    @BindView(R.id.start_live)
    Button start_live;

    /**
     * Defaults to false and is set only in onResume, so until then the start button opens the web
     * page.
     */
    private boolean isLive;//区分是否有直播权限
    /**
     * Starts empty and is filled only by mhandler message 1 after an upload succeeds, so a room
     * cannot be created before a cover is uploaded.
     */
    private String image_url="";
    /**
     * One fixed crop output file, reused for every crop, so each crop overwrites the previous one.
     */
    private String mOutputPath;
    private MyUserInfo myUserInfo;
    //动态权限
    final String[] PERMISSIONS_IMG = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    final String[] PERMISSIONS_CAMERA = new String[]{Manifest.permission.CAMERA};
    /**
     * Holds "img" or "camera" and is set before initPermissions; allPermissionsGranted and
     * showMissingPermissionDialog branch on it, and any other value makes both do nothing.
     */
    private String PermissionType;//判断是用的相册还是拍照

    /**
     * Built in getDataSucces from the upload info reply; handler message 0 uploads through it.
     */
    private CosUpManager mAQcloudUpManager;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_start_live;
    }

    @Override
    protected void baseInit() {
        super.baseInit();

        mOutputPath = new File(getActivity().getExternalCacheDir(), "chosen.jpg").getPath();//裁剪后保存到文件中

    }

    @OnClick(R.id.add_bg)
    void click_add_bg(View v){
        // Does no local work: the chooser opens only when this request's reply reaches
        // getDataSucces under the tag "s_get_upload_info".
        getChildPresenter().requestDate(CommonTools.generateRequestParams(),"s_get_upload_info");
    }

    @OnClick(R.id.start_live)
    void click_start_live(View v){
        // Without live permission the button opens the member shop page, passing s_user_token in
        // the query string.
        if(!isLive){
            String url= MyDefault.GAME+"/hytxjewelrywebsitehx/member/shop_member_index?s_user_token="+myUserInfo.s_user_token;
            MebWebActivity.openPage(getActivity(),"加载中...",url,"s");
        }else {
            // The title is checked before the cover, and the method stops at the first empty one.
            if(TextUtils.isEmpty(word_et_content.getText().toString())){
                showToast("标题不能为空");
                return;
            }
            if(TextUtils.isEmpty(image_url)){
                showToast("封面图不能为空");
                return;
            }
            // Sends the title and the uploaded cover URL as parallel key and value arrays; the
            // reply comes back as "room_create".
            getChildPresenter().requestDate(CommonTools.
                    generateRequestParams(new String[]{"title","image"},
                            new String[]{word_et_content.getText().toString(),image_url}),"room_create");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume, so a permission change made while the user was away takes effect
        // when they return.
        myUserInfo=getChildPresenter().getUserLoginData(getActivity());
        // live_auth must be exactly the string "true"; a missing info object, an empty value or
        // "True" all fall to the no-permission branch.
        if(myUserInfo.member_user_info!=null&&myUserInfo.member_user_info.privilege_info!=null&&
                !TextUtils.isEmpty(myUserInfo.member_user_info.privilege_info.live_auth)&&
                myUserInfo.member_user_info.privilege_info.live_auth.equals("true")){
            line.setVisibility(View.VISIBLE);
            word_et_content.setVisibility(View.VISIBLE);
            add_bg.setVisibility(View.VISIBLE);
            no_live.setVisibility(View.INVISIBLE);
            no_txt.setVisibility(View.INVISIBLE);
            no_info.setVisibility(View.INVISIBLE);
            isLive=true;
            start_live.setText("开始直播");
        }else {
            line.setVisibility(View.INVISIBLE);
            word_et_content.setVisibility(View.INVISIBLE);
            add_bg.setVisibility(View.INVISIBLE);
            no_live.setVisibility(View.VISIBLE);
            no_txt.setVisibility(View.VISIBLE);
            no_info.setVisibility(View.VISIBLE);
            isLive=false;
            start_live.setText("我要直播");
        }
    }

    @Override
    protected LivePresenter getChildPresenter() {
        // Created lazily on first use and then reused for every request.
        if (mPresenter == null) {
            mPresenter = new LivePresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void reGetData() {

    }
    @Override
    public void showToastError() {

    }

    @Override
    public void showRefreshFinish(List datas) {

    }

    @Override
    public void loadMoreFinish(List datas) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void getDataSucces(Object data, String tag) {
        // The data is cast to the type that matches its tag; unknown tags are ignored.
        if(tag.equals("room_create")){
            LiveModel liveModel= (LiveModel) data;
            // The anchor screen gets the room fields from the server reply and the nickname and
            // icon from the cached login data.
            Intent intent = new Intent(getActivity(), TCCameraAnchorActivity.class);
            intent.putExtra("room_title", liveModel.title);
            intent.putExtra("user_id", liveModel.user_id);
            intent.putExtra("user_nick",myUserInfo.user_nick);
            intent.putExtra("user_headpic", myUserInfo.user_icon);
            intent.putExtra("cover_pic", liveModel.image);
            intent.putExtra("live",liveModel);
            startActivity(intent);
        }else if(tag.equals("s_get_upload_info")){
            UploadMode uploadMode= (UploadMode) data;
            mAQcloudUpManager=CosUpManager.getIntenMannger(getActivity(),uploadMode);
            // Clears any path from an earlier crop before a new pick starts.
            ImgPath="";
            VHImageCrop();
        }
    }

    @Override
    public void dataError(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    //选择封面图片的获取方式
    private void VHImageCrop() {
        // The popup's "no" button means gallery and its "ok" button means camera; each records
        // PermissionType before the permission check.
        final TemplatePopWindow templatePopWindow = new TemplatePopWindow(getActivity());
        templatePopWindow.setIntro("请选择获取图片的方式");
        templatePopWindow.setNo("相册");
        templatePopWindow.setOk("拍照");
        templatePopWindow.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用相册应用程序
                PermissionType = "img";
                initPermissions(PERMISSIONS_IMG);
                templatePopWindow.dismiss();
            }
        });
        templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templatePopWindow.dismiss();

                PermissionType = "camera";
                initPermissions(PERMISSIONS_CAMERA);//先调用相机想关权限
            }
        });
        templatePopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    public void sendImage() {
        // Result comes back under IMAGE_STORE with the picked content URI in the intent data.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_STORE);
    }
    // 照相机拍照得到的图片
    private Uri fileUri;

    /**
     * 拍照
     */
    public void sendPhoto() {
        // 调用照相机应用程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no camera app can handle the capture intent.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File picFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (picFile != null) {
                // Kept in a field because the camera writes the photo there and onActivityResult
                // reads the path back from this field.
                fileUri = Uri.fromFile(picFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    //拒绝、同意判断
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    /**
     * Prefixed to the package name to build the settings URI, e.g. "package:" followed by this
     * app's package name.
     */
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    public static final int PERMISSIONS_GRANTED = 0; // 权限授予

    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    /**
     * Created on the first initPermissions call.
     */
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    // 是否需要检查权限，从权限提示返回后跳过一次
    private boolean isRequireCheck;
    /**
     * 初始化权限
     */
    private void initPermissions(String[] Permissions) {
        // The first call creates the checker and arms the check.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(getActivity());
            isRequireCheck = true;
        }
        // After a denial isRequireCheck is false, so the next call re-arms it and checks again.
        if (isRequireCheck) {
            // When a permission is missing the system dialog shows and the answer arrives in
            // onRequestPermissionsResult; otherwise the picker opens at once.
            if (mPermissionsChecker.lacksPermissions(Permissions)) {
                requestPermissions(Permissions); // 请求权限
            } else {
                allPermissionsGranted(); // 全部权限已获取
            }
        } else {
            isRequireCheck = true;
            initPermissions(Permissions);
        }
    }
    // 请求权限
    private void requestPermissions(String... permissions) {
        // Uses the fragment's own request so the answer is delivered to this fragment's
        // onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
        super.requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    // 全部权限均已获取,相册或者拍照
    private void allPermissionsGranted() {
        if(PermissionType.equals("img")){
            sendImage();//相册获取图片操作

        }else if(PermissionType.equals("camera")){
            sendPhoto();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code, as well as any denial, takes the else branch and shows the
        // missing-permission dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            // The next initPermissions call sees false, re-arms the flag and checks again.
            isRequireCheck = false;
            //弹出缺失权限提示
            showMissingPermissionDialog();
        }
    }

    // 含有全部的权限
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        // A single denied entry fails the whole request, e.g. [GRANTED, DENIED] returns false.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // 显示缺失权限提示
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.help);
        // The message depends on which picker was asked for; with another PermissionType the
        // dialog has no message.
        if(PermissionType.equals("img")){
            builder.setMessage(R.string.string_help_text3);

        }else if(PermissionType.equals("camera")){
            builder.setMessage(R.string.string_help_text4);
        }

        // 拒绝, 不做处理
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
        // Cannot be dismissed by back or outside touch, so the user must pick Quit or Settings.
        builder.setCancelable(false);
        builder.show();
    }
    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getActivity().getPackageName()));
        startActivity(intent);
    }
    // 拍照、相册的请求码及裁剪后的图片路径
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;
    /**
     * Local path of the cropped image, set from the crop result and read by message 0 when
     * uploading.
     */
    private String ImgPath;
    /**
     * Bound to the looper of the thread that builds the fragment; message 0 starts an upload, and
     * message 1 carries the uploaded URL back so the views are updated on that thread.
     */
    public Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    image_url= (String) msg.obj;
                    hideProgress();
                    CommonTools.loadImage(add_bg, image_url);
                    break;
                case 0:

                    LogUtils.Log("zqk","handleMessage====0");
                    // Remote name is the user icon folder, the user id and the current millis,
                    // e.g. user 42 at 123456 gives "/" + USERICON + "/42_123456.jpg".
                    String srcPath = "/" + MyDefault.USERICON + "/" + getChildPresenter().getUserLoginData(mContext).user_id + "_" + System.currentTimeMillis() + ".jpg";
                    // Uploads the cropped file at ImgPath; the outcome comes back through
                    // mOnUpdateImageListener.
                    mAQcloudUpManager.realUpLoad(srcPath, ImgPath, MyDefault.USERICON, mOnUpdateImageListener);//调用上传方法
                    break;

            }
        }
    };
    //图片上传回调
    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {

        @Override
        public void succ(String result) {
            System.out.println("==image_url-->" + result);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mhandler.sendMessage(msg);


        }

        @Override
        public void progress(long progress, long max) {

        }

        @Override
        public void no_sign() {

        }

        @Override
        public void fail(String result) {
            hideProgress();
            showToast(result);
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the request code, so a result code of -101 from any request is reported
        // as a save failure.
        if (resultCode == -101) {
            hideProgress();
            showToast("图片保存失败");
            return;
        }
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {//拍照
            if (resultCode == Activity.RESULT_OK) {
                // Reads the path from fileUri, which sendPhoto set before launching the camera.
                if (fileUri != null) {
                    //该 uri 就为 拍的照片，正常情况下都看看该对象是否为空
                    ClipImageActivity.prepare()
                            .aspectX(16) // 输出图片的宽高比例
                            .aspectY(9)
                            .inputPath(fileUri.getPath())
                            .outputPath(mOutputPath)
                            .startForResult(getActivity(), Configs.REQUEST_CLIP_IMAGE);

                } else {
                    showToast("获取图片失败");
                }
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == IMAGE_STORE) {//相册方式
            // The picked content URI is turned into a file path by FileUtil.getFilePath before
            // cropping.
            if (resultCode == Activity.RESULT_OK && data != null) {
                //uri就为用户所选择的图片 uri，
                ClipImageActivity.prepare()
                        .aspectX(16) // 输出图片的宽高比例
                        .aspectY(9)
                        .inputPath(FileUtil.getFilePath(getActivity(),data.getData()))
                        .outputPath(mOutputPath)
                        .startForResult(getActivity(), Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if(requestCode==Configs.REQUEST_CLIP_IMAGE){//得到裁剪后的路径，并上传
            // A non-OK crop result is ignored silently.
            if(resultCode == Activity.RESULT_OK && data != null){

                // The cropped file's path is read back from the result bundle rather than assumed
                // to be mOutputPath.
                ClipImageActivity.ClipOptions clipOptions = ClipImageActivity.ClipOptions.createFromBundle(data);
                ImgPath=clipOptions.getOutputPath();
                LogUtils.Log("zqk","handleMessage====ImgPath");
                if(ImgPath!=null){
                    showProgress("");
                    // Shows progress, then starts the upload as message 0 after 300 ms; progress
                    // is hidden on upload success or failure.
                    mhandler.sendEmptyMessageDelayed(0,300);
                }else {
                    showToast("获取图片失败");
                }
            }
        }
    }
}
