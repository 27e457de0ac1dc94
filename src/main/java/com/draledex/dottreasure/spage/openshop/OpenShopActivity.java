/*
 * Collects the details for a shop application and submits them. A click on an image slot stores
 * the slot in imageType and asks the presenter for upload settings. The reply opens the image
 * picker, and the picked path then goes through the handler to compression and then to
 * CosUpManager. The upload callback posts the resulting URL back to the handler, which stores it
 * in the field matching imageType. Opening hours come back from TimePopWindow as handler message
 * 999, and the address comes back as activity result 999. A successful create request is followed
 * by a user-info refresh, which is saved before the screen closes.
 */
package com.draledex.dottreasure.spage.openshop;

import android.Manifest;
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
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.ShopDetaModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.mannger.CosUpManager;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.business.map.BusinessLocationModeActivity;
import com.draledex.dottreasure.page.business.shopmanage.ShopManagePresenter;
import com.draledex.dottreasure.spage.entrygoods.GlideLoader;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.CompressUtils;
import com.draledex.dottreasure.utils.FileUtil;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.widget.ClipImageView.ClipImageActivity;
import com.draledex.dottreasure.widget.ClipImageView.Configs;
import com.draledex.dottreasure.widget.imagepicker.ImagePicker;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;
import com.draledex.dottreasure.widget.popwindow.TimePopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the MyView for ShopManagePresenter, so each presenter reply reaches getDataSucces with
 * the request tag, and failures that carry a message reach dataError(String).
 */
public class OpenShopActivity extends BaseMVPActivity<ShopManagePresenter> implements MyView{


    SimpleDraweeView open_fm;

    SimpleDraweeView open_zz;

    SimpleDraweeView open_rx;

    SimpleDraweeView open_gh;

    EditText shop_name;

    EditText shop_phone1;

    EditText shop_phone2;

    TextView shop_time;

    TextView shop_site;

    /**
     * Value 4 is also handled by the handler and the crop ratios. The field is read again when
     * handler message 1 arrives, so the uploaded URL goes to whichever slot it names at that
     * moment, not at the time of the click.
     */
    int imageType = 0;//图片类型(1：店铺封面，2：营业执照， 3：手执身份证。)

    /**
     * Empty until an upload succeeds; clickcreate refuses to submit while MyUtils.isNull reports
     * any of the first three.
     */
    private String fm_url = "";
    private String zz_url = "";
    private String rx_url = "";
    private String gh_url = "";

    /**
     * Set only from the location page result (request 999, result 997); CreateShop reads address,
     * city, longitude and latitude from it.
     */
    ShopDetaModel shopDetaModel;
    /**
     * Replaced by handler message 999, with the start time at index 0 and the end time at index 1,
     * which CreateShop reads.
     */
    ArrayList<String> timeList = new ArrayList<>();


    void clickback(View view){
        AppManager.getInstance().killActivity(this);
    }

    /**
     * The slot choice survives the s_get_upload_info round trip only through imageType, which must
     * therefore be set before the request.
     */
    void clickopen_fm(View view){
        imageType = 1;
        getChildPresenter().requestDate(CommonTools.generateRequestParams(),"s_get_upload_info");

    }

    void clickopen_zz(View view){
        imageType = 2;
        getChildPresenter().requestDate(CommonTools.generateRequestParams(),"s_get_upload_info");
    }

    void clickopen_rx(View view){
        imageType = 3;
        getChildPresenter().requestDate(CommonTools.generateRequestParams(),"s_get_upload_info");
    }

    void clickopen_gh(View view){
    }

    /**
     * 营业时间
     * @param view
     */
    void clickshop_time(View view){
        // Passing handler lets the popup report the chosen hours back as message 999.
        TimePopWindow popWindow = new TimePopWindow(this,handler);
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 店铺地址
     * @param view
     */
    void clickaddr(View view){
        // The result is matched in onActivityResult by request code 999 together with result code
        // 997.
        startActivityForResult(new Intent(this,BusinessLocationModeActivity.class),999);
    }

    /**
     * 创建店铺
     * @param view
     */
    void clickcreate(View view){
        // Checks run in a fixed order and stop at the first missing value, so each tap shows at
        // most one toast.
        if (MyUtils.isNull(fm_url)){
            showToast("请上传店铺封面");
            return;
        }

        if (MyUtils.isNull(zz_url)){
            showToast("请上传营业执照图片");
            return;
        }

        if (MyUtils.isNull(rx_url)){
            showToast("请上传手持身份证");
            return;
        }

        if (MyUtils.isNull(shop_name.getText().toString())){
            showToast("请填写店铺名称");
            return;
        }

        if (MyUtils.isNull(shop_phone1.getText().toString())){
            showToast("请填写客服电话");
            return;
        }

        // Hours and address are detected by comparing the label with its placeholder text. Handler
        // message 999 and the location result replace that text, so these literals must equal the
        // text the labels start with.
        if (shop_time.getText().toString().equals("选择营业时间")){
            showToast("请选择营业时间");
            return;
        }

        if (shop_site.getText().toString().equals("请选择地址")){
            showToast("请选择店铺地址");
            return;
        }

        CreateShop();
    }

    private void CreateShop(){

        // Keys and values go in parallel arrays that are passed together to
        // CommonTools.generateRequestParams and are matched by index.
        String[] ss = new String[13];
        String[] vv = new String[13];

        ss[0] = "title";
        vv[0] = shop_name.getText().toString();

        ss[1] = "cover_image";
        vv[1] = fm_url;

        ss[2] = "business_license";
        vv[2] = zz_url;

        ss[3] = "identity_card_h";
        vv[3] = rx_url;

        // timeList and shopDetaModel are filled only by the time popup and the location result.
        // The label checks in clickcreate are what keep these reads from hitting an empty list or
        // a null model.
        ss[5] = "start_time";
        vv[5] = timeList.get(0);

        ss[6] = "end_time";
        vv[6] = timeList.get(1);

        ss[7] = "address";
        vv[7] = shopDetaModel.address;

        ss[8] = "city";
        vv[8] = shopDetaModel.city;

        ss[9] = "longitude";
        vv[9] = shopDetaModel.longitude;

        ss[10] = "latitude";
        vv[10] = shopDetaModel.latitude;

        ss[11] = "service_tel_1";
        vv[11] = shop_phone1.getText().toString();

        ss[12] = "service_tel_2";
        vv[12] = shop_phone2.getText().toString();


        // This progress dialog is hidden again in the s_shop_create branch of getDataSucces or in
        // dataError.
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(ss,vv),"s_shop_create");
    }

    /**
     * The activity is started from a fragment with request code 201, so that fragment's
     * onActivityResult gets the result when this activity finishes.
     */
    public static void openPage(Fragment context, Context mContext){

        context.startActivityForResult(new Intent(mContext,OpenShopActivity.class),201);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_openshop;
    }

    @Override
    protected void baseInit() {
        // Crop output goes to a fixed file in the external cache dir, so each crop overwrites the
        // same chosen.jpg.
        mOutputPath = new File(getExternalCacheDir(), "chosen.jpg").getPath();
    }

    @Override
    protected ShopManagePresenter getChildPresenter() {
        // The presenter is created lazily, so the click handlers, the callbacks and the handler
        // all share one instance.
        if (mPresenter == null)
            mPresenter = new ShopManagePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void dataError(ResultException resultException, String tag) {

    }

    @Override
    public void dataError(String error) {
        // Closes the progress dialog opened before the failing request, then shows the error text.
        hideProgress();
        showToast(error);
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void getDataSucces(Object data,String tag) {

        // The tag names the request that produced data, so each branch casts data to that
        // request's result: UploadMode, String or MyUserInfo.
        if (tag.equals("s_get_upload_info")){
            // The upload manager is created here, before the picker opens, because handler message
            // 9002 later calls realUpLoad on it.
            mAQcloudUpManager = CosUpManager.getIntenMannger(this, (UploadMode) data);
            ImagePicker.getInstance()
                    .setTitle("选择商品封面图")
                    .showCamera(true)
                    .showImage(true)
                    .showVideo(false)
                    .setMaxCount(1)
                    .setSingleType(true)
                    .setImageLoader(new GlideLoader())
                    .start(this, REQUEST_SELECT_IMAGES_CODE);
        }else if (tag.equals("s_shop_create")){
            hideProgress();
            String shop_id = (String) data;

            // The create request reports success as the literal string success; any other string
            // is shown as an error message.
            if (shop_id.equals("success")){

                showToast("提交申请成功");

                showProgress("");
                // After a successful application, u_commercial_auth reloads the login data so the
                // stored token and shop info include the new shop.
                getChildPresenter().requestDate(CommonTools.generateRequestParams(),"u_commercial_auth");
            }else {
                showToast(shop_id);
            }
        }else if (tag.equals("u_commercial_auth")){
            hideProgress();
            MyUserInfo info = (MyUserInfo) data;
            // Only the token, the member info and the shop info are copied into the locally stored
            // user, so its other fields are kept. The user is then saved and the application token
            // updated before the screen closes.
            MyUserInfo userInfo = getChildPresenter().getUserLoginData(this);
            userInfo.s_user_token = info.s_user_token;
            userInfo.member_user_info = info.member_user_info;
            userInfo.shop_info = info.shop_info;
            TableInfo.getNetInstance(BaseApplication.getmContext()).save(userInfo);
            BaseApplication.getmContext().setUserToken(userInfo.s_user_token);
            finish();
        }

    }

    @Override
    public void getDataSucces(String tag) {

    }

    private String ImgPath;

    /**
     * Runs the upload steps on the main thread. Message 0 compresses the picked image, 9002
     * uploads the compressed file, 1 stores the returned URL, 9001 reports an upload failure, and
     * 999 receives the opening hours.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has started finishing are dropped, so no
            // views of a closing screen are updated.
            if (isFinishing()) {
                System.out.println("finish-------");
                return;
            }
            switch (msg.what) {

                case 0://上传图片
                    // Only the first picked path is used; the picker is set to a maximum of one
                    // image.
                    String currentPath = mImagePaths.get(0);

                    LogUtils.Log("yzs", "currentPath--->" + currentPath);
                    // Compression reports its result to this same handler.
                    CompressUtils.CompressPic(OpenShopActivity.this, handler, currentPath);
                    break;
                case 1://获取到图片url
                    hideProgress();
                    // imageType decides which URL field and which preview get the uploaded
                    // address.
                    if (imageType == 1){
                        fm_url = (String) msg.obj;
                        CommonTools.loadImage(open_fm,fm_url);
                    }else if(imageType == 2){
                        zz_url = (String) msg.obj;
                        CommonTools.loadImage(open_zz,zz_url);
                    }else if(imageType == 3){
                        rx_url = (String) msg.obj;
                        CommonTools.loadImage(open_rx,rx_url);
                    }else if(imageType == 4){
                        gh_url = (String) msg.obj;
                        CommonTools.loadImage(open_gh,gh_url);
                    }
                    showToast("上传成功!");
                    break;
                case 999:
                    // The popup sends a two-item list, and both times are shown joined by a tilde.
                    timeList = (ArrayList<String>) msg.obj;
                    shop_time.setText(timeList.get(0)+"~"+timeList.get(1));
                    shop_time.setTextColor(getResources().getColor(R.color.black3));
                    break;

                case 9001:
                    showToast("图片上传失败");
                    hideProgress();
                    break;

                case 9002:
                    String cover_url = (String) msg.obj;
                    // The upload key is made from the USERICON folder, the user id and the current
                    // time in milliseconds; for user 42 it reads /USERICON value/42_millis.jpg.
                    String str = "/" + MyDefault.USERICON + "/" + getChildPresenter().getUserLoginData(OpenShopActivity.this).user_id + "_" + System.currentTimeMillis() + ".jpg";
                    mAQcloudUpManager.realUpLoad(str, cover_url ,MyDefault.USERICON,mOnUpdateImageListener);
                    break;
            }
        }
    };
    private CosUpManager mAQcloudUpManager;
    /**
     * 图片上传结果回调
     */
    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {
        @Override
        public void succ(String image_url) {
            System.out.println("==image_url-->" + image_url);
            Message mes = new Message();
            mes.what = 1;
            mes.obj = image_url;
            handler.sendMessage(mes);
        }

        @Override
        public void fail(String msg) {
            hideProgress();
            showToast(msg);
        }

        @Override
        public void progress(long progress, long max) {

        }

        @Override
        public void no_sign() {

        }
    };


    /**
     * Offers the album or the camera. Each button stores PermissionType before requesting
     * permissions, because allPermissionsGranted and the denial dialog both branch on it.
     */
    private void VHImageCrop() {
        TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
        templatePopWindow.setIntro("请选择获取图片的方式");
        templatePopWindow.setNo("相册");
        templatePopWindow.setOk("拍照");
        templatePopWindow.no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionType = "img";
                initPermissions(PERMISSIONS_IMG);
                templatePopWindow.dismiss();
            }
        });
        templatePopWindow.ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                templatePopWindow.dismiss();
                PermissionType = "camera";
                initPermissions(PERMISSIONS_CAMERA);
            }
        });
        templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Request codes told apart in onActivityResult; PERMISSION_REQUEST_CODE is the one matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    public static final int REQUEST_SELECT_IMAGES_CODE = 10001;
    private static final int IMAGE_STORE = 200;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private Uri fileUri;
    private String mOutputPath;
    private ArrayList<String> mImagePaths;
    /**
     * Holds either img or camera. It decides whether sendImage or sendPhoto runs after the grant
     * and which help text the denial dialog shows.
     */
    private String PermissionType;


    final String[] PERMISSIONS_IMG = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA
    };

    private static final String PACKAGE_URL_SCHEME = "package:";

    // 从相册选取
    public void sendImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_STORE);
    }

    // 拍照方法
    public void sendPhoto() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Capture starts only when some app can handle the intent. If no temp file is made,
        // fileUri keeps its earlier value, which may be null; onActivityResult checks it for null.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (file != null) {
                fileUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }


    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private boolean isRequireCheck; // 是否需要系统权限检测

    /**
     * The first call creates the checker and turns checking on. After a denial isRequireCheck is
     * false, so the next call sets it back to true and recurses once; every call therefore ends up
     * checking the permissions again.
     */
    private void initPermissions(String[] PERMISSIONS) {
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
            isRequireCheck = true;
        }
        // 缺少权限时, 进入权限配置页面
        if (isRequireCheck) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                requestPermissions(PERMISSIONS);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
            initPermissions(PERMISSIONS);
        }
    }

    private void requestPermissions(String... permissions) {
        //检查权限授予状态
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    private void allPermissionsGranted() {
        if (PermissionType.equals("img")) {
            sendImage();
        } else if (PermissionType.equals("camera")) {
            sendPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A wrong request code, an empty result or any denial all lead to the settings dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Any single denial fails the whole request; an empty array counts as not granted.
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
     * The dialog cannot be cancelled, so the user must choose quit or settings; its message
     * depends on PermissionType.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        if (PermissionType.equals("img")) {
            builder.setMessage(R.string.string_help_text3);
        } else if (PermissionType.equals("camera")) {
            builder.setMessage(R.string.string_help_text4);
        }
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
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

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme plus the package name opens the system settings page for this app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns its paths in selectItems, and compression starts from handler message
        // 0 after a 300 ms delay.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            mImagePaths = data.getStringArrayListExtra("selectItems");
            showProgress("");
            handler.sendEmptyMessageDelayed(0, 300);
            return;
        }

        // This code is checked before the request code, so any request that returns -101 ends
        // here.
        if (resultCode == -101) {
            hideProgress();
            showToast("图片保存失败");
            return;
        }

        //拍照
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Types 1 and 2 are cropped square, 1:1, and types 3 and 4 are cropped 16:9.
            if (resultCode == RESULT_OK && null != fileUri) {
                if (imageType == 1){
                    StarteClip(1,1);
                }else if (imageType == 2){
                    StarteClip(1,1);
                }else if (imageType == 3){
                    StarteClip(16,9);
                }else if (imageType == 4){
                    StarteClip(16,9);
                }
            } else {
                showToast("获取图片失败");
            }
            //相册读取
        } else if (requestCode == IMAGE_STORE) {
            if (resultCode == RESULT_OK && null != data) {
                if (imageType == 1){
                    StarteClipTwo(1,1,data);
                }else if (imageType == 2){
                    StarteClipTwo(1,1,data);
                }else if (imageType == 3){
                    StarteClipTwo(16,9,data);
                }else if (imageType == 4){
                    StarteClipTwo(16,9,data);
                }
            } else {
                showToast("获取图片失败");
            }
//编辑图像
        } else if (requestCode == Configs.REQUEST_CLIP_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                // Get the cropped file name from result intent
                ClipImageActivity.ClipOptions options = ClipImageActivity.ClipOptions.createFromBundle(data);
                // A crop path that is not null starts the same delayed message 0 that the picker
                // result uses.
                ImgPath = options.getOutputPath();

                if (ImgPath != null) {
                    showProgress("");
                    handler.sendEmptyMessageDelayed(0, 300);
                } else {
                    showToast("获取图片失败");
                }
            }
        } else if (requestCode == 999 && resultCode == 997 && data != null){
            // The location page returns the chosen place as a serialized ShopDetaModel under the
            // key model, and its address replaces the placeholder label that clickcreate checks.
            shopDetaModel = (ShopDetaModel) data.getSerializableExtra("model");
            shop_site.setText(shopDetaModel.address);
            shop_site.setTextColor(getResources().getColor(R.color.black3));
        }
    }

    /**
     * 初始化图片裁切效果
     */
    public void StarteClip(int x,int y) {
        // Input is the file the camera wrote to fileUri, and the output goes to mOutputPath, set
        // in baseInit.
        ClipImageActivity.prepare().aspectX(x).aspectY(y).inputPath(fileUri.getPath())
                .outputPath(mOutputPath).startForResult(OpenShopActivity.this, Configs.REQUEST_CLIP_IMAGE);
    }

    /**
     * 初始化图片裁切效果动态获取地址
     */
    public void StarteClipTwo(int x,int y, Intent data) {
        // FileUtil turns the content URI returned by the album into a file path for the cropper.
        ClipImageActivity.prepare().aspectX(x).aspectY(y).inputPath(FileUtil.getFilePath(this, data.getData()))
                .outputPath(mOutputPath).startForResult(OpenShopActivity.this, Configs.REQUEST_CLIP_IMAGE);
    }
}
