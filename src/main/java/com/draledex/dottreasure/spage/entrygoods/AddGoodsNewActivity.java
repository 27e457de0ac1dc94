/*
 * Runs the screen for entering a new goods listing: name, intro, market and discount price or a
 * no-price option, inventory, material and body-part categories, a media list, optional model rows
 * and detail images, which are checked and sent to the presenter under the tag
 * "s_commodity_add_submit_enhance". Adding pictures is a chain: request upload settings, build the
 * upload manager in getDataSucces, open the picker, then queue the picked paths so myhandler
 * compresses and uploads them one at a time. myhandler, mOnUpdateImageListener and the click
 * methods share mTCVideoFileInfoList, mImagePaths and upImgForModel. Presenter answers arrive
 * through getDataSucces and dataError keyed by tag, and model mode chooses between the two submit
 * builders.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.draledex.dottreasure.page.xsp.widget.ShortVideoDialog;
import com.draledex.dottreasure.spage.distribution.ModelLayout;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.CompressUtils;
import com.draledex.dottreasure.utils.FileUtil;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.ClipImageView.ClipImageRatioActivity;
import com.draledex.dottreasure.widget.ClipImageView.Configs;
import com.draledex.dottreasure.widget.imagepicker.ImagePicker;
import com.draledex.dottreasure.widget.popwindow.FormGridPopWindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter results reach this activity through the MyView callbacks, and each result is told
 * apart by the tag string passed to requestDate.
 */
public class AddGoodsNewActivity extends BaseMVPActivity<AddGoodsPresenter> implements MyView {
    /**
     * Request code for the system camera; its result is sent on to a square crop.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    /**
     * Request code for the system gallery pick started by sendImage.
     */
    private static final int IMAGE_STORE = 200;
    public static final int REQUEST_SELECT_IMAGES_CODE = 10001;
    /**
     * Path of the last cropped image, which handler case 0 uploads; the gallery branch of
     * onActivityResult uses a local variable of the same name, so only the crop result sets this
     * field.
     */
    private String ImgPath;
    /**
     * Fixed crop destination in the external cache; each crop writes over the previous file.
     */
    private String mOutputPath;
    /**
     * Camera output URI; it is only replaced when a temp file could be created.
     */
    private Uri fileUri;
    private ShortVideoDialog mShortVideoDialog;
    /**
     * Time of the last accepted open of the video dialog, used by showSelect to ignore taps less
     * than 1000 ms apart.
     */
    private long mLastClickPubTS = 0;
    /**
     * Null until the "s_get_upload_info" request succeeds; handler cases 0 and 9002 call it, so
     * every upload path first requests that info.
     */
    private CosUpManager mAQcloudUpManager;
    private String image_url = "";
    private PermissionsChecker mPermissionsChecker;     // 权限检测器
    private boolean isRequireCheck; // 是否需要系统权限检测
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    final String[] PERMISSIONS_IMG = {Manifest.permission.READ_EXTERNAL_STORAGE};
    final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    /**
     * Compared with "img" and "camera" to pick the action after a grant and the help text in the
     * denial dialog.
     */
    private String PermissionType;
    /**
     * Queue of picked local paths; the head is the one being compressed and uploaded, and it is
     * removed after each success or failure.
     */
    private ArrayList<String> mImagePaths;
    RelativeLayout pic_count_laytout;
    LinearLayout pic_layout;
    RelativeLayout image_layout;
    SimpleDraweeView iv_pic;
    RelativeLayout image_layout2;
    SimpleDraweeView iv_pic2;
    RelativeLayout image_layout3;
    SimpleDraweeView iv_pic3;
    RelativeLayout image_layout4;
    ImageView play_btn;
    TextView pic_count;
    EditText et_name;
    EditText et_intro;
    EditText price;
    EditText vipprice;
    EditText inventory;
    LinearLayout no_model_layout;
    LinearLayout model_layout;
    LinearLayout sub_model_layout;
    /**
     * True while model rows are shown; clickbtn_ok then submits through AddGoods2 instead of
     * AddGoods.
     */
    private boolean model_type = false;
    /**
     * Kept in step with the children of model_layout: row i is child i, so clickprice removes both
     * at the same index.
     */
    private ArrayList<ModelLayout> modelList;
    /**
     * Media list for the listing; item 0 becomes the cover image, and a recorded video is inserted
     * at index 0.
     */
    private ArrayList<EditGoodsBean> mTCVideoFileInfoList;
    /**
     * Category lists from "s_commodity_type_list"; while null, the two category pickers do
     * nothing.
     */
    ArticleTypeModel articleTypeModel;
    TextView texture;
    TextView jewelry;
    /**
     * Material choice set by handler message 999; its id is sent as type_texture.
     */
    TextureModel textureModel1;
    /**
     * Body-part choice set by handler message 888; its id is sent as type_jewelry.
     */
    TextureModel textureModel2;
    ImageView price_check;
    TextView num;

    @Override
    protected void initCreate() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_entrygoods_new;
    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void getDataSucces(Object data, String tag) {
        // The category list is only stored; no progress indicator is shown for this request.
        if (tag.equals("s_commodity_type_list")) {
            articleTypeModel = (ArticleTypeModel) data;
        } else if (tag.equals("s_commodity_add_submit_enhance")) {
            hideProgress();
            String t = (String) data;
            // The presenter hands back the plain string "success" on a good submit; any other
            // string counts as a failure and keeps the screen open.
            if (t.equals("success")) {
                showToast("商品添加成功");
                finish();
            } else {
                showToast("商品添加失败");
            }
        } else if (tag.equals("s_get_upload_info")) {
            hideProgress();
            UploadMode um = (UploadMode) data;
            // The upload manager is rebuilt from the returned settings on every request, and only
            // then is the picker opened, so uploads never start before it exists.
            mAQcloudUpManager = CosUpManager.getIntenMannger(this, um);
            ImgPath = "";
            VHImageCrop();
        }
    }

    @Override
    public void getDataSucces(String successData) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void dataError(ResultException exception, String tag) {

    }

    @Override
    public void showRefreshFinish(List data) {

    }

    @Override
    public void loadMoreFinish(List data) {

    }

    @Override
    public void dataError(String tag) {
        // The tag here carries the message text; an empty one only hides progress.
        hideProgress();
        if (!TextUtils.isEmpty(tag))
            ToastUtil.showToast(AddGoodsNewActivity.this, tag);
    }


    @Override
    protected void baseInit() {
        modelList = new ArrayList<>();
        // Fixed crop output path, shared by the camera and gallery branches.
        mOutputPath = new File(getExternalCacheDir(), "chosen.jpg").getPath();
        mShortVideoDialog = new ShortVideoDialog();
        // Loads the categories at start; until the answer arrives, tapping the material or part
        // rows does nothing.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_commodity_type_list");
        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows e.g. "120/300"; the toast fires on every change once the
                // length is 300 or more, not just once.
                int len = s.length();
                num.setText(len + "/300");
                if (len >= 300)
                    showToast("亲，已达到输入上线（300）");
            }
        });

        mTCVideoFileInfoList = new ArrayList<>();
        // Thumbnail size is a fifth of the screen width after 32 dp of margins; for example 1080
        // px at density 3 gives (1080 - 96) / 5 = 196 px, and the row height is set to the same
        // value so the tiles are square.
        int width = (MyDefault.ScreenWidth - MyUtils.dip2px(this, 32)) / 5;
        pic_layout.getLayoutParams().height = width;
        image_layout.getLayoutParams().width = width;
        image_layout2.getLayoutParams().width = width;
        image_layout3.getLayoutParams().width = width;
        image_layout4.getLayoutParams().width = width;
        setImageLayout();
    }

    @Override
    protected AddGoodsPresenter getChildPresenter() {
        // The presenter is created on first use, so baseInit can call this before anything else
        // has set it.
        if (mPresenter == null)
            mPresenter = new AddGoodsPresenter(this);
        return mPresenter;
    }

    /**
     * Started through the fragment with request code 3000, so the result goes to that fragment,
     * not to an activity.
     */
    public static void openPage(Context context, Fragment parent) {
        Intent intent = new Intent(context, AddGoodsNewActivity.class);
        parent.startActivityForResult(intent, 3000);
    }

    /**
     * Takes a recorded video back from the video flow and puts it first, so it becomes the cover
     * and the play icon shows on the first tile.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String videoURL = intent.getStringExtra("videoURL");
        String coverURL = intent.getStringExtra("coverURL");
        LogUtils.Log("yzs", "getsucc--->" + videoURL + "-----" + coverURL);
        EditGoodsBean bean = new EditGoodsBean();
        bean.content_type = "VIDEO";
        bean.content_image_url = coverURL;
        bean.content_video_url = videoURL;
        // Videos are marked image_size "Y", while uploaded pictures get "X"; the value of item 0
        // is sent as image_size.
        bean.image_size = "Y";
        mTCVideoFileInfoList.add(0, bean);
        setImageLayout();
    }

    /**
     * Opens the photo picker after the upload manager is ready; a model image allows one picture,
     * otherwise the limit is what is left of nine, e.g. 6 items already present leave room for 3.
     */
    private void VHImageCrop() {
        if (upImgForModel) {
            ImagePicker.getInstance()
                    .setTitle("选择商品封面图")//设置标题
                    .showCamera(true)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .setMaxCount(1)//设置最大选择图片数目
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(this, REQUEST_SELECT_IMAGES_CODE);//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
        } else {
            ImagePicker.getInstance()
                    .setTitle("选择商品封面图")//设置标题
                    .showCamera(true)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .setMaxCount(9 - mTCVideoFileInfoList.size())//设置最大选择图片数目
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(this, REQUEST_SELECT_IMAGES_CODE);//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
        }
    }

    /**
     * Gallery pick whose result comes back under IMAGE_STORE and is cropped square.
     */
    public void sendImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_STORE);
    }

    /**
     * Does nothing when no camera app can handle the intent; otherwise the photo is written to
     * fileUri and comes back under the camera request code.
     */
    public void sendPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (photoFile != null) {
                fileUri = Uri.fromFile(photoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * The branches are tested in order, so a -101 result code counts as a save failure for any
     * request unless it was request 3000 with result 200.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3000 && resultCode == 200) {
            if (data != null) {
                ArrayList<EditGoodsBean> list = (ArrayList<EditGoodsBean>) data.getSerializableExtra("list");
                if (list != null) {
                    // Request 3000 with result 200 replaces the whole media list with the returned
                    // one and redraws the tiles.
                    mTCVideoFileInfoList.clear();
                    mTCVideoFileInfoList.addAll(list);
                    setImageLayout();
                }
            }
        } else if (resultCode == -101) {
            hideProgress();
            showToast("图片保存失败");
        } else if (requestCode == REQUEST_SELECT_IMAGES_CODE
                && resultCode == Activity.RESULT_OK) {
            // Starts the batch: the paths are stored and message 10 is posted after 300 ms to
            // handle the first one.
            mImagePaths = data.getStringArrayListExtra("selectItems");
            showProgress("");
            myhandler.sendEmptyMessageDelayed(10, 300);
        } else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (fileUri != null) {
                    // The camera photo is cropped 1:1 into mOutputPath before it is uploaded.
                    ClipImageRatioActivity.prepare()
                            .aspectX(1).aspectY(1)  // 裁剪比例
                            .inputPath(fileUri.getPath())
                            .outputPath(mOutputPath)
                            .startForResult(this, Configs.REQUEST_CLIP_IMAGE);
                } else {
                    showToast("获取图片失败");
                }
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == IMAGE_STORE) {
            Uri imageUri;
            // This local ImgPath hides the field; the field is only set from the crop result.
            String ImgPath;
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    imageUri = data.getData();
                    ImgPath = FileUtil.getFilePath(this, imageUri);
                    ClipImageRatioActivity.prepare()
                            .aspectX(1).aspectY(1)  // 裁剪比例
                            .inputPath(ImgPath)
                            .outputPath(mOutputPath)
                            .startForResult(this, Configs.REQUEST_CLIP_IMAGE);
                } else {
                    showToast("获取图片失败");
                }
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == Configs.REQUEST_CLIP_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The crop output becomes the field that handler case 0 uploads after a 300 ms
                    // delay.
                    ImgPath = ClipImageRatioActivity.ClipOptions.createFromBundle(data).getOutputPath();
                    if (ImgPath != null) {
                        showProgress("");
                        myhandler.sendEmptyMessageDelayed(0, 300);
                    } else {
                        showToast("获取图片失败");
                    }
                }
            }
        } else if (requestCode == 998) {
            // Request 998 only applies when the result code is 997; the returned price string
            // fills the market price field.
            if (resultCode == 997) {
                if (data != null) {
                    String pt = data.getStringExtra("price");
                    price.setText(pt);
                    price.setTextColor(getResources().getColor(R.color.black3));
                }
            }
        } else if (requestCode == 9901) {
            // The detail editor's list replaces mDetailImage, so later submits use it instead of
            // the default built from the media list.
            if (resultCode == 200) {
                ArrayList<EditGoodsBean> list = (ArrayList<EditGoodsBean>) data.getSerializableExtra("list");
                mDetailImage.clear();
                mDetailImage.addAll(list);
            }
        }
    }

    /**
     * When true, an upload success goes to the tapped model row (message 3) instead of the media
     * list, and the picker allows a single picture.
     */
    private boolean upImgForModel = false;

    /**
     * Remembers which row asked for a picture, then asks for upload settings; getDataSucces opens
     * the picker when they arrive.
     */
    public void ClickModelImg(ModelLayout ModelView) {
        upImgForModel = true;
        OnClickModelView = ModelView;
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_get_upload_info");
    }

    private ModelLayout OnClickModelView;


    // 处理图片压缩与上传的各个步骤
    public Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String rName;
            switch (msg.what) {
                case 0:
                    // The remote name is "/" + USERICON + "/" + user id + "_" + current millis +
                    // ".jpg", so two uploads in the same millisecond would get the same name.
                    rName = "/" + MyDefault.USERICON + "/" + getChildPresenter().getUserLoginData(AddGoodsNewActivity.this).user_id + "_" + System.currentTimeMillis() + ".jpg";
                    mAQcloudUpManager.realUpLoad(rName, ImgPath, MyDefault.USERICON, mOnUpdateImageListener);
                    break;
                case 1:
                    image_url = (String) msg.obj;
                    EditGoodsBean bean = new EditGoodsBean();
                    bean.content_type = "image";
                    bean.image_size = "X";
                    bean.content_image_url = image_url;
                    mTCVideoFileInfoList.add(bean);
                    setImageLayout();
                    hideProgress();
                    break;
                case 10:
                    if (mImagePaths.size() > 0) {
                        String currentPath = mImagePaths.get(0);
                        LogUtils.Log("yzs", "currentPath--->" + currentPath);
                        // This handler is passed to the compression helper together with the path.
                        CompressUtils.CompressPic(AddGoodsNewActivity.this, myhandler, currentPath);
                    } else {
                        hideProgress();
                    }
                    break;
                case 11:
                    image_url = (String) msg.obj;
                    EditGoodsBean bean2 = new EditGoodsBean();
                    bean2.content_type = "image";
                    bean2.image_size = "X";
                    bean2.content_image_url = image_url;
                    mTCVideoFileInfoList.add(bean2);
                    setImageLayout();
                    // The head is dropped only after its bean is added, and the next step is again
                    // delayed by 300 ms.
                    mImagePaths.remove(0);
                    myhandler.sendEmptyMessageDelayed(10, 300);
                    break;
                case 9001:
                    showToast("其中一张图片上传失败");
                    mImagePaths.remove(0);
                    myhandler.sendEmptyMessageDelayed(10, 300);
                    break;
                case 3:
                    hideProgress();
                    // Hides progress and sets the row's image; mImagePaths is left as it is in
                    // this case.
                    OnClickModelView.setImg((String) msg.obj);
                    break;
                case 9002:
                    String filePath = (String) msg.obj;
                    rName = "/" + MyDefault.USERICON + "/" + getChildPresenter().getUserLoginData(AddGoodsNewActivity.this).user_id + "_" + System.currentTimeMillis() + ".jpg";
                    mAQcloudUpManager.realUpLoad(rName, filePath, MyDefault.USERICON, mOnUpdateImageListener);
                    break;
            }
        }
    };
    /**
     * Recomputed by setImageLayout; when true, the add tile goes straight to photo picking and
     * skips the photo/video choice.
     */
    boolean hasVideo = false;

    /**
     * Shows up to three thumbnails, filled from items 0 to 2, plus the total count; the play icon
     * follows item 0 only, so a video anywhere else in the list shows no icon.
     */
    private void setImageLayout() {
        if (mTCVideoFileInfoList.size() == 0) {
            image_layout.setVisibility(View.GONE);
            image_layout2.setVisibility(View.GONE);
            image_layout3.setVisibility(View.GONE);
            pic_count_laytout.setVisibility(View.GONE);
        } else if (mTCVideoFileInfoList.size() == 1) {
            image_layout.setVisibility(View.VISIBLE);
            image_layout2.setVisibility(View.GONE);
            image_layout3.setVisibility(View.GONE);
            pic_count_laytout.setVisibility(View.VISIBLE);
            CommonTools.loadImage(iv_pic, mTCVideoFileInfoList.get(0).content_image_url);
            if (mTCVideoFileInfoList.get(0).content_type.equals("VIDEO"))
                play_btn.setVisibility(View.VISIBLE);
            else
                play_btn.setVisibility(View.INVISIBLE);
        } else if (mTCVideoFileInfoList.size() == 2) {
            image_layout.setVisibility(View.VISIBLE);
            image_layout2.setVisibility(View.VISIBLE);
            image_layout3.setVisibility(View.GONE);
            pic_count_laytout.setVisibility(View.VISIBLE);
            CommonTools.loadImage(iv_pic, mTCVideoFileInfoList.get(0).content_image_url);
            CommonTools.loadImage(iv_pic2, mTCVideoFileInfoList.get(1).content_image_url);
            if (mTCVideoFileInfoList.get(0).content_type.equals("VIDEO"))
                play_btn.setVisibility(View.VISIBLE);
            else
                play_btn.setVisibility(View.INVISIBLE);
        } else if (mTCVideoFileInfoList.size() >= 3) {
            image_layout.setVisibility(View.VISIBLE);
            image_layout2.setVisibility(View.VISIBLE);
            image_layout3.setVisibility(View.VISIBLE);
            pic_count_laytout.setVisibility(View.VISIBLE);
            CommonTools.loadImage(iv_pic, mTCVideoFileInfoList.get(0).content_image_url);
            CommonTools.loadImage(iv_pic2, mTCVideoFileInfoList.get(1).content_image_url);
            CommonTools.loadImage(iv_pic3, mTCVideoFileInfoList.get(2).content_image_url);
            if (mTCVideoFileInfoList.get(0).content_type.equals("VIDEO"))
                play_btn.setVisibility(View.VISIBLE);
            else
                play_btn.setVisibility(View.INVISIBLE);
        }
        // The count label shows the full list size, e.g. "5张" even though only three tiles are
        // visible.
        pic_count.setText(mTCVideoFileInfoList.size() + "张");
        // Any VIDEO item anywhere in the list sets hasVideo.
        hasVideo = false;
        for (int i = 0; i < mTCVideoFileInfoList.size(); i++) {
            EditGoodsBean bean = mTCVideoFileInfoList.get(i);
            if (bean.content_type.equals("VIDEO")) {
                hasVideo = true;
                break;
            }
        }
    }

    /**
     * Routes each upload result: a model row upload is checked first, then a running batch (queue
     * not empty) versus a single cropped image.
     */
    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {
        @Override
        public void succ(String image_url) {
            if (upImgForModel) {
                System.out.println("==image_url-->" + image_url);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = image_url;
                myhandler.sendMessage(msg);
                return;
            }
            // During a batch the head path is still queued when the upload finishes, so the size
            // test separates the batch (message 11) from a single crop (message 1).
            if (mImagePaths.size() > 0) {
                System.out.println("==image_url-->" + image_url);
                Message msg = new Message();
                msg.what = 11;
                msg.obj = image_url;
                myhandler.sendMessage(msg);
            } else {
                System.out.println("==image_url-->" + image_url);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = image_url;
                myhandler.sendMessage(msg);
            }
        }

        // During a running batch it posts 9001 so the batch moves on to the next path; otherwise
        // it hides progress and shows the message.
        @Override
        public void fail(String image_url) {
            if (!upImgForModel && mImagePaths != null && mImagePaths.size() > 0) {
                myhandler.sendEmptyMessage(9001);
                return;
            }
            hideProgress();
            showToast(image_url);
        }

        @Override
        public void progress(long progress, long max) {

        }

        @Override
        public void no_sign() {

        }
    };

    /**
     * Closes this screen through the app's activity manager instead of calling finish directly.
     */
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Nine items is the limit, so the test is more than 8; upImgForModel is cleared so the upload
     * goes to the media list.
     */
    void click_image_layout4(View view) {
        if (mTCVideoFileInfoList.size() > 8) {
            ToastUtil.showToast(this, "最多9张");
            return;
        }
        upImgForModel = false;
        // With a video already present, only photos can be added; otherwise a popup offers photo
        // ("照片", the no button) or video ("视频", the ok button).
        if (hasVideo) {
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_get_upload_info");
        } else {
            TemplatePopWindow templatePopWindow = new TemplatePopWindow(AddGoodsNewActivity.this);
            templatePopWindow.setIntro("请选择获取图片的方式");
            templatePopWindow.setNo("照片");
            templatePopWindow.setOk("视频");
            templatePopWindow.no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    templatePopWindow.dismiss();
                    showProgress("");
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_get_upload_info");
                }
            });
            templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    templatePopWindow.dismiss();
                    showSelect();
                }
            });
            templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Opens the full picture list editor with the current media list.
     */
    void click_pic_more(View view) {
        AddGoodsPictureActivity.openPage(AddGoodsNewActivity.this, mTCVideoFileInfoList);
    }

    /**
     * Taps within 1000 ms of the last accepted one are ignored; otherwise the video dialog is
     * shown, or dismissed if it is already added.
     */
    private void showSelect() {
        MyDefault.UpdataForGoodsEdit = "false";
        if (System.currentTimeMillis() - mLastClickPubTS > 1000) {
            mLastClickPubTS = System.currentTimeMillis();
            if (mShortVideoDialog.isAdded()) {
                mShortVideoDialog.dismiss();
            } else {
                mShortVideoDialog.show(getFragmentManager(), "");
            }
        }
    }

    /**
     * The 888 code comes back as msg.what in handler, which tells it this choice is for the body
     * part.
     */
    void clickll_jewelry(View view) {
        if (articleTypeModel != null) {
            FormGridPopWindow formGridPopWindow = new FormGridPopWindow(AddGoodsNewActivity.this, handler, articleTypeModel.JEWELRY, 888);
            formGridPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The 999 code marks the choice as the material when handler receives it.
     */
    void clickll_texture(View view) {
        if (articleTypeModel != null) {
            FormGridPopWindow formGridPopWindow = new FormGridPopWindow(AddGoodsNewActivity.this, handler, articleTypeModel.TEXTURE, 999);
            formGridPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            // Choices that arrive after the screen starts finishing are dropped, so no view is
            // touched then.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 999:
                    // The label text changes only here, which is what clickbtn_ok checks to see
                    // that a material was picked.
                    textureModel1 = (TextureModel) msg.obj;
                    texture.setText(textureModel1.name);
                    texture.setTextColor(getResources().getColor(R.color.black3));
                    break;
                case 888:
                    textureModel2 = (TextureModel) msg.obj;
                    jewelry.setText(textureModel2.name);
                    jewelry.setTextColor(getResources().getColor(R.color.black3));
                    break;
            }
        }
    };

    /**
     * Checks run in a fixed order and stop at the first problem; the category checks compare label
     * text to the placeholder, and because only handler changes that text, both TextureModel
     * fields are set by the time AddGoods or AddGoods2 read their ids.
     */
    void clickbtn_ok(View view) {
        if (MyUtils.isNull(et_name.getText().toString())) {
            showToast("请添加商品名称");
        } else if (MyUtils.isNull(et_intro.getText().toString())) {
            showToast("请添加商品介绍");
        } else if (MyUtils.isNull(price.getText().toString()) && !noPrice) {
            showToast("请添加市场价");
        } else if (texture.getText().toString().equals("请选择材质")) {
            showToast("请选择材质");
        } else if (jewelry.getText().toString().equals("请选择部位")) {
            showToast("请选择部位");
        } else {
            // In model mode the discount price and inventory fields are not checked here;
            // AddGoods2 checks them per row.
            if (model_type) {
                AddGoods2();
            } else {
                if (!noPrice) {
                    if (MyUtils.isNull(vipprice.getText().toString())) {
                        showToast("请输入点宝优惠价");
                        return;
                    } else {
                        // Text that is not a number is rejected with a toast. The discount must be
                        // strictly lower: 100 vs 80 passes, while 80 vs 80 (des 0) is rejected.
                        float price1;
                        float price2;
                        try {
                            price1 = Float.valueOf(price.getText().toString());
                            price2 = Float.valueOf(vipprice.getText().toString());
                        } catch (NumberFormatException e) {
                            showToast("请输入正确的价格");
                            return;
                        }
                        // The price difference decides whether the discount is accepted.
                        float des = price1 - price2;
                        if (des <= 0) {
                            showToast("点宝优惠价必须低于市场价");
                            return;
                        }
                    }
                }
                // Inventory is only checked as non-empty text; its numeric value is not parsed.
                if (MyUtils.isNull(inventory.getText().toString())) {
                    showToast("请添加商品库存");
                } else {
                    AddGoods();
                }
            }
        }
    }

    /**
     * Builds the submit for model mode: eleven key/value slots, where index 2 stays null when
     * noPrice is set, and a model_info_list JSON of the rows in place of a single inventory and
     * discount price.
     */
    private void AddGoods2() {
        String keys[] = new String[11];
        String values[] = new String[11];

        ArrayList<HashMap<String, String>> al = new ArrayList<>();
        for (ModelLayout ml : modelList) {
            HashMap<String, String> hm = new HashMap<>();
            // Stops at the first row with an empty name, discount price or inventory and shows a
            // toast naming that row.
            if (TextUtils.isEmpty(ml.model_name.getText().toString())) {
                showToast("型号名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(ml.vipprice.getText().toString()) && !noPrice) {
                showToast(ml.model_name.getText().toString() + " 的点宝优惠价不能为空");
                return;
            }
            if (TextUtils.isEmpty(ml.inventory.getText().toString())) {
                showToast(ml.model_name.getText().toString() + " 的库存不能为空");
                return;
            }
            hm.put("model_num", ml.model_name.getText().toString());
            // Rows omit model_price in no-price mode and omit model_image when no picture was
            // uploaded for them.
            if (!noPrice)
                hm.put("model_price", ml.vipprice.getText().toString());
            hm.put("model_inventory", ml.inventory.getText().toString());
            if (!TextUtils.isEmpty(ml.imgUrl))
                hm.put("model_image", ml.imgUrl);
            al.add(hm);
        }

        keys[0] = "title";
        values[0] = et_name.getText().toString();
        keys[1] = "intro";
        values[1] = et_intro.getText().toString();
        if (!noPrice) {
            keys[2] = "price";
            values[2] = price.getText().toString();
        }
        keys[3] = "type_jewelry";
        // These ids are safe to read only because clickbtn_ok has already checked that both
        // categories were picked.
        values[3] = textureModel2.id;
        keys[4] = "type_texture";
        values[4] = textureModel1.id;
        // At least one media item is required; item 0 supplies the cover URL, which for a video is
        // its cover image.
        if (mTCVideoFileInfoList.size() > 0) {
            keys[5] = "cover_image";
            values[5] = mTCVideoFileInfoList.get(0).content_image_url;
            keys[6] = "image_size";
            values[6] = mTCVideoFileInfoList.get(0).image_size;
            ArrayList<HashMap<String, String>> mList = new ArrayList<>();
            // Sort values start at 1 and follow list order, e.g. a video first and two images give
            // sort 1, 2, 3.
            int i = 1;
            for (EditGoodsBean bean : mTCVideoFileInfoList) {
                HashMap<String, String> map = new HashMap<>();
                if (bean.content_type.equals("VIDEO")) {
                    map.put("content_image_url", bean.content_image_url);
                    map.put("content_video_url", bean.content_video_url);
                    map.put("content_type", "VIDEO");
                } else {
                    map.put("content_image_url", bean.content_image_url);
                    map.put("content_type", "IMAGE");
                }
                map.put("sort", i + "");
                i++;
                mList.add(map);
            }
            LogUtils.Log("yzs", "--------->" + GsonManager.toJson(mList));
            keys[7] = "image_list";
            values[7] = GsonManager.toJson(mList);
            keys[8] = "image_type";
            // image_type is always sent as "IMAGE", even when the list holds a video.
            values[8] = "IMAGE";
            keys[9] = "model_info_list";
            values[9] = GsonManager.toJson(al);

            // Without a detail list yet, it defaults to the non-video items in list order. The break
            // only fires after a tenth image is added.
            if (mDetailImage == null || mDetailImage.size() == 0) {
                mDetailImage = new ArrayList<>();
                for (int j = 0; j < mTCVideoFileInfoList.size(); j++) {
                    EditGoodsBean bean = mTCVideoFileInfoList.get(j);
                    if (!bean.content_type.equals("VIDEO")) {
                        mDetailImage.add(bean);
                        if (mDetailImage.size() > 9)
                            break;
                    }
                }
            }

            // Every detail entry is sent as IMAGE with a 1-based sort in detail-list order.
            ArrayList<HashMap<String, String>> mList2 = new ArrayList<>();
            for (int j = 0; j < mDetailImage.size(); j++) {
                EditGoodsBean bean = mDetailImage.get(j);
                HashMap<String, String> map = new HashMap<>();
                map.put("content_image_url", bean.content_image_url);
                map.put("content_type", "IMAGE");
                map.put("sort", "" + (j + 1));
                mList2.add(map);
            }

            keys[10] = "detail_image_list";
            values[10] = GsonManager.toJson(mList2);

            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(keys, values), "s_commodity_add_submit_enhance");
        } else {
            showToast("至少有一个上传的图片或者视频");
        }
    }

    /**
     * Toggled by click_price_check; when set, the price fields show a placeholder and no price
     * keys are sent.
     */
    boolean noPrice = false;

    /**
     * Builds the submit without models: twelve slots, with index 9 holding inventory and index 11
     * the discount price, which, like index 2, stays null in no-price mode.
     */
    private void AddGoods() {
        String keys[] = new String[12];
        String values[] = new String[12];

        keys[0] = "title";
        values[0] = et_name.getText().toString();
        keys[1] = "intro";
        values[1] = et_intro.getText().toString();
        if (!noPrice) {
            keys[2] = "price";
            values[2] = price.getText().toString();
        }
        keys[3] = "type_jewelry";
        values[3] = textureModel2.id;
        keys[4] = "type_texture";
        values[4] = textureModel1.id;
        if (mTCVideoFileInfoList.size() > 0) {
            keys[5] = "cover_image";
            values[5] = mTCVideoFileInfoList.get(0).content_image_url;
            keys[6] = "image_size";
            values[6] = mTCVideoFileInfoList.get(0).image_size;
            ArrayList<HashMap<String, String>> al = new ArrayList<>();
            int i = 1;
            for (EditGoodsBean bean : mTCVideoFileInfoList) {
                HashMap<String, String> map = new HashMap<>();
                if (bean.content_type.equals("VIDEO")) {
                    map.put("content_image_url", bean.content_image_url);
                    map.put("content_video_url", bean.content_video_url);
                    map.put("content_type", "VIDEO");
                } else {
                    map.put("content_image_url", bean.content_image_url);
                    map.put("content_type", "IMAGE");
                }
                map.put("sort", i + "");
                i++;
                al.add(map);
            }
            LogUtils.Log("yzs", "--------->" + GsonManager.toJson(al));
            keys[7] = "image_list";
            values[7] = GsonManager.toJson(al);
            keys[8] = "image_type";
            values[8] = "IMAGE";
            keys[9] = "inventory";
            values[9] = inventory.getText().toString();

            // Same default as in AddGoods2: with no detail list yet, it is filled from the
            // non-video media items in order.
            if (mDetailImage == null || mDetailImage.size() == 0) {
                mDetailImage = new ArrayList<>();
                for (int j = 0; j < mTCVideoFileInfoList.size(); j++) {
                    EditGoodsBean bean = mTCVideoFileInfoList.get(j);
                    if (!bean.content_type.equals("VIDEO")) {
                        mDetailImage.add(bean);
                        if (mDetailImage.size() > 9)
                            break;
                    }
                }
            }

            ArrayList<HashMap<String, String>> mList2 = new ArrayList<>();
            for (int j = 0; j < mDetailImage.size(); j++) {
                EditGoodsBean bean = mDetailImage.get(j);
                HashMap<String, String> map = new HashMap<>();
                map.put("content_image_url", bean.content_image_url);
                map.put("content_type", "IMAGE");
                map.put("sort", "" + (j + 1));
                mList2.add(map);
            }

            keys[10] = "detail_image_list";
            values[10] = GsonManager.toJson(mList2);

            if (!noPrice) {
                keys[11] = "discount_price";
                values[11] = vipprice.getText().toString();
            }
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(keys, values), "s_commodity_add_submit_enhance");
        } else {
            showToast("至少有一个上传的图片或者视频");
        }
    }

    /**
     * Builds the same default detail list if none exists yet, then opens the detail editor with
     * it; once the list is filled, later media changes do not reach it.
     */
    void clicll_detail(View view) {
        if (mDetailImage == null || mDetailImage.size() == 0) {
            mDetailImage = new ArrayList<>();
            for (int i = 0; i < mTCVideoFileInfoList.size(); i++) {
                EditGoodsBean bean = mTCVideoFileInfoList.get(i);
                if (!bean.content_type.equals("VIDEO")) {
                    mDetailImage.add(bean);
                    if (mDetailImage.size() > 9)
                        break;
                }
            }
        }
        EditGoodsDetailActivity.openPage(this, mDetailImage);
    }

    /**
     * Null until a submit or the detail button needs it; it is rebuilt from the media list only
     * while it is null or empty.
     */
    private ArrayList<EditGoodsBean> mDetailImage;

    /**
     * Removes the last model row; removing the only row leaves model mode and shows the
     * single-price fields again. It expects at least one row.
     */
    void clickprice(View view) {
        if (modelList.size() == 1) {
            model_type = false;
            model_layout.removeViewAt(0);
            modelList.clear();
            no_model_layout.setVisibility(View.VISIBLE);
            model_layout.setVisibility(View.GONE);
            sub_model_layout.setVisibility(View.GONE);
        } else {
            model_layout.removeViewAt(modelList.size() - 1);
            modelList.remove(modelList.size() - 1);
        }
    }

    /**
     * The first tap switches to model mode and adds one row; later taps add more. Each new row's
     * discount field follows noPrice.
     */
    void click_add_model_layout(View view) {
        if (model_type) {
            ModelLayout modelLayout = new ModelLayout(AddGoodsNewActivity.this, true);
            modelList.add(modelLayout);
            if (noPrice) {
                modelLayout.vipprice.setText("联系商家询价");
                modelLayout.vipprice.setEnabled(false);
            } else {
                modelLayout.vipprice.setText("");
                modelLayout.vipprice.setEnabled(true);
            }
            model_layout.addView(modelLayout.toView());
        } else {
            model_type = true;
            no_model_layout.setVisibility(View.GONE);
            model_layout.setVisibility(View.VISIBLE);
            sub_model_layout.setVisibility(View.VISIBLE);
            ModelLayout modelLayout = new ModelLayout(AddGoodsNewActivity.this, true);
            if (noPrice) {
                modelLayout.vipprice.setText("联系商家询价");
                modelLayout.vipprice.setEnabled(false);
            } else {
                modelLayout.vipprice.setText("");
                modelLayout.vipprice.setEnabled(true);
            }
            modelList.add(modelLayout);
            model_layout.addView(modelLayout.toView());
        }
    }

    /**
     * Flips no-price mode: the UI is updated for the new state first and noPrice is flipped last,
     * and both the main fields and every model row are changed.
     */
    void click_price_check(View view) {

        if (noPrice) {
            price_check.setImageResource(R.mipmap.radio_uncheck);
            price.setEnabled(true);
            price.setText("");
            vipprice.setEnabled(true);
            vipprice.setText("");
            for (ModelLayout ml : modelList) {
                ml.vipprice.setText("");
                ml.vipprice.setEnabled(true);
            }

        } else {
            // The placeholder text lets the market price check in clickbtn_ok pass, and the
            // disabled fields stop user edits.
            price_check.setImageResource(R.mipmap.radio_checked);
            price.setEnabled(false);
            price.setText("联系商家询价");
            vipprice.setEnabled(false);
            vipprice.setText("联系商家询价");
            for (ModelLayout ml : modelList) {
                ml.vipprice.setText("联系商家询价");
                ml.vipprice.setEnabled(false);
            }
        }
        noPrice = !noPrice;
    }


    /**
     * 检测权限
     *
     * @param permissions
     */
    private void initPermissions(String[] permissions) {
        // The first call creates the checker and arms the check; after a denial the flag is false,
        // so the next call only re-arms it and asks nothing, and the call after that checks again.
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
        }
    }

    // 请求权限兼容低版本
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    // 全部权限均已获取
    private void allPermissionsGranted() {
        if (PermissionType.equals("img")) {
            sendImage();
        } else if (PermissionType.equals("camera")) {
            sendPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Counts as granted only for this request code with every entry granted; anything else
        // disarms the next check and shows the help dialog.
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
        // An empty grantResults array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        // One denied entry is enough to fail the whole grant.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // 显示缺失权限提示
    private void showMissingPermissionDialog() {
        // The dialog cannot be cancelled; quit only closes it, and settings opens the app details
        // page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        if (PermissionType.equals("img")) {
            builder.setMessage(R.string.string_help_text3);
        } else if (PermissionType.equals("camera")) {
            builder.setMessage(R.string.string_help_text4);
        }
        // 拒绝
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
        // The data URI is "package:" plus this app's package name, which points the settings
        // screen at this app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

}
