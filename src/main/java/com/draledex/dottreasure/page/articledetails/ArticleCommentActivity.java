/*
 * Collects a product comment (text, an integer rating, an anonymity flag and an ordered list of
 * uploaded images and videos) and submits it through the presenter under the tag "u_comment_new".
 * Adding a picture first asks the presenter for upload info; when it arrives, getDataSucces builds
 * a CosUpManager and opens a gallery/camera chooser, which runs a permission check, the system
 * picker or camera, a 16:9 crop, then myhandler message 0 to upload and message 1 to add the
 * returned URL as an image item. Videos arrive through onNewIntent as cover and video URLs.
 * PermissionType, set by the chooser before initPermissions, decides which action runs once
 * permissions are granted.
 */
package com.draledex.dottreasure.page.articledetails;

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
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.beans.EditGoodsBean;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.CosUpManager;
import com.draledex.dottreasure.mannger.http.GsonManager;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.xsp.videojoiner.ItemView;
import com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.SwipeMenuRecyclerView;
import com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.touch.OnItemMoveListener;
import com.draledex.dottreasure.page.xsp.widget.ShortVideoDialog;
import com.draledex.dottreasure.spage.entrygoods.ImageVideoAdapter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.FileUtil;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.widget.ClipImageView.ClipImageActivity;
import com.draledex.dottreasure.widget.ClipImageView.Configs;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for writing a comment, acting as the view that receives the presenter's results for both
 * the upload-info request and the comment submission.
 */
public class ArticleCommentActivity extends BaseMVPActivity<ArticleDetailsPresenter> implements ArticleDetailsView {

    /**
     * The id extra is read back in baseInit and sent as commodity_id when the comment is
     * submitted.
     */
    public static void openPage(Context context,String id){
        Intent intent = new Intent(context, ArticleCommentActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    @Override
    protected ArticleDetailsPresenter getChildPresenter() {
        // Created lazily and cached, so the click handlers, the handler and submission all share
        // one presenter.
        if (mPresenter==null){
            mPresenter = new ArticleDetailsPresenter(this);
        }
        return mPresenter;
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_shopcomment;
    }

    @Override
    protected void initCreate() {

    }

    /**
     * Kept in step with the rating bar by its listener; 0 means no rating and blocks submission.
     */
    float grade = 0;

    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.anonymous)
    ImageView anonymousView;
    /**
     * Picks the icon from the old value and then flips the flag, e.g. false shows the selected
     * icon and leaves anonymous true, which submits type "1".
     */
    @OnClick(R.id.anonymous)
    void click_anonymous(View view){
        if (anonymous){
            anonymousView.setImageResource(R.mipmap.ic_common_unselect);
        }else {
            anonymousView.setImageResource(R.mipmap.ic_common_select);
        }
        anonymous = !anonymous;
    }
    @OnClick(R.id.add_pic)
    void click_pic(View view){
        // Does not open the picker directly; the chooser appears only after the upload info comes
        // back in getDataSucces with this same tag.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_get_upload_info");
    }
    @OnClick(R.id.add_video)
    void click_vid(View view){
        showSelect();
    }
    @OnClick(R.id.iv_back)
    void clickback(View view){
        AppManager.getInstance().killActivity(this);
    }
    @OnClick(R.id.commit)
    void clickcommit(View view){
        // Content is checked before the rating, so with both missing only the content toast shows.
        if (MyUtils.isNull(et_content.getText().toString())){
            showToast("请填写评价");
            return;
        }
        if (grade == 0){
            showToast("请选择评分");
            return;
        }
        // Parallel key and value arrays of five slots; slot 4 is filled only when media items
        // exist.
        String[] keys = new String[5];
        String[] values = new String[5];
        keys[0] = "commodity_id";
        values[0] = id;
        keys[1] = "content";
        values[1] = et_content.getText().toString();
        keys[2] = "grade";
        // The cast drops any fraction of the rating, e.g. 3.5 is sent as "3".
        values[2] = "" + (int) grade;
        keys[3] = "type";
        if (anonymous){
            values[3] = "1";
        }else {
            values[3] = "0";
        }
        // Each item becomes a map: video items carry both cover and video URLs with content_type
        // VIDEO, all others only the image URL with IMAGE; the list is sent as one JSON string in
        // the order shown.
        if (mTCVideoFileInfoList.size()>0){
            List<Map<String,String>> list_image = new ArrayList<>();
            for (EditGoodsBean bean :mTCVideoFileInfoList){
                Map<String,String> mapimage = new HashMap<>();
                if (bean.type.equals("video")){
                    mapimage.put("content_image_url",bean.content_image_url);
                    mapimage.put("content_video_url",bean.content_video_url);
                    mapimage.put("content_type","VIDEO");
                }else {
                    mapimage.put("content_image_url",bean.content_image_url);
                    mapimage.put("content_type","IMAGE");
                }
                list_image.add(mapimage);
            }
            LogUtils.Log("yzs","--------->"+GsonManager.toJson(list_image));
            keys[4] = "image_list";
            values[4] = GsonManager.toJson(list_image);
        }
        // The reply comes back through getDataSucces, whose non-upload branch reports success or
        // failure.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(keys, values), "u_comment_new");
    }
    /**
     * Sent as type "1" when true and "0" when false.
     */
    boolean anonymous = false;

    private ShortVideoDialog mShortVideoDialog;
    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    private ImageVideoAdapter mMenuAdapter;
    /**
     * Media items in display order; it is handed to the adapter, swapped by drag moves and read at
     * submit time.
     */
    private ArrayList<EditGoodsBean> mTCVideoFileInfoList;
    /**
     * 裁剪图片的输出路径
     */
    private String mOutputPath;
    /**
     * Set only when upload info arrives; handler message 0 uploads through it.
     */
    private CosUpManager mAQcloudUpManager;
    /**
     * Time of the last accepted video-button click, used to ignore rapid repeats.
     */
    private long mLastClickPubTS = 0;

    @Override
    protected void baseInit() {
        // Every crop writes to this same cache file, so each new crop replaces the previous one.
        mOutputPath = new File(getExternalCacheDir(), "chosen.jpg").getPath();
        mShortVideoDialog = new ShortVideoDialog();
        id = getIntent().getStringExtra("id");
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Reads the bar itself rather than the rating argument; both give the new rating.
                grade = ratingbar.getRating();
                LogUtils.Log("zqk","grade======"+grade);
            }
        });

        mTCVideoFileInfoList = new ArrayList<>();
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.swipe_menu_recycler_view);
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // 设置Item删除监听。
        mMenuAdapter = new ImageVideoAdapter(this,mTCVideoFileInfoList);
        // Deleting an item goes through the adapter's removeIndex.
        mMenuAdapter.setOnItemDeleteListener(onItemDeleteListener);
        mSwipeMenuRecyclerView.setAdapter(mMenuAdapter);
        // 绑定拖拽事件。
        // 长按可拖拽排序。
        mSwipeMenuRecyclerView.setLongPressDragEnabled(true);
        // Dragging calls onItemMoveListener, which keeps the data list in the same order as the
        // screen.
        mSwipeMenuRecyclerView.setOnItemMoveListener(onItemMoveListener);
    }
    private ItemView.OnDeleteListener onItemDeleteListener = new ItemView.OnDeleteListener() {
        @Override
        public void onDelete(int position) {
            mMenuAdapter.removeIndex(position);
        }
    };
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener(){
        @Override
        public boolean onItemMove(int i, int i1) {
            // Swapping each step of the drag keeps mTCVideoFileInfoList in display order, so
            // submission sends items in the order the user arranged; returning true accepts the
            // move.
            Collections.swap(mTCVideoFileInfoList,i,i1);
            mMenuAdapter.notifyItemMoved(i,i1);
            return true;
        }
        @Override
        public void onItemDismiss(int i) {

        }
    };
    private void showSelect() {
        // Set on every click, including ones the debounce below ignores.
        MyDefault.UpdataForGoodsEdit = "common";
        // Clicks within one second of the last accepted one are ignored, e.g. accepted at 10.0 s,
        // ignored at 10.8 s, accepted again at 11.2 s.
        if (System.currentTimeMillis() - mLastClickPubTS > 1 * 1000) {
            mLastClickPubTS = System.currentTimeMillis();
            // The same button opens the dialog or closes it if it is already shown.
            if (mShortVideoDialog.isAdded()) {
                mShortVideoDialog.dismiss();
            } else {
                mShortVideoDialog.show(getFragmentManager(), "");
            }
        }
    }
    /**
     * "img" or "camera", set by the chooser; read after permission grant and when building the
     * denial dialog.
     */
    private String PermissionType;
    @Override
    public void getDataSucces(String data) {

    }

    String id;
    @Override
    public void getDataSucces(Object data, String tag) {
        // Any tag other than the upload-info one is treated as the comment reply, with data cast
        // to String and "success" meaning it was posted.
        if (tag.equals("s_get_upload_info")){
            mAQcloudUpManager = CosUpManager.getIntenMannger(this,(UploadMode) data);
            // Cleared so a path from an earlier upload is not reused.
            ImgPath = "";
            VHImageCrop();
        }else {
            hideProgress();
            if(((String) data).equals("success")){
                showToast("评价成功");
                finish();
            }else {
                showToast("评价失败");
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Recorded videos come back in a new intent rather than onActivityResult; its extras
        // become one video item at the end of the list.
        String video_url = intent.getStringExtra("videoURL");
        String image_url = intent.getStringExtra("coverURL");
        LogUtils.Log("yzs","getsucc--->"+video_url+"-----"+image_url);
        EditGoodsBean bean = new EditGoodsBean();
        bean.type = "video";
        bean.content_image_url = image_url;
        bean.content_video_url = video_url;
        mMenuAdapter.addItem(bean);
    }

    private void VHImageCrop() {
        // The popup's "no" button opens the gallery and its "ok" button the camera, each after its
        // own permission check.
        final TemplatePopWindow top_payway = new TemplatePopWindow(this);
        top_payway.setIntro("请选择获取图片的方式");
        top_payway.setNo("相册");
        top_payway.setOk("拍照");
        top_payway.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionType = "img";
                initPermissions(PERMISSIONS_IMG);
                top_payway.dismiss();
            }
        });

        top_payway.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top_payway.dismiss();
                PermissionType = "camera";
                initPermissions(PERMISSIONS_CAMERA);
            }
        });
        top_payway.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 打开相册
     */
    private static final int IMAGE_STORE = 200;
    /**
     * Gallery pick; the result arrives in onActivityResult under IMAGE_STORE.
     */
    public void sendImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_STORE);
    }
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private Uri fileUri;
    /**
     * 打开照相
     */
    public void sendPhoto() {
        // Launches only if some app handles image capture; the photo is written to fileUri, which
        // onActivityResult later reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File f = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (f != null) {
                fileUri = Uri.fromFile(f);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    final String[] PERMISSIONS_IMG = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA

    };
    public static final int PERMISSIONS_DENIED = 1;
    public static final int PERMISSIONS_GRANTED = 0; // 同意权限
    private static final String PACKAGE_URL_SCHEME = "package:";
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Cleared after a denial and set again on grant or on the next initPermissions call.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测
    /**
     * After a denial isRequireCheck is false, so the next call sets it back and checks again.
     */
    private void initPermissions(String[] PERMISSIONS) {
        // The first call creates the checker and enables checking; with nothing missing it goes
        // straight to the chosen action.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
            isRequireCheck = true;
        }
        if (isRequireCheck) {
            // 缺少权限时, 申请权限
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                requestPermissions(PERMISSIONS);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
            // Recurses once at most, since the flag is now true.
            initPermissions(PERMISSIONS);
        }
    }
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }
    /**
     * Runs the gallery or camera action chosen in the popup; any other PermissionType does
     * nothing.
     */
    private void allPermissionsGranted() {
        if (PermissionType.equals("img")) {
            sendImage();
        } else if (PermissionType.equals("camera")) {
            sendPhoto();
        }
    }

    /**
     * 6.0运行时权限动态申请
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Proceeds only for this request code with every result granted, re-enabling checks for
        // the next attempt.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            // Any denial or unknown request code clears the flag and shows the help dialog.
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }
    /**
     * An empty array counts as not granted.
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
     * The message follows PermissionType; the dialog cannot be cancelled, so the user must choose
     * quit or settings.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package URI for this app, e.g. "package:" followed by the package name, so the
        // app's own details page opens.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }


    /**
     * Path of the cropped image awaiting upload; handler message 0 reads it.
     */
    private String ImgPath;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Checked before the request code, so this result code ends handling for every request.
        if (resultCode == -101) {
            hideProgress();
            showToast("图片保存失败");
            return;
        }
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {// 从本地照相返回
            // The camera wrote to the EXTRA_OUTPUT file, so its path is cropped rather than the
            // returned intent.
            if (resultCode == RESULT_OK && null != fileUri) {
                ClipImageActivity.prepare()
                        .aspectX(16)
                        .aspectY(9)
                        .inputPath(fileUri.getPath())
                        .outputPath(mOutputPath)
                        .startForResult(this, Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == IMAGE_STORE) {// 从相册返回

            if (resultCode == RESULT_OK && null != intent) {
                // The gallery returns a content URI, converted to a file path for the crop screen.
                ClipImageActivity.prepare()
                        .aspectX(16)
                        .aspectY(9)
                        .inputPath(FileUtil.getFilePath(this, intent.getData()))
                        .outputPath(mOutputPath)
                        .startForResult(this, Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == Configs.REQUEST_CLIP_IMAGE && resultCode == Activity.RESULT_OK && null != intent) {//裁剪图片返回
            // get action parameters
            final ClipImageActivity.ClipOptions outputs = ClipImageActivity.ClipOptions.createFromBundle(intent);
            // The crop options carry the written output path; a non-null path shows progress and
            // starts the upload 300 ms later through handler message 0.
            ImgPath = outputs.getOutputPath();

            if (ImgPath != null){
                showProgress("");
                myhandler.sendEmptyMessageDelayed(0,300);
            }else{
                showToast("获取图片失败");
            }
        }
    }
    /**
     * Success posts the URL as message 1 so the list is updated inside the handler; failure hides
     * progress and shows the message, while no_sign and progress do nothing.
     */
    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {
        @Override
        public void succ(String result) {
            System.out.println("==image_url-->" + result);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            myhandler.sendMessage(msg);
        }
        @Override
        public void no_sign() {
        }
        @Override
        public void progress(long count, long total) {
        }
        @Override
        public void fail(String msg) {
            hideProgress();
            showToast(msg);
        }
    };

    private String image_url = "";
    /**
     * Message 0 uploads the cropped file and message 1 adds the uploaded URL as an image item;
     * other codes are ignored.
     */
    public Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Remote path is "/", USERICON, "/", the user id, "_" and the current millis
                    // plus ".jpg", e.g. user 42 at 1234 ms gives "/" + USERICON + "/42_1234.jpg".
                    String tupian = "/" + MyDefault.USERICON + "/"
                            + getChildPresenter().getUserLoginData(ArticleCommentActivity.this).user_id
                            + "_" + System.currentTimeMillis() + ".jpg";
                    mAQcloudUpManager.realUpLoad(tupian, ImgPath, MyDefault.USERICON, mOnUpdateImageListener);
                    break;
                case 1:
                    image_url = (String) msg.obj;
                    EditGoodsBean bean = new EditGoodsBean();
                    bean.type = "image";
                    bean.content_image_url = image_url;
                    mMenuAdapter.addItem(bean);
                    // Progress shown since the crop result is hidden only after the item is added.
                    hideProgress();
                    break;
            }
        }
    };

    @Override
    public void dataError(String error) {
        // Hides any progress from a pending request before reporting the error.
        hideProgress();
        showToast(error);
    }

    @Override
    public void dataError(ResultException error, String showMsg) {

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
    public void hasNoMoreDate() {

    }


}
