/*
 * Lets the user edit a goods item's list of detail images and videos, up to ten entries, and hands
 * the edited list back to the screen that opened it. openPage starts the activity for a result and
 * passes the list in an intent. baseInit shows the list in a three-column grid that supports
 * deleting and long-press dragging, and an "n/10" counter is updated after each change. To add
 * images, the activity first fetches upload credentials from the presenter and then opens a
 * multi-image picker; the chosen files are uploaded one at a time through myhandler and the upload
 * listener, and each success appends an IMAGE entry. Videos arrive as URLs through onNewIntent, a
 * camera or gallery path crops a single image before uploading it, and saving returns the list
 * with result code 200.
 */
package com.draledex.dottreasure.spage.entrygoods;

import android.app.Activity;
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
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.beans.ArticleTypeModel;
import com.draledex.dottreasure.beans.EditGoodsBean;
import com.draledex.dottreasure.beans.TextureModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.CosUpManager;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.xsp.videojoiner.ItemView;
import com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.SwipeMenuRecyclerView;
import com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.touch.OnItemMoveListener;
import com.draledex.dottreasure.page.xsp.widget.ShortVideoDialog;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.FileUtil;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.ClipImageView.ClipImageRatioActivity;
import com.draledex.dottreasure.widget.ClipImageView.Configs;
import com.draledex.dottreasure.widget.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditGoodsDetailActivity extends BaseMVPActivity<AddGoodsPresenter> implements MyView {

    @butterknife.BindView(R.id.title)
    TextView                title;
    @butterknife.BindView(R.id.btn_ok)
    TextView                btn_ok;
    private long                mLastClickPubTS        = 0;
    String                      id;
    TextureModel                textureModel1, textureModel2;
    ArticleTypeModel            articleTypeModel;
    private ShortVideoDialog    mShortVideoDialog;
    /**
     * Local path of the cropped image that message 0 uploads. It is set to empty before each
     * picker session.
     */
    private String              ImgPath;
    /**
     * Rebuilt from fresh credentials each time getDataSucces receives s_get_upload_info. Messages
     * 0 and 10 upload through it, so it must exist before either runs.
     */
    private CosUpManager mAQcloudUpManager;
    /**
     * The URL of the most recent upload; each success message overwrites it.
     */
    private String              image_url              = "";
    //视频布局相关
    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    private ImageDetailAdapter        mMenuAdapter;
    /**
     * The entries shown in the grid, in display order. The adapter is built on this list, drag
     * reordering swaps its entries directly, and save returns it unchanged.
     */
    private ArrayList<EditGoodsBean>        mTCVideoFileInfoList;
    /**
     * Local picker paths still waiting to be uploaded. The head entry is the one being sent, and
     * it is removed only after its upload succeeds.
     */
    private ArrayList<String>               mImagePaths;    //选择的图片的集合

    private ArrayList<EditGoodsBean>        mDeleteInfoList;
    @butterknife.BindView(R.id.image_count)
    TextView image_count;
    private ItemView.OnDeleteListener onItemDeleteListener = new ItemView.OnDeleteListener() {
        @Override
        public void onDelete(int position) {
            EditGoodsBean delInfo = mTCVideoFileInfoList.get(position);
            TextUtils.isEmpty(delInfo.id);
            // The entry is removed through the adapter, and the counter then reads the list size,
            // so six entries become "5/10".
            mMenuAdapter.removeIndex(position);
            image_count.setText(mTCVideoFileInfoList.size() + "/10");

        }
    };

    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {

        @Override
        public void onItemDismiss(int srcPosition) {
        }

        @Override
        public boolean onItemMove(int srcPosition, int targetPosition) {
            // The adapter is notified first; then the backing list is shifted to match and the
            // visible "第N张" labels are rewritten. For example, dragging from 1 to 3 labels the
            // dragged cell "第4张" and swaps (1,2) then (2,3), relabelling cells 2 and 3 as "第2张"
            // and "第3张".
            mMenuAdapter.notifyItemMoved(srcPosition, targetPosition);
            if (srcPosition < targetPosition) {
                View srcView = mSwipeMenuRecyclerView.getChildAt(srcPosition);
                ImageDetailAdapter.DefaultViewHolder srcVH = (ImageDetailAdapter.DefaultViewHolder) mSwipeMenuRecyclerView.getChildViewHolder(srcView);
                srcVH.tvCount.setText("第" + (targetPosition+1) + "张");

                // Moving forward is done as a series of adjacent swaps. Each item passed over
                // moves back one slot, so the cell now at child i+1 gets the 1-based label of
                // index i.
                for (int i = srcPosition; i < targetPosition; i++) {
                    Collections.swap(mTCVideoFileInfoList, i, i + 1);
                    View view = mSwipeMenuRecyclerView.getChildAt(i + 1);
                    ImageDetailAdapter.DefaultViewHolder vh = (ImageDetailAdapter.DefaultViewHolder) mSwipeMenuRecyclerView.getChildViewHolder(view);
                    vh.tvCount.setText("第" + (i + 1) + "张");
                }
            } else {
                View srcView = mSwipeMenuRecyclerView.getChildAt(srcPosition);
                ImageDetailAdapter.DefaultViewHolder srcVH = (ImageDetailAdapter.DefaultViewHolder) mSwipeMenuRecyclerView.getChildViewHolder(srcView);
                srcVH.tvCount.setText("第" + (targetPosition+1) + "张");

                // This is the mirror case for moving backward. For example, moving from 3 to 1
                // swaps (3,2) then (2,1), and the cell at child i-1 is labelled i+1 because its
                // item moved forward to index i. When the source equals the target, only the
                // dragged cell is relabelled.
                for (int i = srcPosition; i > targetPosition; i--) {
                    Collections.swap(mTCVideoFileInfoList, i, i - 1);
                    View view = mSwipeMenuRecyclerView.getChildAt(i - 1);
                    ImageDetailAdapter.DefaultViewHolder vh = (ImageDetailAdapter.DefaultViewHolder) mSwipeMenuRecyclerView.getChildViewHolder(view);
                    vh.tvCount.setText("第" + (i + 1) + "张");
                }
            }

            // Returning true accepts the move, so the drag can continue.
            return true;
        }
    };
    /**
     * Request codes for the camera, the gallery and the permission request. onActivityResult also
     * routes on 10001 for the picker and on Configs.REQUEST_CLIP_IMAGE for cropping.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * False only after a permission request was refused. The next initPermissions call then skips
     * the check once and sets it back to true.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测
    /**
     * The crop output file. Every crop writes to this same path, so a new crop replaces the last
     * one.
     */
    private String mOutputPath;// 输出截图文件路径
    /**
     * Where the camera writes its photo. It is kept for onActivityResult, which checks only this
     * field and not the returned data.
     */
    private Uri fileUri;
    /**
     * Compared with equals against "img" and "camera", so it must be set, and not null, before any
     * permission outcome is handled.
     */
    private String PermissionType;

    private Handler     handler    = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
            }
        }
    };

    final String[] PERMISSIONS_IMG = {"android.permission.READ_EXTERNAL_STORAGE"};
    final String[] PERMISSIONS_CAMERA = {"android.permission.CAMERA"};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_entrygoods_detail;
    }

    @Override
    protected void initCreate() {
    }

    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    void clicpreview(View view) {
        TemplateActivity.openPage(this,"tpyl",mTCVideoFileInfoList);
    }

    /**
     * The caller's onActivityResult sees request code 9901 from openPage together with result code
     * 200, not RESULT_OK.
     */
    void clickbtn_ok(View view) {
        Intent intent = new Intent();
        intent.putExtra("list",mTCVideoFileInfoList);
      setResult(200, intent);
      finish();
    }

    void click_up_image(View view) {
        // The limit is checked before any network request; at 10 entries only the toast is shown.
        if (mTCVideoFileInfoList.size() < 10) {
            getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_get_upload_info");
        } else {
            ToastUtil.showToast(this, "商品详情图片最多10张");
        }
    }

    public static void openPage(Activity activity,ArrayList<EditGoodsBean> list) {
        Intent in = new Intent(activity, EditGoodsDetailActivity.class);
        // A list must be passed, because baseInit calls size() on the "list" extra straight away.
        in.putExtra("list", list);
        activity.startActivityForResult(in, 9901);
    }

    @Override
    protected void baseInit() {
        mOutputPath = new File(getExternalCacheDir(), "chosen.jpg").getPath();
        mShortVideoDialog = new ShortVideoDialog();

        title.setText("编辑商品");
        btn_ok.setText("保存");

        // Precondition: the "list" extra must be present, or the size() call on the next line
        // fails.
        mTCVideoFileInfoList = (ArrayList<EditGoodsBean>) getIntent().getSerializableExtra("list");
        image_count.setText(mTCVideoFileInfoList.size() + "/10");
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.swipe_menu_recycler_view); // 商品图片视频列表
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mSwipeMenuRecyclerView.setLayoutManager(manager);
        mMenuAdapter = new ImageDetailAdapter(this, mTCVideoFileInfoList);
        mMenuAdapter.setOnItemDeleteListener(onItemDeleteListener);
        mSwipeMenuRecyclerView.setAdapter(mMenuAdapter);
        // A long press starts a drag, and each step of the drag goes through onItemMoveListener.
        mSwipeMenuRecyclerView.setLongPressDragEnabled(true); // 长按拖拽
        mSwipeMenuRecyclerView.setOnItemMoveListener(onItemMoveListener); // 监听拖拽，更新UI。
    }

    // 初始化视频图片列表
    private void initVideoImageList(ArrayList<EditGoodsBean> list) {
        mMenuAdapter.addItemAll(list);
    }

    @Override
    protected AddGoodsPresenter getChildPresenter() {
        // Created lazily, so the presenter exists the first time click_up_image calls requestDate.
        if (null == mPresenter) {
            mPresenter = new AddGoodsPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void dataError(ResultException mResultException, String mString) {
    }

    @Override
    public void dataError(String mString) {
    }

    @Override
    public void getDataSucces(Object mObject, String requestTag) {
        // Only the credentials reply is handled. It builds the upload manager, clears ImgPath and
        // opens the picker, so every add-image tap gets fresh credentials before the user chooses.
        if (requestTag.equals("s_get_upload_info")) {
            UploadMode data = (UploadMode) mObject;
            mAQcloudUpManager = com.draledex.dottreasure.mannger.CosUpManager.getIntenMannger(this, data);
            ImgPath = "";
            VHImageCrop();
        }
    }

    @Override
    public void getDataSucces(String mString) {
    }

    @Override
    public void showRefreshFinish(List mList) {
    }

    @Override
    public void showToastError() {
    }

    @Override
    public void loadMoreFinish(List mList) {
    }

    @Override
    public void hasNoMoreDate() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String videoURL = intent.getStringExtra("videoURL"); //视频地址
        String coverURL = intent.getStringExtra("coverURL");  // 视频封面图地址
        LogUtils.Log("yzs","getsucc--->"+videoURL+"-----"+coverURL);
        // A video arriving when ten entries already exist is dropped with the same toast used for
        // images. Video entries get image_size "Y", while uploaded images get "X".
        if (mTCVideoFileInfoList.size() >= 10) {
            ToastUtil.showToast(this, "商品详情图片最多10张");
            return;
        }
        EditGoodsBean videoImageInfo = new EditGoodsBean();
        videoImageInfo.content_type = "VIDEO";
        videoImageInfo.content_image_url = coverURL;
        videoImageInfo.content_video_url = videoURL;
        videoImageInfo.image_size = "Y";
        mMenuAdapter.addItem(videoImageInfo);
        image_count.setText(mTCVideoFileInfoList.size() + "/10");
    }

    private void VHImageCrop() {
        ImagePicker.getInstance()
                .setTitle("选择商品封面图")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setMaxCount(10 - mTCVideoFileInfoList.size())
                .setSingleType(true)
                .setImageLoader(new GlideLoader())
                .start(this, 10001);
    }

    /**
     * 选择本地图片
     */
    public void sendImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_STORE);
    }

    /**
     * 调起相机拍照
     */
    public void sendPhoto() {
        // 激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no camera app can handle the intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File tempFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            // If no temporary file can be made, fileUri keeps its previous value, which may be
            // null; onActivityResult checks for that.
            if (tempFile != null) {
                fileUri = Uri.fromFile(tempFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // 通过URI将这张图片保存到刚才创建的文件中
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    // 检查权限，缺少时向系统申请
    private void initPermissions(String[] permissions) {
        // The first call creates the checker and turns checking on.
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
            // This path runs right after a refusal: the check is skipped this once and turned back
            // on.
            isRequireCheck = true;
        }
    }

    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    private void allPermissionsGranted() {
        // Any PermissionType other than "img" or "camera" does nothing.
        if (PermissionType.equals("img")) {
            sendImage();
        } else if (PermissionType.equals("camera")) {
            sendPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code, or any permission that was denied, leads to the settings dialog.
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
        // An empty result, as when the request is interrupted, counts as not granted.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        if (PermissionType.equals("img")) {
            builder.setMessage(R.string.string_help_text3);
        } else if (PermissionType.equals("camera")) {
            builder.setMessage(R.string.string_help_text4);
        }

        // 拒绝
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        // The dialog cannot be dismissed, so the user must choose quit, which only closes it, or
        // settings.
        builder.setCancelable(false);

        builder.show();
    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // "package:" followed by this app's package name opens the system details page for this
        // app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {
        @Override
        public void no_sign() {

        }

        @Override
        public void succ(String imagePath) {
            // In a batch, the head path is still in mImagePaths while it uploads, so success goes
            // to message 11. For a single cropped image the list is empty and message 1 is used.
            // mImagePaths is not null-checked here, so it must already exist.
            if (mImagePaths.size() > 0) {
                System.out.println("==image_url-->" + imagePath);
                Message msg = new Message();
                msg.what = 11;
                msg.obj = imagePath;
                myhandler.sendMessage(msg);
            } else {
                System.out.println("==image_url-->" + imagePath);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = imagePath;
                myhandler.sendMessage(msg);
            }

        }

        @Override
        public void fail(String msg) {
            // On failure the paths still in mImagePaths are kept, but no further upload is
            // scheduled, so the batch stops.
            hideProgress();
            showToast(msg);
        }

        @Override
        public void progress(long l, long l1) {
        }
    };

    public Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread and drives the uploads: messages 0 and 10 start an upload,
            // and messages 1 and 11 record the result.
            switch (msg.what) {
                case 0:
                    // The remote key combines the user id and the current time, for example "/" +
                    // USERICON + "/42_<millis>.jpg", so uploads in the same millisecond get the
                    // same key.
                    String path = "/" + MyDefault.USERICON + "/" + getChildPresenter().getUserLoginData(EditGoodsDetailActivity.this).user_id + "_" + System.currentTimeMillis() + ".jpg";//文件路径
                    mAQcloudUpManager.realUpLoad(path, ImgPath, MyDefault.USERICON, mOnUpdateImageListener);
                    break;
                case 1:
                    // Completes the single-image path: appends the entry, updates the counter and
                    // ends the progress shown before message 0.
                    image_url = (String) msg.obj;
                    EditGoodsBean videoImageInfo2 = new EditGoodsBean();
                    videoImageInfo2.content_type = "IMAGE";
                    videoImageInfo2.content_image_url = image_url;
                    videoImageInfo2.image_size = "X";
                    mMenuAdapter.addItem(videoImageInfo2);
                    image_count.setText(mTCVideoFileInfoList.size() + "/10");
                    hideProgress();
                    break;
                case 10:
                    // Getting here with an empty list marks the end of a batch.
                    if (mImagePaths.size() == 0) {
                        hideProgress();
                        return;
                    }
                    String path1 = "/" + MyDefault.USERICON + "/" + getChildPresenter().getUserLoginData(EditGoodsDetailActivity.this).user_id + "_" + System.currentTimeMillis() + ".jpg";//文件路径
                    mAQcloudUpManager.realUpLoad(path1, mImagePaths.get(0), MyDefault.USERICON, mOnUpdateImageListener);
                    break;
                case 11:
                    image_url = (String) msg.obj;
                    EditGoodsBean videoImageInfo1 = new EditGoodsBean();
                    videoImageInfo1.content_type = "IMAGE";
                    videoImageInfo1.image_size = "X";
                    videoImageInfo1.content_image_url = image_url;
                    mMenuAdapter.addItem(videoImageInfo1);
                    // The head is removed only now, so the success check in the listener still
                    // sees it during the upload.
                    mImagePaths.remove(0);
                    image_count.setText(mTCVideoFileInfoList.size() + "/10");
                    // The next upload starts 300 ms later. With three paths, the sequence is 10,
                    // 11, 10, 11, 10, 11, and then a final 10 finds the list empty and hides
                    // progress.
                    myhandler.sendEmptyMessageDelayed(10, 300);
                    break;
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -101 is checked before the request code, so this failure toast appears whichever screen
        // reports it.
        if (resultCode == -101) {
            hideProgress();
            showToast("图片保存失败");
        } else if (requestCode == 10001 && resultCode == RESULT_OK) {
            mImagePaths = data.getStringArrayListExtra("selectItems");
            showProgress("");
            myhandler.sendEmptyMessageDelayed(10, 300);
        } else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && fileUri != null) {
                // Camera photos are sent to a 1:1 crop whose output goes to mOutputPath.
                ClipImageRatioActivity.prepare().aspectX(1).aspectY(1).inputPath(fileUri.getPath()).outputPath(mOutputPath).startForResult(this, Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == IMAGE_STORE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The gallery's content Uri is turned into a file path through FileUtil before
                // cropping.
                ClipImageRatioActivity.prepare().aspectX(1).aspectY(1).inputPath(FileUtil.getFilePath(this, data.getData())).outputPath(mOutputPath).startForResult(this, Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == Configs.REQUEST_CLIP_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipImageRatioActivity.ClipOptions clipOptions = ClipImageRatioActivity.ClipOptions.createFromBundle(data);
                ImgPath = clipOptions.getOutputPath();
                if (ImgPath != null) {
                    showProgress("");
                    // The 300 ms delay before message 0 follows the same pacing as the batch path.
                    myhandler.sendEmptyMessageDelayed(0, 300);
                } else {
                    showToast("获取图片失败");
                }
            }
        }
    }
}
