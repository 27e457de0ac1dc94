/*
 * Edits an existing goods item. On start it loads the item's stored fields and the material/part
 * type list through the presenter, fills the form, and lists the item's images and videos in a
 * three-column grid the user can reorder by long-press drag. New photos go through a permission
 * check, the gallery or camera, a 1:1 crop and a cloud upload before myhandler adds them to the
 * grid; new videos arrive through onNewIntent. Saving validates the form, packs it into parallel
 * key/value arrays and submits it. Every server reply comes back through getDataSucces, and the
 * request tag decides what is done with it.
 */
package com.draledex.dottreasure.spage.entrygoods;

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
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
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
import com.draledex.dottreasure.beans.EditGoodsModel;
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

import butterknife.BindView;

/**
 * 编辑商品
 *
 */
public class EditGoodsActivity extends BaseMVPActivity<AddGoodsPresenter> implements MyView {
    /**
     * Commodity id read from the launching intent's "id" extra; it is sent with both the init
     * request and the edit submit.
     */
    String id;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_intro)
    EditText et_intro;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.vipprice)
    EditText vipprice;
    @BindView(R.id.jewelry)
    TextView jewelry;
    @BindView(R.id.texture)
    TextView texture;
    @BindView(R.id.inventory)
    EditText inventory;
    @BindView(R.id.btn_ok)
    TextView btn_ok;
    /**
     * Set only by the s_commodity_type_list reply; until then the material and part pickers do
     * nothing when tapped.
     */
    ArticleTypeModel articleTypeModel;
    /**
     * Chosen part (JEWELRY, picker message 888); textureModel1 below holds the chosen material
     * (TEXTURE, message 999). Both are filled from the init data or the picker, and AddGoods sends
     * their ids.
     */
    TextureModel textureModel2;
    TextureModel textureModel1;
    @BindView(R.id.tximage)
    ImageView tximage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.num)
    TextView num;

    /**
     * Time of the last accepted press of the video button, used for the 1000 ms debounce in
     * showSelect.
     */
    private long mLastClickPubTS = 0;
    private ShortVideoDialog mShortVideoDialog;

    /**
     * Media items in grid order: the first becomes the cover image, and each item's position gives
     * its 1-based sort number on submit.
     */
    private ArrayList<EditGoodsBean> mTCVideoFileInfoList;
    /**
     * Detail images: null until the init reply sets it or a default is built from the grid's
     * images, which caps it at 10 entries.
     */
    private ArrayList<EditGoodsBean> mDetailImage;

    /**
     * Closes this screen through AppManager instead of calling finish directly.
     */
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Checks run in order and only the first failure shows a toast; AddGoods runs only when all
     * pass. Example: price 100 with vipprice 100 gives 100 - 100 = 0, which is rejected; vipprice
     * 99.5 gives 0.5 and passes. The comparison is skipped when price holds the "到店询价" label.
     */
    void clickbtn_ok(View view) {
        // A blank intro is replaced with two spaces before the checks, so the intro check below
        // sees that text rather than an empty field.
        if (MyUtils.isNull(et_intro.getText().toString())) {
            et_intro.setText("  ");
        }
        if (MyUtils.isNull(et_name.getText().toString())) {
            showToast("请添加商品名称");
        } else if (MyUtils.isNull(et_intro.getText().toString())) {
            showToast("请添加商品介绍");
        } else if (MyUtils.isNull(price.getText().toString())) {
            showToast("请添加市场价");
        } else if (MyUtils.isNull(vipprice.getText().toString())) {
            showToast("请输入点宝优惠价");
        } else if (texture.getText().toString().equals("请选择材质")) {
            showToast("请选择材质");
        } else if (jewelry.getText().toString().equals("请选择部位")) {
            showToast("请选择部位");
        } else if (MyUtils.isNull(inventory.getText().toString())) {
            showToast("请添加商品库存");
        } else if (!price.getText().toString().equals("到店询价")
                && Float.valueOf(price.getText().toString()) - Float.valueOf(vipprice.getText().toString()) <= 0) {
            showToast("点宝优惠价必须低于市场价");
        } else {
            AddGoods();
        }

    }

    /**
     * Fills slots 0 to 12 of two parallel 14-slot arrays and hands them to generateRequestParams.
     * Slots 8 and 9 stay null when their conditions fail, and slot 13 is never set. Nothing is
     * submitted when the grid is empty.
     */
    private void AddGoods() {
        String[] keys = new String[14];
        String[] values = new String[14];
        keys[0] = "title";
        values[0] = et_name.getText().toString();

        keys[1] = "intro";
        values[1] = et_intro.getText().toString();

        // The "到店询价" label is sent as price -1, mirroring the init reply, where "-1.00" is shown
        // as that label.
        if (price.getText().toString().equals("到店询价")) {
            keys[2] = "price";
            values[2] = "-1";
        } else {
            keys[2] = "price";
            values[2] = price.getText().toString();
        }

        keys[3] = "type_jewelry";
        values[3] = textureModel2.id;

        keys[4] = "type_texture";
        values[4] = textureModel1.id;

        keys[5] = "commodity_id";
        values[5] = id;

        LogUtils.Log("yzs", "size---->" + mTCVideoFileInfoList.size());
        if (mTCVideoFileInfoList.size() > 0) {
            // The first grid item provides the cover. Its size flag is "X" for uploaded images and
            // "Y" for videos added in onNewIntent.
            keys[6] = "cover_image";
            values[6] = mTCVideoFileInfoList.get(0).content_image_url;

            keys[7] = "image_size";
            values[7] = mTCVideoFileInfoList.get(0).image_size;

            List<Map<String, String>> image_list = new ArrayList<>();
            int i = 1;
            Map<String, String> map;
            // Example: a grid of [video, image] gives {image url, video url, VIDEO, sort 1} then
            // {image url, IMAGE, sort 2}; only videos carry a video URL.
            for (EditGoodsBean model : mTCVideoFileInfoList) {
                map = new HashMap<>();
                if (model.content_type.equals("VIDEO")) {
                    map.put("content_image_url", model.content_image_url);
                    map.put("content_video_url", model.content_video_url);
                    map.put("content_type", "VIDEO");
                } else {
                    map.put("content_image_url", model.content_image_url);
                    map.put("content_type", "IMAGE");
                }
                map.put("sort", "" + i);
                i++;
                image_list.add(map);
            }

            if (image_list.size() > 0) {
                keys[8] = "image_list";
                values[8] = GsonManager.toJson(image_list);
            }

            // A discount price is sent only for a real price with a non-empty discount field.
            if (!price.getText().toString().equals("到店询价") && !MyUtils.isNull(vipprice.getText().toString())) {
                keys[9] = "discount_price";
                values[9] = vipprice.getText().toString();
            }
            keys[10] = "image_type";
            values[10] = "IMAGE";
            keys[11] = "inventory";
            values[11] = inventory.getText().toString();

                // When no detail list was loaded or set, one is built from the grid: videos are
                // skipped and images are taken in grid order. The size check runs after each add,
                // so the loop stops once the list holds 10 images.
                if (mDetailImage == null) {
                    mDetailImage = new ArrayList<>();
                    EditGoodsBean model;
                    for (int j = 0; j < mTCVideoFileInfoList.size(); j++) {
                        model = mTCVideoFileInfoList.get(j);
                        if (!model.content_type.equals("VIDEO")) {
                            mDetailImage.add(model);
                            if (mDetailImage.size() > 9) {
                                break;//图片数超过10张，就不在往列表中加图片了
                            }
                        }
                    }
                }

                // Detail images are renumbered 1..n in their current list order, so any earlier
                // sort values are not kept.
                List<Map<String, String>> image_ids = new ArrayList<>();
                for (int j = 0; j < mDetailImage.size(); j++) {
                    EditGoodsBean model = mDetailImage.get(j);
                    map = new HashMap<>();
                    map.put("content_image_url", model.content_image_url);
                    map.put("content_type", "IMAGE");
                    map.put("sort", j + 1 + "");
                    image_ids.add(map);
                }
                keys[12] = "detail_image_list";
                values[12] = GsonManager.toJson(image_ids);
                // The progress indicator stays up until the submit reply reaches getDataSucces or
                // a request error reaches dataError.
                showProgress("");
                getChildPresenter().requestDate(
                        CommonTools.generateRequestParams(keys, values),
                        "s_commodity_edit_submit_enhance");
        } else {
            showToast("至少有一个上传的图片或者视频");
        }

    }


    /**
     * Opens the material picker only after the type list has loaded; the choice comes back to
     * handler as message 999.
     */
    void clickll_texture(View view) {
        if (articleTypeModel != null) {
            FormGridPopWindow form = new FormGridPopWindow(this, handler, articleTypeModel.TEXTURE, 999);
            form.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Part picker; its choice comes back to handler as message 888.
     */
    void clickll_jewelry(View view) {
        if (articleTypeModel != null) {
            FormGridPopWindow form = new FormGridPopWindow(this, handler, articleTypeModel.JEWELRY, 888);
            form.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    void clictximage(View view) {
        tximage.setVisibility(View.GONE);
    }


    /**
     * Receives picker choices: 888 stores the part in textureModel2 and shows it in jewelry, and
     * 999 stores the material in textureModel1 and shows it in texture. Both switch the label from
     * its prompt colour. Messages that arrive after the screen starts finishing are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 888:
                    textureModel2 = (TextureModel) msg.obj;
                    jewelry.setText(textureModel2.name);
                    jewelry.setTextColor(getResources().getColor(R.color.black3));
                    break;
                case 999:
                    textureModel1 = (TextureModel) msg.obj;
                    texture.setText(textureModel1.name);
                    texture.setTextColor(getResources().getColor(R.color.black3));
                    break;
            }
        }
    };

    /**
     * Unlike AddGoods, this also rebuilds the detail list when it exists but is empty, using the
     * same rule: non-video items, at most 10. It then passes the list to EditGoodsDetailActivity.
     */
    void clicll_detail(View view) {
        if (mDetailImage == null || mDetailImage.size() == 0) {
            mDetailImage = new ArrayList<>();
            EditGoodsBean model;
            for (int j = 0; j < mTCVideoFileInfoList.size(); j++) {
                model = mTCVideoFileInfoList.get(j);
                if (!model.content_type.equals("VIDEO")) {
                    mDetailImage.add(model);
                    if (mDetailImage.size() > 9) {
                        break;//图片数超过10张，就不在往列表中加图片了
                    }
                }
            }
        }
        EditGoodsDetailActivity.openPage(this,mDetailImage);
    }

    private static final String PACKAGE_URL_SCHEME = "package:";

    void click_up_video(View view) {
        showSelect();
    }

    /**
     * Fetches upload info from the server first. The s_get_upload_info reply creates the upload
     * manager and only then offers gallery or camera, so every image pick starts with a fresh
     * request.
     */
    void click_up_image(View view) {
        getChildPresenter().requestDate(CommonTools.generateRequestParams(), "s_get_upload_info");
    }

    /**
     * Sets the MyDefault.UpdataForGoodsEdit flag to "true" on every press, even a debounced one. A
     * press within 1000 ms of the last accepted one is ignored; otherwise the dialog is dismissed
     * if it is already added, or shown if not.
     */
    private void showSelect() {
        MyDefault.UpdataForGoodsEdit = "true";
        // 快速点击铵钮的时候防止出现dialog
        long currentTS = System.currentTimeMillis();
        if (currentTS - mLastClickPubTS > 1000) {
            mLastClickPubTS = currentTS;
            if (mShortVideoDialog.isAdded()) {
                mShortVideoDialog.dismiss();
            } else {
                mShortVideoDialog.show(getFragmentManager(), "");

            }
        }
    }

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    /**
     * Starts the editor for the given commodity id.
     */
    public static void openPage(Context from, String id) {
        Intent intent = new Intent(from, EditGoodsActivity.class);
        intent.putExtra("id", id);
        from.startActivity(intent);
    }

    /**
     * Starting through the fragment sends this activity's result to that fragment under request
     * code 3000.
     */
    public static void openPage(Context from, String id, Fragment fragment) {
        Intent intent = new Intent(from, EditGoodsActivity.class);
        intent.putExtra("id", id);
        fragment.startActivityForResult(intent, 3000);
    }

    private ImageVideoAdapter mMenuAdapter;
    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;

    /**
     * The crop output path is one fixed file, chosen.jpg, in the external cache, reused by every
     * crop. The init and type-list requests start together, and only the init reply hides the
     * progress indicator shown here.
     */
    @Override
    protected void baseInit() {
        File file = new File(getExternalCacheDir(), "chosen.jpg");
        mOutputPath = file.getPath();
        mShortVideoDialog = new ShortVideoDialog();

        title.setText("编辑商品");
        btn_ok.setText("保存");
        price.setTextColor(getResources().getColor(R.color.black3));
        texture.setTextColor(getResources().getColor(R.color.black3));
        jewelry.setTextColor(getResources().getColor(R.color.black3));
        id = getIntent().getStringExtra("id");
        showProgress("");
        getChildPresenter().requestDate(
                CommonTools.generateRequestParams(new String[]{"commodity_id"}, new String[]{id}), "s_commodity_edit_init_enhance");
        getChildPresenter().requestDate(
                CommonTools.generateRequestParams(), "s_commodity_type_list");

        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Shows the current length out of 300 and toasts once the length reaches 300; this
            // listener does not cut the text.
            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                num.setText(number + "/300");
                if (number >= 300) {
                    showToast("亲，已达到输入上线（300）");

                }
            }
        });

        // The list is created before the adapter is built over it. Long-press drag reorders items
        // through onItemMoveListener, and deletes go through onItemDeleteListener.
        mTCVideoFileInfoList = new ArrayList<>();
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.swipe_menu_recycler_view);
        mSwipeMenuRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mMenuAdapter = new ImageVideoAdapter(this, mTCVideoFileInfoList);
        mMenuAdapter.setOnItemDeleteListener(onItemDeleteListener);
        mSwipeMenuRecyclerView.setAdapter(mMenuAdapter);
        mSwipeMenuRecyclerView.setLongPressDragEnabled(true); // 拖拽排序
        mSwipeMenuRecyclerView.setOnItemMoveListener(onItemMoveListener);
    }

    /**
     * Appends the item's stored images and videos to the grid adapter.
     */
    private void initVideoImageList(ArrayList<EditGoodsBean> list) {
        mMenuAdapter.addItemAll(list);
    }

    private ItemView.OnDeleteListener onItemDeleteListener = new ItemView.OnDeleteListener() {

        @Override
        public void onDelete(int position) {
            mMenuAdapter.removeIndex(position);
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_entrygoods;
    }


    @Override
    protected void initCreate() {
    }

    /**
     * Creates the presenter on first use, so requests made from baseInit get a presenter.
     */
    @Override
    protected AddGoodsPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new AddGoodsPresenter(this);
        }
        return mPresenter;
    }

    /**
     * Dispatches on the request tag. The type-list reply leaves the progress indicator alone; the
     * submit and init replies hide it.
     */
    @Override
    public void getDataSucces(Object data, String requestTag) {
        if (requestTag.equals("s_commodity_type_list")) {
            articleTypeModel = (ArticleTypeModel) data;
        } else if (requestTag.equals("s_commodity_edit_submit_enhance")) {
            hideProgress();
            // The submit reply is cast to String; only "success" closes the screen, and any other
            // text shows the failure toast.
            if (((String) data).equals("success")) {
                showToast("商品编辑成功");
                finish();
            } else {
                showToast("商品编辑失败");
            }
        } else if (requestTag.equals("s_commodity_edit_init_enhance")) {
            hideProgress();
            EditGoodsModel model = (EditGoodsModel) data;
            et_name.setText(model.title);
            et_intro.setText(model.intro);
            // The server's detail list becomes the one AddGoods sends, so no default is built from
            // the grid unless this is null.
            mDetailImage = model.detail_image_list;
            // A stored price of "-1.00" means ask-in-store and is shown as the label that AddGoods
            // turns back into -1.
            if (model.price.equals("-1.00")) {
                price.setText("到店询价");
            } else {
                price.setText(model.price);
            }
            // An empty or "0.00" discount and an inventory of "0" leave their fields empty, so the
            // user must fill them before validation passes.
            if (!TextUtils.isEmpty(model.discount_price) && !model.discount_price.equals("0.00")) {
                vipprice.setText(model.discount_price);
            }
            if (!model.inventory.equals("0")) {
                inventory.setText(model.inventory);
            }
            // Each TEXTURE entry sets the material and each JEWELRY entry sets the part; if a
            // genre appears twice, the later entry wins.
            for (int i = 0; i < model.type_list.size(); i++) {
                if (model.type_list.get(i).type_genre.equals("TEXTURE")) {
                    LogUtils.Log("yzs", "---------------->" + model.type_list.get(i).type_name);
                    texture.setText(model.type_list.get(i).type_name);
                    textureModel1 = new TextureModel();
                    textureModel1.id = model.type_list.get(i).type_id;
                    textureModel1.name = model.type_list.get(i).type_name;
                }
                if (model.type_list.get(i).type_genre.equals("JEWELRY")) {
                    LogUtils.Log("yzs", "---------------->" + model.type_list.get(i).type_name);
                    textureModel2 = new TextureModel();
                    jewelry.setText(model.type_list.get(i).type_name);
                    textureModel2.id = model.type_list.get(i).type_id;
                    textureModel2.name = model.type_list.get(i).type_name;
                }
            }
            if (model.image_list != null && model.image_list.size() > 0) {
                initVideoImageList(model.image_list);
            }

        } else if (requestTag.equals("s_get_upload_info")) {
            // Builds the upload manager from the returned upload info and clears any earlier
            // cropped path before the source chooser opens.
            mAQcloudUpManager = CosUpManager.getIntenMannger(this, (UploadMode) data);
            ImgPath = "";
            VHImageCrop();
        }

    }

    /**
     * A video result arrives as a new intent with videoURL and coverURL extras and is added to the
     * grid as a VIDEO item with size flag "Y".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String videoURL = intent.getStringExtra("videoURL");
        String coverURL = intent.getStringExtra("coverURL");
        LogUtils.Log("yzs", "getsucc--->" + videoURL + "-----" + coverURL);
        EditGoodsBean model = new EditGoodsBean();
        model.content_type = "VIDEO";
        model.content_image_url = coverURL;
        model.content_video_url = videoURL;
        model.image_size = "Y";
        mMenuAdapter.addItem(model);
    }

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Set to false after a denied request, and reset to true the next time initPermissions runs.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测
    /**
     * Either "img" or "camera". It decides which picker opens after permission is granted and
     * which help text the denial dialog shows.
     */
    private String PermissionType; // 标识权限类型（img camera）

    /**
     * The left ("no") button picks from the album and needs storage read permission; the right
     * ("ok") button takes a photo and needs camera permission.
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


    public void sendImage() {
        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
        getImage.setType("image/*");
        startActivityForResult(getImage, IMAGE_STORE);
    }

    private static final int IMAGE_STORE = 200;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;

    private Uri fileUri;

    /**
     * 拍照获取图片
     */
    public void sendPhoto() {
        // Only starts when some app can handle image capture. If no temp file is made, fileUri
        // keeps its previous value, which may be null.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File tempFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (tempFile != null)
                fileUri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    final String[] PERMISSIONS_IMG = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    final String[] PERMISSIONS_CAMERA = new String[]{Manifest.permission.CAMERA};

    /**
     * 初始化权限检测
     */
    private void initPermissions(String[] permissions) {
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

    private static final int PERMISSION_REQUEST_CODE = 0; // 系统权限管理页面的参数

    /**
     * 请求权限兼容低版本
     */
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * 全部权限授予的回调
     */
    private void allPermissionsGranted() {
        if (PermissionType.equals("img")) {
            sendImage();
        } else if (PermissionType.equals("camera")) {
            sendPhoto();
        }
    }

    /**
     * 请求权限结果，对应 {@link #requestPermissions(String...)}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a full grant on this request code opens the picker; anything else clears the flag
        // and shows the help dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();

        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    /**
     * 含有全部的权限
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty results array is treated as not granted, as happens when the permission request
        // is cancelled.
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
     * 显示提示对话框
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        if (PermissionType.equals("img")) {
            builder.setMessage(R.string.string_help_text3);
        } else if (PermissionType.equals("camera")) {
            builder.setMessage(R.string.string_help_text4);
        }


        // 拒绝，不做处理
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

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:<this app's package name>" URI so the settings page opens on this app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * Local path of the cropped image waiting to be uploaded by myhandler message 0.
     */
    private String ImgPath;
    private String mOutputPath; // 裁剪输出地址

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code -101 is treated as an image-save failure and is checked before the request
        // code, so it ends every flow.
        if (resultCode == -101) {
            hideProgress();
            showToast("图片保存失败");
            return;
        }

        // Camera and gallery results both go to the 1:1 crop screen with the same output path;
        // only a successful crop result continues to the upload.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK && fileUri != null) {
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
            if (resultCode == RESULT_OK && data != null) {
                ClipImageRatioActivity.prepare()
                        .aspectX(1)
                        .aspectY(1)
                        .inputPath(FileUtil.getFilePath(this, data.getData()))
                        .outputPath(mOutputPath)
                        .startForResult(this, Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode == Configs.REQUEST_CLIP_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                ClipImageRatioActivity.ClipOptions result = ClipImageRatioActivity.ClipOptions.createFromBundle(data);
                ImgPath = result.getOutputPath();
                if (ImgPath != null) {
                    showProgress("");
                    // The upload starts through myhandler message 0 after a 300 ms delay, with the
                    // progress indicator already showing.
                    myhandler.sendEmptyMessageDelayed(0, 300);
                } else {
                    showToast("获取图片失败");
                }
            }

        } else if (requestCode == 998 && resultCode == 997) {
            if (data != null) {
                String price_result = data.getStringExtra("price");
                price.setText(price_result);
                price.setTextColor(getResources().getColor(R.color.black3));
            }
        } else if (requestCode == 9901 && resultCode == 200) {
            // A detail-list result (request 9901, result 200) replaces mDetailImage's contents in
            // place instead of assigning a new list.
            ArrayList<EditGoodsBean> detailList = (ArrayList<EditGoodsBean>) data.getSerializableExtra("list");
            mDetailImage.clear();
            mDetailImage.addAll(detailList);
        }
    }

    private CosUpManager mAQcloudUpManager;
    /**
     * On success, posts the uploaded URL as message 1 so myhandler adds it to the grid; on
     * failure, hides progress and shows the error code.
     */
    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {

        @Override
        public void succ(String imgurl) {
            System.out.println("==image_url-->" + imgurl);
            Message message = new Message();
            message.what = 1;
            message.obj = imgurl;
            myhandler.sendMessage(message);
        }

        @Override
        public void progress(long progress, long max) {

        }

        @Override
        public void fail(String code) {
            hideProgress();
            showToast(code);
        }

        @Override
        public void no_sign() {

        }
    };

    /**
     * Message 0 names the remote file "/" + USERICON + "/" + user_id + "_" + millis + ".jpg" and
     * uploads ImgPath. Message 1 adds the uploaded URL as an IMAGE item with size flag "X" and
     * hides the progress indicator.
     */
    public Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String filename = "/" + MyDefault.USERICON
                            + "/" + getChildPresenter().getUserLoginData(EditGoodsActivity.this).user_id + "_"
                            + System.currentTimeMillis() + ".jpg";
                    mAQcloudUpManager.realUpLoad(filename, ImgPath, MyDefault.USERICON, mOnUpdateImageListener);
                    break;
                case 1:
                    image_url = (String) msg.obj;
                    EditGoodsBean model = new EditGoodsBean();
                    model.content_type = "IMAGE";
                    model.content_image_url = image_url;
                    model.image_size = "X";
                    mMenuAdapter.addItem(model);
                    hideProgress();
                    break;
            }
        }
    };
    private String image_url = "";

    @Override
    public void getDataSucces(String data) {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void dataError(ResultException e, String requestTag) {

    }

    @Override
    public void dataError(String requestTag) {
        // Any failed request hides the progress indicator and shows a generic retry toast.
        hideProgress();
        showToast("请求失败，请稍后重试");
    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }

    /**
     * Swaps the two positions in mTCVideoFileInfoList and tells the adapter to animate the move.
     * That order later decides the cover and the sort numbers; returning true accepts the move.
     */
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // 当Item移动的时候。
            Collections.swap(mTCVideoFileInfoList, fromPosition, toPosition);
            mMenuAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(int position) {

        }
    };
}
