/*
 * Edits an existing shop: it loads the shop's current images, name, phones, hours and location,
 * lets the user change them, and submits them with the shop id. Each image slot follows one chain.
 * A tap sets imageType and requests upload info. getDataSucces then creates the upload manager and
 * opens the picker. onActivityResult schedules message 0. The handler compresses the image,
 * uploads it on 9002 and stores the returned URL on 1 in the slot imageType names. The fields
 * timeList, shopDetaModel and shopId are filled by the init response or by the pickers, and
 * CreateShop reads them at submit time.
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.beans.ShopDetaModel;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.configs.MyDefault;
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

import butterknife.BindView;
import butterknife.OnClick;

public class EditShopActivity extends BaseMVPActivity<ShopManagePresenter> implements MyView {
    @BindView(R.id.open_fm)
    SimpleDraweeView open_fm;
    @BindView(R.id.open_rx)
    SimpleDraweeView open_rx;
    @BindView(R.id.open_zz)
    SimpleDraweeView open_zz;
    @BindView(R.id.open_gh)
    SimpleDraweeView open_gh;
    @BindView(R.id.shop_name)
    EditText shop_name;
    @BindView(R.id.shop_phone1)
    EditText shop_phone1;
    @BindView(R.id.shop_phone2)
    EditText shop_phone2;
    @BindView(R.id.shop_time)
    TextView shop_time;
    @BindView(R.id.shop_site)
    TextView shop_site;
    @BindView(R.id.title)
    TextView title;


    /**
     * Names the slot the next image goes to: 1 cover, 2 licence, 3 hand-held ID, 4 the gh slot. It
     * picks both the crop aspect ratio and which URL field gets the upload result.
     */
    int imageType = 0;
    /**
     * Uploaded image URLs. They start empty and are filled by the init response or by handler case
     * 1. clickcreate refuses to submit while fm_url, zz_url or rx_url is empty.
     */
    private String fm_url = "";
    private String zz_url = "";
    private String rx_url = "";
    private String gh_url = "";
    /**
     * Holds the start time at index 0 and the end time at index 1. CreateShop reads both indexes,
     * so the list needs two entries before submit; the init response or handler case 999 supplies
     * them.
     */
    ArrayList<String> timeList = new ArrayList<>();
    /**
     * The location sent on submit, taken from the init response or from the map screen's result.
     */
    ShopDetaModel shopDetaModel;
    /**
     * Sent as shop_id on submit and set only from the init response.
     */
    String shopId = "";

    @OnClick(R.id.back)
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * The tap does not open the picker directly; it first fetches upload info, and the picker
     * opens once that response arrives. imageType must therefore be set before the request goes
     * out.
     */
    @OnClick(R.id.open_fm)
    void clickopen_fm(View view) {
        imageType = 1;
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_get_upload_info");
    }

    @OnClick(R.id.open_zz)
    void clickopen_zz(View view) {
        imageType = 2;
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_get_upload_info");
    }

    @OnClick(R.id.open_rx)
    void clickopen_rx(View view) {
        imageType = 3;
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_get_upload_info");
    }

    @OnClick(R.id.open_gh)
    void clickopen_gh(View view) {

    }

    /**
     * The handler is passed to the window so it can post its result back; handler case 999 is
     * where a start/end list is read from msg.obj.
     */
    @OnClick(R.id.shop_time)
    void clickshop_time(View view) {

        TimePopWindow timePopWindow = new TimePopWindow(this, handler);
        timePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.addr)
    void clickaddr(View view) {
        // Request code 999; onActivityResult accepts the answer only with result code 997 and a
        // serializable "model" extra.
        Intent intent = new Intent(this, BusinessLocationModeActivity.class);
        startActivityForResult(intent, 999);
    }

    @OnClick(R.id.create)
    void clickcreate(View view) {
        // The checks run in order, and the first missing item shows its toast and stops the
        // submit. The second phone number and the gh image are not required.
        if (MyUtils.isNull(fm_url)) {
            showToast("请上传店铺封面");
            return;
        }
        if (MyUtils.isNull(zz_url)) {
            showToast("请上传营业执照图片");
            return;
        }
        if (MyUtils.isNull(rx_url)) {
            showToast("请上传手持身份证");
            return;
        }
        if (MyUtils.isNull(shop_name.getText().toString())) {
            showToast("请填写店铺名称");
            return;
        }
        if (MyUtils.isNull(shop_phone1.getText().toString())) {
            showToast("请填写客服电话");
            return;
        }
        if (MyUtils.isNull(shop_time.getText().toString())) {
            showToast("请选择营业时间");
            return;
        }
        if (MyUtils.isNull(shop_site.getText().toString())) {
            showToast("请选择店铺地址");
            return;
        }

        CreateShop();
    }

    /**
     * Builds parallel key and value arrays that pair by index, so keyStr[i] goes with
     * valuesStr[i]. For example, a shop name "A" is sent as title=A from index 0. Slots 7 to 10
     * are written only when shopDetaModel is set; otherwise they stay null.
     */
    private void CreateShop() {
        String[] keyStr = new String[14];
        String[] valuesStr = new String[14];

        keyStr[0] = "title";
        valuesStr[0] = shop_name.getText().toString();
        keyStr[1] = "cover_image";
        valuesStr[1] = fm_url;
        keyStr[2] = "business_license";
        valuesStr[2] = zz_url;
        keyStr[3] = "identity_card_h";
        valuesStr[3] = rx_url;
        keyStr[5] = "start_time";
        valuesStr[5] = timeList.get(0);
        keyStr[6] = "end_time";
        valuesStr[6] = timeList.get(1);
        if (shopDetaModel != null) {
            keyStr[7] = "address";
            valuesStr[7] = shopDetaModel.address;
            keyStr[8] = "city";
            valuesStr[8] = shopDetaModel.city;
            keyStr[9] = "longitude";
            valuesStr[9] = shopDetaModel.longitude;
            keyStr[10] = "latitude";
            valuesStr[10] = shopDetaModel.latitude;
        }
        keyStr[11] = "service_tel_1";
        valuesStr[11] = shop_phone1.getText().toString();
        keyStr[12] = "service_tel_2";
        valuesStr[12] = shop_phone2.getText().toString();
        keyStr[13] = "shop_id";
        valuesStr[13] = shopId;

        // The progress shown here is hidden by the submit branch of getDataSucces or by dataError.
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(keyStr, valuesStr), "s_shop_edit_submit");

    }


    /**
     * 打开编辑店铺页面
     */
    public static void openPage(Context context) {
        // Passes no extras, because the shop's data is fetched in baseInit rather than handed in.
        Intent it = new Intent(context, EditShopActivity.class);
        context.startActivity(it);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_openshop;
    }

    @Override
    protected void baseInit() {
        // Also sets the single crop output file in the external cache dir; every crop overwrites
        // it. It then requests the current shop data, whose answer arrives in getDataSucces under
        // "s_shop_edit_init".
        shop_time.setTextColor(getResources().getColor(R.color.black3));
        shop_site.setTextColor(getResources().getColor(R.color.black3));
        // 裁剪后图片的输出路径
        mOutputPath = new File(getExternalCacheDir(), "chosen.jpg").getPath();
        //业务初始化配置
        title.setText("编辑店铺");
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_shop_edit_init");
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected ShopManagePresenter getChildPresenter() {
        // Created lazily on first use, so the click handlers and baseInit all share one presenter.
        if (mPresenter == null) {
            mPresenter = new ShopManagePresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(String result) {

    }

    @Override
    public void getDataSucces(Object result, String function) {

        // Dispatches on the request name given to requestDate. The three names used by this screen
        // each get their own branch, and any other name is ignored.
        if (function.equals("s_get_upload_info")) {
            // The manager is kept for handler case 9002, which uploads the compressed image. The
            // picker allows one image and returns under request code 10001.
            mAQcloudUpManager = CosUpManager.getIntenMannger(this, ((UploadMode) result));
            //连续选择图片的上传
            ImagePicker.getInstance()
                    .setTitle("选择商品封面图")//设置标题
                    .showCamera(true)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .setMaxCount(1)//设置最大选择图片数目(默认为1)
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(this, 10001);
        } else if (function.equals("s_shop_edit_submit")) {
            hideProgress();
            // Only the exact string "success" counts as success and closes the screen. Anything
            // else shows a failure toast and leaves the form open for another try.
            if (((String) result).equals("success")) {
                showToast("编辑店铺成功");
                finish();
            } else {
                showToast("编辑店铺失败");
                return;
            }
        } else if (function.equals("s_shop_edit_init")) {
            hideProgress();
            // Copies server values both into the views and into the fields CreateShop reads, so
            // submitting without changes sends the same values back.
            SshopModel sshopModel = (SshopModel) result;
            CommonTools.loadImage(open_fm, sshopModel.cover_image);
            CommonTools.loadImage(open_zz, sshopModel.business_license);
            CommonTools.loadImage(open_rx, sshopModel.identity_card_h);
            fm_url = sshopModel.cover_image;
            zz_url = sshopModel.business_license;
            rx_url = sshopModel.identity_card_h;

            shop_name.setText(sshopModel.title);
            shop_phone1.setText(sshopModel.service_tel_1);
            shop_phone2.setText(sshopModel.service_tel_2);
            // Uses the same "start~end" display format as handler case 999.
            shop_time.setText(sshopModel.start_time + "~" + sshopModel.end_time);
            timeList = new ArrayList<>();
            timeList.add(sshopModel.start_time);
            timeList.add(sshopModel.end_time);
            shop_site.setText(sshopModel.address);
            shop_name.setText(sshopModel.title);
            // Rebuilds the location model from the shop's own fields, so an unchanged location is
            // still submitted.
            shopDetaModel = new ShopDetaModel();
            shopDetaModel.address = sshopModel.address;
            shopDetaModel.city = sshopModel.city;
            shopDetaModel.latitude = sshopModel.latitude;
            shopDetaModel.longitude = sshopModel.longitude;
            shopId = sshopModel.id;
        }
    }

    @Override
    public void showToastError() {
    }

    @Override
    public void showRefreshFinish(List data) {
    }

    @Override
    public void loadMoreFinish(List data) {
    }

    /**
     * Hides any progress indicator left by init, submit or upload-info requests and shows the
     * server's message.
     */
    @Override
    public void dataError(String error) {
        hideProgress();
        showToast(error);
    }

    @Override
    public void hasNoMoreDate() {
    }

    @Override
    public void dataError(ResultException error, String code) {
    }

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    /**
     * Whether initPermissions should check right away. A denial clears it and a grant sets it.
     */
    private boolean isRequireCheck;

    final String[] PERMISSIONS_IMG = {
            Manifest.permission.READ_EXTERNAL_STORAGE,//读取权限
    };

    final String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,//相机权限
    };

    /**
     * Asks whether to take the picture from the album or the camera. It records the choice in
     * PermissionType before checking permissions, so the later grant or denial knows which action
     * or message applies.
     */
    private void VHImageCrop() {


        final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
        templatePopWindow.setIntro("请选择获取图片的方式");
        templatePopWindow.setNo("相册");
        templatePopWindow.setOk("拍照");

        templatePopWindow.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                initPermissions(PERMISSIONS_CAMERA);
            }
        });

        templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Set by sendPhoto and read by StarteClip, so it must point at the camera's output file when
     * the crop starts.
     */
    private Uri fileUri; // file url to store image/video
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;

    /**
     * 打开图库
     */
    public void sendImage() {
        // The chosen content URI comes back under IMAGE_STORE and is turned into a file path in
        // StarteClipTwo.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_STORE);
    }

    /**
     * 拍照
     */
    public void sendPhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app available, nothing starts. If getTempFile returns null, fileUri keeps
        // its earlier value, which is why the camera result branch checks fileUri for null.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File file = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (file != null) {
                fileUri = Uri.fromFile(file);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(takePictureIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Either "img" or "camera". It picks the action after a grant and the message in the
     * missing-permission dialog.
     */
    private String PermissionType;

    /**
     * 检查权限，缺少时请求，否则直接执行
     *
     * @param PERMISSIONS
     */
    private void initPermissions(String[] PERMISSIONS) {
        // The first call creates the checker and turns checking on. After a denial the flag is
        // false, so the next call sets it again and then checks again.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
            isRequireCheck = true;
        }
        if (isRequireCheck) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                // 请求权限
                requestPermissions(PERMISSIONS);
            } else {
                // 全部权限都已获取
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
            initPermissions(PERMISSIONS);
        }
    }

    // 请求权限兼容低版本
    private void requestPermissions(String... permissions) {
        // The answer arrives in onRequestPermissionsResult with this request code, 0.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    // 全部权限均已获取
    private void allPermissionsGranted() {
        // Relies on PermissionType having been set by the chooser dialog before the permission
        // check began.
        if (PermissionType.equals("img")) {
            sendImage();
        } else if (PermissionType.equals("camera")) {
            sendPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A different request code or any denied entry counts as failure. It clears isRequireCheck
        // and shows the settings dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    // 含有全部的权限
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty result array means the request was cancelled and counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        // One denial is enough to fail. For example, {GRANTED, DENIED} returns false.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // 显示缺失权限提示
    private void showMissingPermissionDialog() {
        // The dialog is not cancelable, so the user must pick quit or settings to close it. The
        // message depends on which permission was missing.
        AlertDialog.Builder builder = new AlertDialog.Builder(EditShopActivity.this);
        builder.setTitle(R.string.help);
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

        builder.setCancelable(false);

        builder.show();
    }

    // 启动应用的设置
    private void startAppSettings() {
        // Opens this app's details page in system settings, addressed as "package:" followed by
        // the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }


    /**
     * Matches the request code passed to ImagePicker.start in getDataSucces.
     */
    public static final int REQUEST_SELECT_IMAGES_CODE = 10001;
    private ArrayList<String> mImagePaths;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // Stores the picked paths and, after a 300 ms delay, lets handler case 0 compress the
            // first one.
            mImagePaths = data.getStringArrayListExtra("selectItems");
            showProgress("");
            handler.sendEmptyMessageDelayed(0, 300);
            return;
        } else if (resultCode == -101) {
            hideProgress();
            showToast("图片保存失败");
            return;
        }
        // Camera result. The crop ratio follows imageType: slots 1 and 2 crop 1:1 and slots 3 and
        // 4 crop 16:9.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) { // 相机结果返回
            if (resultCode == RESULT_OK && fileUri != null) {
                // image
                if (imageType == 1) {
                    StarteClip(1, 1);
                } else if (imageType == 2) {
                    StarteClip(1, 1);
                } else if (imageType == 3) {
                    StarteClip(16, 9);
                } else if (imageType == 4) {
                    StarteClip(16, 9);
                }
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == IMAGE_STORE) {
            // Gallery result. The ratios match the camera branch, but the input comes from the
            // returned URI.
            if (resultCode == RESULT_OK && data != null) {
                // image
                if (imageType == 1) {
                    StarteClipTwo(1, 1, data);
                } else if (imageType == 2) {
                    StarteClipTwo(1, 1, data);
                } else if (imageType == 3) {
                    StarteClipTwo(16, 9, data);
                } else if (imageType == 4) {
                    StarteClipTwo(16, 9, data);
                }
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == Configs.REQUEST_CLIP_IMAGE) {
            // Crop result. It stores the output path in ImgPath and then schedules the same
            // delayed message 0 as the picker branch.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // image
                    ClipImageActivity.ClipOptions clipOptions = ClipImageActivity.ClipOptions.createFromBundle(data);
                    ImgPath = clipOptions.getOutputPath();
                    if (ImgPath != null) {
                        showProgress("");
                        handler.sendEmptyMessageDelayed(0, 300);
                    } else {
                        showToast("获取图片失败");
                    }
                }
            }
        } else if (requestCode == 999) {
            // 地址选择完成
            if (resultCode == 997) {
                if (data != null) {
                    // Replaces the whole location model, so CreateShop sends the newly chosen
                    // address, city and coordinates.
                    shopDetaModel = (ShopDetaModel) data.getSerializableExtra("model");
                    LogUtils.Log("yzs", "city----->" + shopDetaModel.city);
                    shop_site.setText(shopDetaModel.address);
                }
            }
        }
    }

    //裁剪后图片的输出路径
    private String mOutputPath;

    //    需要裁剪的图片路径
    private String ImgPath;

    /**
     * Crops the camera file at fileUri with an x:y aspect ratio, for example (16, 9) for slot 3,
     * into mOutputPath. The result returns under Configs.REQUEST_CLIP_IMAGE.
     */
    public void StarteClip(int x, int y) {
        ClipImageActivity.prepare()
                .aspectX(x) // 宽高比 X轴比例
                .aspectY(y) // Y轴比例
                .inputPath(fileUri.getPath()) // 输入文件路径
                .outputPath(mOutputPath) // 输出文件路径
                .startForResult(this, Configs.REQUEST_CLIP_IMAGE);//请求码
    }


    /**
     * Same as StarteClip, but the input path is resolved from the gallery URI in data.
     */
    public void StarteClipTwo(int x, int y, Intent data) {
        ClipImageActivity.prepare()
                .aspectX(x) // 宽高比 X轴比例
                .aspectY(y) // Y轴比例
                .inputPath(FileUtil.getFilePath(this, data.getData())) // 输入文件路径
                .outputPath(mOutputPath) // 输出文件路径
                .startForResult(this, Configs.REQUEST_CLIP_IMAGE);

    }

    /**
     * 上传图片到COS
     */
    private CosUpManager mAQcloudUpManager;


    /**
     * Runs the message steps on the thread that created this activity. 0 starts compression, 9002
     * uploads the compressed file, 1 stores the uploaded URL, 9001 reports an upload failure and
     * 999 applies a chosen time range.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops messages that arrive after the activity started finishing, so delayed steps do
            // not touch views that are closing.
            if (isFinishing()) {
                System.out.println("finish-------");
                return;
            }
            switch (msg.what) {
                /**
                 * 图片压缩
                 */
                case 0:
                    // Only the first path is used, matching the picker's limit of one image.
                    String currentPath = mImagePaths.get(0);
                    LogUtils.Log("yzs", "currentPath--->" + currentPath);
                    // The handler is passed along; case 9002 expects the compressed file path in
                    // msg.obj.
                    CompressUtils.CompressPic(EditShopActivity.this, handler, currentPath);
                    break;

                /*
                 * 时间选择
                 * */
                case 999:
                    // Expects a list of two strings: start, then end.
                    timeList = (ArrayList<String>) msg.obj;
                    shop_time.setText(timeList.get(0) + "~" + timeList.get(1));
                    break;
                case 1: // 文件上传结束
                    hideProgress();
                    // The slot is chosen by imageType when the upload finishes, not when it
                    // started.
                    if (imageType == 1) {
                        fm_url = (String) msg.obj;
                        CommonTools.loadImage(open_fm, fm_url);
                    } else if (imageType == 2) {
                        zz_url = (String) msg.obj;
                        CommonTools.loadImage(open_zz, zz_url);
                    } else if (imageType == 3) {
                        rx_url = (String) msg.obj;
                        CommonTools.loadImage(open_rx, rx_url);
                    } else if (imageType == 4) {
                        gh_url = (String) msg.obj;
                        CommonTools.loadImage(open_gh, gh_url);
                    }
                    showToast("上传成功!");
                    break;
                case 9001: // 上传失败
                    showToast("图片上传失败");
                    hideProgress();
                    break;

                case 9002:
                    // 压缩成功后，要上传图片到腾讯云
                    String image_url = (String) msg.obj;
                    // 生成一个不会重复的文件名
                    String accessKey = "/" + MyDefault.USERICON + "/" + getChildPresenter().getUserLoginData(EditShopActivity.this).user_id + "_" + System.currentTimeMillis() + ".jpg";
                    mAQcloudUpManager.realUpLoad(accessKey, image_url, MyDefault.USERICON, mOnUpdateImageListener);
                    break;
            }
        }
    };

    /**
     * 腾讯云上传图片回调
     */
    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {
        @Override
        public void no_sign() {

        }

        @Override
        public void succ(String image_url) {
            System.out.println("==image_url-->" + image_url);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = image_url;
            handler.sendMessage(msg);
        }

        @Override
        public void progress(long progress, long max) {

        }

        @Override
        public void fail(String error_mesage) {
            hideProgress();
            showToast(error_mesage);
        }
    };
}
