/*
 * Collects the data for a new goods listing (name, intro, market and discount prices, stock, a
 * texture and a jewelry-part choice, and an ordered strip of images and videos) and submits it
 * through the presenter. Texture and part choices come from grid pop-ups that post back through
 * `handler`. An image passes through an upload-info request, a source picker, a permission check,
 * the gallery or camera, a 1:1 crop and a cloud upload, and `myhandler` then appends it to the
 * adapter; videos arrive through onNewIntent. Every presenter response returns through
 * getDataSucces, keyed by its request tag. The order of mTCVideoFileInfoList becomes the submitted
 * sort order, and its first item is the cover.
 */
package com.draledex.dottreasure.spage.entrygoods;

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
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.beans.ArticleTypeModel;
import com.draledex.dottreasure.beans.EditGoodsBean;
import com.draledex.dottreasure.beans.TextureModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.CosUpManager;
import com.draledex.dottreasure.mannger.http.GsonManager;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.xsp.videojoiner.ItemView;
import com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.SwipeMenuRecyclerView;
import com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.touch.OnItemMoveListener;
import com.draledex.dottreasure.page.xsp.widget.ShortVideoDialog;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.FileUtil;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.widget.ClipImageView.ClipImageRatioActivity;
import com.draledex.dottreasure.widget.ClipImageView.Configs;
import com.draledex.dottreasure.widget.popwindow.FormGridPopWindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布商品 选择页
 */
public class AddGoodsActivity extends BaseMVPActivity<AddGoodsPresenter> implements MyView {
    /**
     * Input fields read at submit time. `price` may hold the in-store inquiry label instead of a
     * number, and AddGoods sends that label as -1.
     */
    EditText et_name,price,vipprice,et_intro,inventory;
    /**
     * `num` shows the intro length as "n/300". `texture` and `jewelry` show the chosen names, and
     * clickbtn_ok compares them with their placeholder text to detect that nothing has been chosen
     * yet.
     */
    TextView num,texture,jewelry;
    /**
     * `textureModel1` is set by message code 999 (texture) and `textureModel2` by code 888 (part).
     * AddGoods reads their ids directly, relying on the placeholder checks having passed first.
     */
    TextureModel textureModel1,textureModel2;//材质/部位对象
    /**
     * Filled by the s_commodity_type_list response. Until it arrives, both picker clicks do
     * nothing.
     */
    ArticleTypeModel articleTypeModel;// 部位和材质数据
    ImageView tximage;

    /** 拍照请求码 */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    /** 相册获取图片请求码 */
    private static final int IMAGE_STORE = 200;
    /**
     * Camera output target. If FileUtil returns no temp file, the field keeps its previous value,
     * which may be null.
     */
    private Uri fileUri;
    /**
     * Fixed crop destination in the external cache, so each crop overwrites the previous one.
     */
    private String mOutputPath;


    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    private ImageVideoAdapter mMenuAdapter;
    /**
     * Time of the last accepted click, used by the one-second debounce in showSelect.
     */
    private long mLastClickPubTS = 0;
    private CosUpManager mAQcloudUpManager;
    private String image_url = "";
    /**
     * Path of the cropped image waiting for upload. It is cleared when new upload info arrives,
     * set after a crop, and read by myhandler code 0.
     */
    private String ImgPath;
    private ShortVideoDialog mShortVideoDialog;
    /**
     * The ordered media list handed to the adapter. Index 0 becomes cover_image, and index + 1
     * becomes each item's sort value.
     */
    private ArrayList<EditGoodsBean> mTCVideoFileInfoList;
    /**
     * Detail images. They are built lazily from the non-video media, or replaced by the result
     * coming back from the detail editor.
     */
    private ArrayList<EditGoodsBean> mDetailImage;
    private ItemView.OnDeleteListener onItemDeleteListener = new ItemView.OnDeleteListener() {
        @Override
        public void onDelete(int position) {
            mMenuAdapter.removeIndex(position);
        }
    };
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            Collections.swap(mTCVideoFileInfoList, fromPosition, toPosition);
            mMenuAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(int position) {

        }
    };

    /**
     * Receives selections from FormGridPopWindow, using the codes passed in clickll_texture (999)
     * and clickll_jewelry (888).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops selections that arrive after the activity has started finishing, so its views
            // are no longer updated.
            if (isFinishing()) return;

            switch(msg.what) {
                case 888:
                    textureModel2=(TextureModel)msg.obj;
                    jewelry.setText(textureModel2.name);
                    // Switching the text colour to black3 marks the field as chosen.
                    jewelry.setTextColor(getResources().getColor(R.color.black3));
                    break;
                case 999:
                    textureModel1=(TextureModel)msg.obj;
                    texture.setText(textureModel1.name);
                    texture.setTextColor(getResources().getColor(R.color.black3));
                    break;

                default:
                    break;
            }
        }
    };



    void clickback(View view){

        AppManager.getInstance().killActivity(this);
    }
    void clictximage(View view){
        tximage.setVisibility(View.GONE);
    }

    /**
     * If the detail list is null or empty, it is rebuilt from the media list in order, skipping
     * videos. The size check is > 9, so the loop stops after the tenth image: twelve images yield
     * ten entries. onActivityResult replaces the list's contents when request 9901 returns with
     * result 200.
     */
    void clicll_detail(View view){
          if(mDetailImage==null||mDetailImage.size()==0){
              mDetailImage = new ArrayList<>();
              for (int i = 0; i < mTCVideoFileInfoList.size(); i++) {
                  EditGoodsBean info = mTCVideoFileInfoList.get(i);
                  if(!info.content_type.equals("VIDEO")) {
                      mDetailImage.add(info);
                      if(mDetailImage.size()>9) break;
                  }
              }
          }
          EditGoodsDetailActivity.openPage(this,mDetailImage);
    }

    /**
     * The checks run in order, and the first failure shows its toast and returns, so only one
     * message appears per tap.
     */
    void clickbtn_ok(View view){

        // An empty intro is padded to two spaces before the intro check below runs, so that check
        // sees the padded text.
        if(MyUtils.isNull(et_intro.getText().toString())){
            et_intro.setText("  ");
        }

        if(MyUtils.isNull(et_name.getText().toString())){//商品名
            showToast("请添加商品名称"); return;
        }
        if(MyUtils.isNull(et_intro.getText().toString())){//商品介绍
            showToast("请添加商品介绍");return;
        }

        if(MyUtils.isNull(vipprice.getText().toString())){//点宝优惠价
            showToast("请输入点宝优惠价");return;
        }
        if(MyUtils.isNull(price.getText().toString())){//商品价格
            showToast("请添加市场价");return;
        }

        // The pickers only change these labels, so placeholder text still showing means no
        // selection was made.
        if(texture.getText().toString().equals("请选择材质")){
            showToast("请选择材质"); return;
        }

        if(jewelry.getText().toString().equals("请选择部位")){
            showToast("请选择部位"); return;
        }
        if(MyUtils.isNull(inventory.getText().toString())){//商品库存
            showToast("请添加商品库存");return;
        }

        // Unless the price is the in-store inquiry label, both prices are parsed as floats and the
        // market price must exceed the discount price, so
        // 100 and 80 pass (difference 20) while 80 and 80 are rejected.
        if(!price.getText().toString().equals("到店询价")&&Float.valueOf(price.getText().toString())-Float.valueOf(vipprice.getText().toString())<=0){
            showToast("点宝优惠价必须低于市场价");return;
        }

        // All checks have passed, so both models are set and the prices parse.
        AddGoods();
    }

    /**
     * Builds two parallel 12-slot arrays in which refName[i] names values[i], then sends them to
     * the presenter under tag s_commodity_add_submit_enhance. Slots 5 to 11 are filled only when
     * at least one media item exists.
     */
    private void AddGoods() {

        String[] values=new String[3+9];
        String[] refName=new String[3+9];

        refName[0]="title"; values[0]=et_name.getText().toString();//商品名字
        refName[1]="intro";values[1]=et_intro.getText().toString();//商品介绍

        // The in-store inquiry label is sent as the price -1 instead of the label text.
        if(price.getText().toString().equals("到店询价")){
            refName[2]="price";values[2]="-1";//到店
        }else{
            refName[2]="price";values[2]=price.getText().toString();//价格
        }

        refName[3]="type_jewelry"; values[3]=textureModel2.id;//部位
        refName[4]="type_texture"; values[4]=textureModel1.id;//材质

        // At least one image or video is required. With an empty strip only a toast is shown and
        // nothing is sent.
        if(mTCVideoFileInfoList.size()>0) {
            refName[5] = "cover_image";
            // The cover and its size marker always come from the first item, which is the one the
            // user dragged to the front.
            values[5] = mTCVideoFileInfoList.get(0).content_image_url;
            refName[6] = "image_size";
            values[6] = mTCVideoFileInfoList.get(0).image_size;

            ArrayList<Map<String, String>> imageList = new ArrayList<>();

            // Sort values start at 1 and follow the current list order. For example, [video,
            // image] gives sort 1 of type VIDEO with both URLs, then sort 2 of type IMAGE.
            int size = 1;
            for (EditGoodsBean info : mTCVideoFileInfoList) {
                Map<String, String> m = new HashMap<>();
                // Only the exact string "VIDEO" is treated as video. Anything else, including the
                // lowercase "image" that uploads store, is sent as IMAGE with no video URL.
                if (info.content_type.equals("VIDEO")) {
                    m.put("content_image_url", info.content_image_url);
                    m.put("content_video_url", info.content_video_url);
                    m.put("content_type", "VIDEO");
                } else {
                    m.put("content_image_url", info.content_image_url);
                    m.put("content_type", "IMAGE");
                }
                m.put("sort", "" + size++);
                imageList.add(m);
            }

            LogUtils.Log("goods", "--------->" + GsonManager.toJson(imageList));

            refName[7] = "image_list";
            values[7] = GsonManager.toJson(imageList);
            refName[8] = "image_type";
            // image_type is "IMAGE" even when the list contains videos.
            values[8] = "IMAGE";

            refName[9]="inventory"; values[9]= inventory.getText().toString();//库存

            // The list is built here only when it is null. A list that came back from the detail
            // editor, even an empty one, is sent as it is.
            if(mDetailImage==null) {
                mDetailImage = new ArrayList<>();
                for (int i = 0; i < mTCVideoFileInfoList.size(); i++) {
                    EditGoodsBean info = mTCVideoFileInfoList.get(i);
                    if(!info.content_type.equals("VIDEO")) {
                        mDetailImage.add(info);
                        if(mDetailImage.size()>9) break;
                    }
                }
            }
            // Every detail entry is typed IMAGE, with sort i + 1 following the detail list's own
            // order.
            ArrayList<Map<String,String>> imageDetailList = new ArrayList<>();
            for (int i = 0; i < mDetailImage.size(); i++) {
                EditGoodsBean info = mDetailImage.get(i);
                Map m = new HashMap();
                m.put("content_image_url",info.content_image_url);
                m.put("content_type","IMAGE");
                m.put("sort",""+(i+1));
                imageDetailList.add(m);
            }
            refName[10]="detail_image_list";
            values[10]=GsonManager.toJson(imageDetailList);

            // discount_price is added only for a numeric price with a non-empty discount.
            // Otherwise slot 11 is left null.
            if(!price.getText().toString().equals("到店询价")&&!MyUtils.isNull(vipprice.getText().toString())){
                refName[11]="discount_price";
                values[11]=vipprice.getText().toString();
            }

            // The progress indicator stays up until getDataSucces handles this tag's response.
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(refName, values), "s_commodity_add_submit_enhance");
        }else{
            showToast("至少有一个上传的图片或者视频");
        }
    }

    void clickll_texture(View view){
        // Before the type list has loaded, articleTypeModel is null and the tap is ignored. Code
        // 999 routes the chosen item back to `handler`.
        if(articleTypeModel!=null) new FormGridPopWindow(this, handler, articleTypeModel.TEXTURE, 999).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    void clickll_jewelry(View view){
        if(articleTypeModel!=null) new FormGridPopWindow(this, handler, articleTypeModel.JEWELRY, 888).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    void click_up_video(View view){
        showSelect();
    }

    void click_up_image(View view){

        // An image upload begins by fetching upload credentials. The flow continues in
        // getDataSucces under s_get_upload_info.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_get_upload_info");

    }



    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    public static final int PERMISSIONS_GRANTED = 0; // 权限授予
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    /**
     * Set true on the first check and after a grant, and false after a denial. initPermissions
     * resets it before checking again.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测

    private void showSelect() {
        // The flag is reset on every call, even when the debounce below ignores the tap.
        MyDefault.UpdataForGoodsEdit="false";
        long now = System.currentTimeMillis();
        // Taps within one second of the last accepted one are ignored. With taps at 0 ms, 600 ms
        // and 1200 ms, the second is dropped and the third toggles the dialog.
        if(now - mLastClickPubTS > 1000){
            mLastClickPubTS = now;

            // A second accepted tap while the dialog is attached dismisses it instead of showing
            // it again.
            if (mShortVideoDialog.isAdded()) {
                mShortVideoDialog.dismiss();
            } else {
                mShortVideoDialog.show(getFragmentManager(), "");
            }
        }
    }
    /**
     * Starts the activity from the fragment, so its result with request code 3000 goes to that
     * fragment.
     */
    public static void openPage(Context mContext, Fragment fragment) {
        Intent mIntent = new Intent(mContext, AddGoodsActivity.class);
        fragment.startActivityForResult(mIntent, 3000);
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_entrygoods;
    }

    @Override
    protected void initCreate(){
    }

    @Override
    protected void baseInit() {
        // The dialog must be created here, because showSelect calls isAdded on it with no null
        // check.
        mOutputPath = new File(getExternalCacheDir(), "chosen.jpg").getPath();

        mShortVideoDialog = new ShortVideoDialog();
        // Loads the texture and part choices. Until the response arrives the picker taps are
        // ignored.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_commodity_type_list");

        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter updates after every edit, and the toast repeats on each change while
                // the length is 300 or more.
                int charCount = editable.length();
                num.setText(charCount + "/300");
                if (charCount>=300){
                    showToast("亲，已达到输入上线（300）");
                }
            }

        });
        // The same list object is given to the adapter, swapped by the drag listener and read by
        // AddGoods.
        mTCVideoFileInfoList = new ArrayList<>();
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.swipe_menu_recycler_view);

        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMenuAdapter = new ImageVideoAdapter(this, mTCVideoFileInfoList);
        mMenuAdapter.setOnItemDeleteListener(onItemDeleteListener);
        mSwipeMenuRecyclerView.setAdapter(mMenuAdapter);

        mSwipeMenuRecyclerView.setLongPressDragEnabled(true); // 长按拖拽
        mSwipeMenuRecyclerView.setOnItemMoveListener(onItemMoveListener);// 监听拖拽，更新UI。



        }

    @Override
    protected AddGoodsPresenter getChildPresenter() {
        // The presenter is created on first use, so any caller can use it before or after
        // baseInit.
        if(mPresenter==null) mPresenter=new AddGoodsPresenter(this);
        return mPresenter;
    }

    @Override
    public void getDataSucces(String tag) {

    }

    @Override
    public void getDataSucces(Object data, String tag) {
        // Responses are told apart only by their tag string. Tags not matched here are ignored.
        if (tag.equals("s_commodity_type_list")) {
            articleTypeModel = (ArticleTypeModel) data;
        }else if (tag.equals("s_commodity_add_submit_enhance")) {
               hideProgress();
               // Only the exact string "success" counts as success. The activity then finishes;
               // any other value leaves the form open for another try.
               if(((String)data).equals("success")){//添加商品成功

                   showToast("商品添加成功");
                   finish();
               }else{
                   showToast("商品添加失败");
               }
           }else if(tag.equals("s_get_upload_info")){
            // A new upload manager is created for each upload-info response. ImgPath is cleared
            // before the source picker opens.
            mAQcloudUpManager = CosUpManager.getIntenMannger(this,(UploadMode)data);
            ImgPath="";
            VHImageCrop();
        }
    }









    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Builds a VIDEO item from the delivered extras and appends it to the end of the strip,
        // marked with image size "Y".
        String videoURL = intent.getStringExtra("videoURL");
        String coverURL = intent.getStringExtra("coverURL");
        LogUtils.Log("goods", "getsucc--->" + videoURL + "-----" + coverURL);
        EditGoodsBean info = new EditGoodsBean();
        info.content_type="VIDEO";
        info.content_image_url=coverURL;
        info.content_video_url=videoURL;
        info.image_size="Y";
        mMenuAdapter.addItem(info);
    }


    private void VHImageCrop() {
        final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
        templatePopWindow.setIntro("请选择获取图片的方式");
        templatePopWindow.setNo("相册");
        templatePopWindow.setOk("拍照");
        // The "no" button opens the gallery and the "ok" button opens the camera. PermissionType
        // is set first because allPermissionsGranted and the denial dialog both branch on it.
        templatePopWindow.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionType="img";
                initPermissions(PERMISSIONS_IMG);
                templatePopWindow.dismiss();
            }
        });
        templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templatePopWindow.dismiss();
                PermissionType="camera";
                initPermissions(PERMISSIONS_CAMERA);
            }
        });
        templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }
    public void sendImage() {
        // The gallery result returns under IMAGE_STORE, and the chosen content Uri is converted to
        // a file path there.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, IMAGE_STORE);
    }
    public void sendPhoto() {
        Intent sendIntentImg = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle image capture, nothing happens and no feedback is shown.
        if (sendIntentImg.resolveActivity(getPackageManager()) != null) {
            File mTempPhotoFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (mTempPhotoFile != null) {
                fileUri = Uri.fromFile(mTempPhotoFile);
            }

            // With EXTRA_OUTPUT set, the photo is written to fileUri, which onActivityResult reads
            // instead of the result intent.
            sendIntentImg.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(sendIntentImg, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
    /**
     * After a denial isRequireCheck is false, so the next call sets it back to true and then
     * checks again.
     */
    private void initPermissions(String[] PERMISSIONS) {
        // The checker is created on first use, and checking is enabled at that moment.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
            isRequireCheck = true;
        }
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
        // Always uses request code 0, which onRequestPermissionsResult tests for.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }
    // 全部权限均已获取
    private void allPermissionsGranted() {
        // A PermissionType other than "img" or "camera" does nothing.
        if(PermissionType.equals("img")){
            sendImage();
        }else if(PermissionType.equals("camera")){
            sendPhoto();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code falls into the denial branch as well.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog(); // 缺失权限时，弹出提示对话框
        }
    }

    final String[] PERMISSIONS_IMG = {//读取存储权限
            Manifest.permission.READ_EXTERNAL_STORAGE};
    final String[] PERMISSIONS_CAMERA = {//照相机权限
            Manifest.permission.CAMERA
    };
    private String PermissionType;

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            // Any single denial fails the check; an empty result array counts as not granted.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);

        // The message depends on the permission that was asked for. The dialog cannot be
        // cancelled, so the user must choose quit, which only closes it, or settings.
        if(PermissionType.equals("img")){
            builder.setMessage(R.string.string_help_text3);
        }else if(PermissionType.equals("camera")){
            builder.setMessage(R.string.string_help_text4);
        }
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }
        );
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show(); // 显示对话框
    }
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's details screen through the package: scheme, where the user can grant
        // the permission by hand.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName())); // 根据包名打开对应的设置界面
        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code -101 is checked before the request code, so it hides the progress indicator
        // and ends handling for any request.
        if (resultCode == -101) {
            hideProgress();
            showToast("图片保存失败");
            return;
        }
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && fileUri != null) {
                // The camera photo is cropped to a 1:1 ratio into mOutputPath. The crop result
                // returns under Configs.REQUEST_CLIP_IMAGE.
                ClipImageRatioActivity.prepare()
                        .aspectX(1)
                        .aspectY(1)
                        .inputPath(fileUri.getPath())
                        .outputPath(mOutputPath)
                        .startForResult(this, Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == IMAGE_STORE) {
            if (resultCode == Activity.RESULT_OK&& data != null) {
                // The gallery Uri is resolved to a file path before being passed to the same 1:1
                // crop.
                String path = FileUtil.getFilePath(this, data.getData());
                ClipImageRatioActivity.prepare()
                        .aspectX(1)
                        .aspectY(1)
                        .inputPath(path)
                        .outputPath(mOutputPath)
                        .startForResult(this, Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == Configs.REQUEST_CLIP_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipImageRatioActivity.ClipOptions options = ClipImageRatioActivity.ClipOptions.createFromBundle(data);
                // The crop's output path is read back from the returned bundle. The upload starts
                // 300 ms later through myhandler code 0.
                ImgPath=options.getOutputPath();
                if (ImgPath!=null) {
                    showProgress("");
                    myhandler.sendEmptyMessageDelayed(0, 300);
                } else {
                    showToast("获取图片失败");
                }
            }
        }else if(requestCode==998&&resultCode==997){//修改价格了
            // Request 998 with result 997 carries a new price string, which replaces the price
            // field.
            if(data!=null){
                String tempPrice = data.getStringExtra("price");
                price.setText(tempPrice);
                price.setTextColor(getResources().getColor(R.color.black3));
            }
        }else if(requestCode==9901&&resultCode==200){
            //详情
            ArrayList<EditGoodsBean> list = (ArrayList<EditGoodsBean>) data.getSerializableExtra("list");
            // Clearing and refilling in place keeps the same list object that AddGoods later
            // reads.
            mDetailImage.clear();
            mDetailImage.addAll(list);
        }
    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void dataError(ResultException e, String toastStr) {

    }

    @Override
    public void dataError(String errorStr) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void hasNoMoreDate() {

    }

    /**
     * 图片上传回调
     */
    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {
        @Override
        public void succ(String url) {
            // Success is posted to myhandler with code 1, so the adapter is updated on the looper
            // that created the handler.
            System.out.println("==image_url-->" + url);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = url;
            myhandler.sendMessage(msg);
        }

        @Override
        public void progress(long complete, long target) {
        }

        @Override
        public void fail(String error) {
            // On failure the progress indicator is hidden and the error text is shown; no item is
            // added.
            hideProgress();
            showToast(error);
        }

        @Override
        public void no_sign() {

        }
    };
    public Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 0 starts an upload of ImgPath; code 1 appends the uploaded image. Other codes
            // are ignored.
            switch (msg.what) {
                case 0://这里传文件名字
                    // The remote name is "/" + USERICON + "/" + user_id + "_" + current millis +
                    // ".jpg". For user 42 at millis 1234 it ends in "/42_1234.jpg". The millis
                    // part keeps repeated uploads from sharing a name.
                    String temp = "/" + MyDefault.USERICON + "/" +
                            getChildPresenter().getUserLoginData(AddGoodsActivity.this).user_id + "_" +
                            System.currentTimeMillis() + ".jpg";
                    mAQcloudUpManager.realUpLoad(temp, ImgPath, MyDefault.USERICON,mOnUpdateImageListener);
                    break;
               case 1:
                   image_url = (String) msg.obj;
                    EditGoodsBean info = new EditGoodsBean();
                    // Stored as lowercase "image" with size marker "X". AddGoods still sends it as
                    // IMAGE because only "VIDEO" is checked.
                    info.content_type="image";
                    info.image_size="X";
                    info.content_image_url=image_url;
                    mMenuAdapter.addItem(info);
                    hideProgress();
                    break;
            }
        }
    };
}
