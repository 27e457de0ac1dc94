/*
 * A screen where the user manages a goods item's pictures and at most one video, shown both as a
 * square banner and as a three-column grid that can be reordered by dragging. Both views are fed
 * from imageList: each add, delete or move goes through the grid adapter or the list, and then the
 * banner is rebuilt from imageList. New images are picked, then uploaded one at a time through a
 * handler-driven queue. A video comes back through onNewIntent and is put first. Saving returns
 * the list to the caller with result code 200.
 */
package com.draledex.dottreasure.spage.entrygoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.beans.EditGoodsBean;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.CosUpManager;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.video.TXPlayerActivityTwo;
import com.draledex.dottreasure.page.xsp.videojoiner.ItemView;
import com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.SwipeMenuRecyclerView;
import com.draledex.dottreasure.page.xsp.videojoiner.widget.swipemenu.touch.OnItemMoveListener;
import com.draledex.dottreasure.page.xsp.widget.ShortVideoDialog;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.CompressUtils;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.imagepicker.ImagePicker;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddGoodsPictureActivity extends BaseMVPActivity<AddGoodsPresenter> implements MyView {
    /**
     * Request code for the image picker; onActivityResult only handles results that carry this
     * code and RESULT_OK.
     */
    public static final int REQUEST_SELECT_IMAGES_CODE = 10001;

    @BindView(R.id.banner_fresco)
    BGABanner banner_fresco;
    @BindView(R.id.swipe_menu_recycler_view)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;

    /**
     * Items being edited, read from the "list" extra and returned under the same key. The grid
     * adapter is built on this list, and every banner refresh reads it again.
     */
    private ArrayList<EditGoodsBean> imageList;
    private ShortVideoDialog mShortVideoDialog;
    /**
     * Time of the last accepted showSelect call, which gives a one-second guard against reopening
     * or closing the video dialog.
     */
    private long mLastClickPubTS = 0;
    /**
     * True while the list holds a VIDEO item. It is set by the scan in baseInit and by
     * onNewIntent, and cleared when a video is deleted. While it is true, the add button skips the
     * photo-or-video prompt.
     */
    boolean hasVideo = false;// 是否有视频
    private ImageVideoAdapter mMenuAdapter;
    /**
     * Delete callback from the grid. It clears hasVideo if the removed item is the video, then
     * rebuilds the banner so it matches the grid.
     */
    private ItemView.OnDeleteListener onItemDeleteListener = new ItemView.OnDeleteListener() {
        @Override
        public void onDelete(int position) {
            if (imageList.get(position).content_type.equals("VIDEO")) {
                hasVideo = false;
            }
            mMenuAdapter.removeIndex(position);
            banner_fresco.setData(R.layout.item_banner, imageList, null);
        }
    };

    /**
     * The caller must handle request code 3000. On save it gets result 200 with the edited list
     * under "list".
     */
    public static void openPage(Activity mActivity, ArrayList<EditGoodsBean> imageList) {
        Intent intent = new Intent(mActivity, AddGoodsPictureActivity.class);
        intent.putExtra("list", imageList);
        mActivity.startActivityForResult(intent, 3000);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_goods_picture;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        mShortVideoDialog = new ShortVideoDialog();
        // Expects a non-null serializable ArrayList under "list", as openPage puts it.
        imageList = (ArrayList<EditGoodsBean>) getIntent().getSerializableExtra("list");
        for (EditGoodsBean editGoodsBean : imageList) {
            if (editGoodsBean.content_type.equals("VIDEO")) {
                hasVideo = true;
                break;
            }
        }
        // Setting the height to the screen width makes the banner square at full width.
        banner_fresco.getLayoutParams().height = MyDefault.ScreenWidth;
        // Tapping a banner item plays it only when it is a video. Tapping an image does nothing.
        banner_fresco.setDelegate(new BGABanner.Delegate<View, EditGoodsBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, EditGoodsBean model, int position) {
                if (model.content_type.equals("VIDEO")) {
                    TXPlayerActivityTwo.openPage(AddGoodsPictureActivity.this, model.content_video_url);
                }
            }
        });

        // Binds each banner page: a square cover image, a play icon shown only for videos, and a
        // delete button that asks for confirmation first.
        banner_fresco.setAdapter(new BGABanner.Adapter<View, EditGoodsBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, final EditGoodsBean model, final int position) {
                SimpleDraweeView mImageView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_fresco_content);
                ImageView play_btn = (ImageView) itemView.findViewById(R.id.play_btn);
                ImageView delete_btn = (ImageView) itemView.findViewById(R.id.delete_btn);
                mImageView.getLayoutParams().height = MyDefault.ScreenWidth;
                CommonTools.loadImage(mImageView, model.content_image_url);
                if (model.content_type.equals("VIDEO")) {
                    play_btn.setVisibility(View.VISIBLE);
                } else
                    play_btn.setVisibility(View.GONE);
                delete_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prompt wording depends on whether the item is a video or an image.
                        String string = model.content_type.equals("VIDEO")?"是否删除该视频？":"是否删除该图片？";
                        final TemplatePopWindow templatePopWindow = new TemplatePopWindow(AddGoodsPictureActivity.this);
                        templatePopWindow.setIntro(string);
                        templatePopWindow.setNo("取消");
                        templatePopWindow.setOk("删除");
                        templatePopWindow.no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                templatePopWindow.dismiss();
                            }
                        });
                        // Confirming deletes the item through the grid adapter at the banner
                        // position, then rebuilds the banner. This works because both views show
                        // imageList in the same order.
                        templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                templatePopWindow.dismiss();
                                if (model.content_type.equals("VIDEO")) {
                                    hasVideo = false;
                                }
                                mMenuAdapter.removeIndex(position);
                                banner_fresco.setData(R.layout.item_banner, imageList, null);

                            }
                        });
                        templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                });

            }

        });
        banner_fresco.setData(R.layout.item_banner, imageList, null);
        // Three-column grid, so nine items fill three rows.
        mSwipeMenuRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mMenuAdapter = new ImageVideoAdapter(this, imageList);
        mMenuAdapter.setOnItemDeleteListener(onItemDeleteListener);

        mSwipeMenuRecyclerView.setAdapter(mMenuAdapter);
        // Long-press dragging hands each move to onItemMoveListener, which reorders imageList.
        mSwipeMenuRecyclerView.setLongPressDragEnabled(true);
        mSwipeMenuRecyclerView.setOnItemMoveListener(onItemMoveListener);
    }

    @Override
    protected AddGoodsPresenter getChildPresenter() {
        // Creates the presenter lazily on first use and reuses it after that.
        if (mPresenter == null) {
            mPresenter = new AddGoodsPresenter(this);
        }
        return mPresenter;
    }


    @Override
    public void dataError(String action) {
        hideProgress();
        showToast("获取上传信息失败");
    }

    @Override
    public void dataError(ResultException exception, String action) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void getDataSucces(String action) {

    }

    @Override
    public void getDataSucces(Object object, String action) {
        // Upload info arrives as the presenter's result_json, cast to UploadMode, and is used to
        // build the upload manager. Only then does the picker open. Its limit is the remaining
        // room out of nine: with 4 items held, up to 5 images can be chosen.
        if (action.equals(AddGoodsPresenter.S_GET_UPLOAD_INFO)) {
            mAQcloudUpManager = CosUpManager.getIntenMannger(AddGoodsPictureActivity.this, (UploadMode) object);
            hideProgress();
            ImagePicker.getInstance()
                    .setTitle("选择商品封面图")//设置标题
                    .showCamera(true)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .setMaxCount(9 - imageList.size())//设置最大选择图片数目
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(AddGoodsPictureActivity.this, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
        }

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void showToastError() {

    }

    @OnClick(R.id.iv_back)
    void clickback(View v) {
        // Asks whether to save before leaving. "Save" returns the list exactly like btn_ok does.
        // "Don't save" closes without setting a result.
        final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
        templatePopWindow.setIntro("您尚未保存，是否保存");
        templatePopWindow.setNo("不保存");
        templatePopWindow.setOk("保存");
        templatePopWindow.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templatePopWindow.dismiss();
                AppManager.getInstance().killActivity(AddGoodsPictureActivity.this);
            }
        });
        templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templatePopWindow.dismiss();
                Intent intent = new Intent();
                intent.putExtra("list", imageList);
                setResult(200, intent);
                AppManager.getInstance().killActivity(AddGoodsPictureActivity.this);
            }
        });
        templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.add_pusher_layout)
    void click_add_pusher_layout(View v) {
        // More than 8 items means all nine slots are used, so the add is refused.
        if (imageList.size() > 8) {
            ToastUtil.showToast(AddGoodsPictureActivity.this, "最多9张");
            return;
        }
        VHImageCrop();
    }

    @OnClick(R.id.btn_ok)
    void click_btn_ok(View v) {
        Intent intent = new Intent();
        intent.putExtra("list", imageList);
        setResult(200, intent);
        AppManager.getInstance().killActivity(AddGoodsPictureActivity.this);
    }

    private void VHImageCrop() {
        // With a video already present, only images can be added, so this goes straight to the
        // upload-info request. Its success opens the image picker.
        if (hasVideo) {
            showProgress("");
            getChildPresenter().requestDate(CommonTools.generateRequestParams(), AddGoodsPresenter.S_GET_UPLOAD_INFO);
        } else {
            final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
            templatePopWindow.setIntro("请选择获取图片的方式");
            templatePopWindow.setNo("照片");
            templatePopWindow.setOk("视频");
            // The "no" button is labelled for photos and takes the same image path as above.
            templatePopWindow.no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    templatePopWindow.dismiss();
                    showProgress("");
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(), AddGoodsPresenter.S_GET_UPLOAD_INFO);
                }
            });
            // The "ok" button is labelled for video and opens the short video dialog.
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

    private void showSelect() {
        // Sets the shared MyDefault.UpdataForGoodsEdit marker before the dialog is shown.
        MyDefault.UpdataForGoodsEdit = "addGoodsPic";
        // Calls within 1000 ms of the last accepted one are ignored. Otherwise the call toggles
        // the dialog: it dismisses it if already added, or shows it.
        if (System.currentTimeMillis() - mLastClickPubTS > 1000) {
            mLastClickPubTS = System.currentTimeMillis();
            if (mShortVideoDialog.isAdded()) {
                mShortVideoDialog.dismiss();
            } else {
                mShortVideoDialog.show(getFragmentManager(), "");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Video and cover URLs delivered to this running activity. They become a VIDEO item with
        // image_size "Y", placed at the front of the grid.
        String videoURL = intent.getStringExtra("videoURL");
        String coverURL = intent.getStringExtra("coverURL");
        LogUtils.Log("yzs","getsucc--->"+videoURL+"-----"+coverURL);
        EditGoodsBean editGoodsBean = new EditGoodsBean();
        editGoodsBean.content_type = "VIDEO";
        editGoodsBean.content_image_url = coverURL;
        editGoodsBean.content_video_url = videoURL;
        editGoodsBean.image_size = "Y";
        mMenuAdapter.addItem2First(editGoodsBean);
        banner_fresco.setData(R.layout.item_banner, imageList, null);
        // Marks that a video now exists, so later adds skip the photo-or-video prompt.
        hasVideo = true;
    }

    /**
     * Set when upload info arrives. Handler case 9002 needs it, and that case only runs after the
     * picker, which opens only once this is set.
     */
    private CosUpManager mAQcloudUpManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // Paths chosen in the picker become the upload queue. Message 10 starts processing its
            // head after 300 ms while progress is shown.
            mImagePaths = data.getStringArrayListExtra("selectItems");
            showProgress("");
            myhandler.sendEmptyMessageDelayed(10, 300);
        }
    }

    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // A move that touches a video is refused, which keeps the video first. It still
            // returns true, and neither the list nor the banner changes.
            if (imageList.get(fromPosition).content_type.equals("VIDEO") || imageList.get(toPosition).content_type.equals("VIDEO")) {// 视频固定在最前
                ToastUtil.showToast(AddGoodsPictureActivity.this, "视频只能在最前");
                return true;
            }
            LogUtils.Log("yzs", "f--->" + fromPosition + "--t-->" + toPosition);
            // Adjacent swaps move one item and shift the ones in between. For example, from 1 to 4
            // swaps (1,2), (2,3) and (3,4): the item at 1 ends at 4 and items 2 to 4 move back one
            // place.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(imageList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(imageList, i, i - 1);
                }
            }
            // Only the grid is told about the move. The banner is rebuilt from the reordered list.
            mMenuAdapter.notifyItemMoved(fromPosition, toPosition);
            banner_fresco.setData(R.layout.item_banner, imageList, null);
            return true;
        }

        @Override
        public void onItemDismiss(int position) {
        }
    };

    /**
     * Queue of local image paths still to upload. Index 0 is the path currently being handled, and
     * it is removed only after its upload finishes or is skipped.
     */
    private ArrayList<String> mImagePaths;

    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {
        @Override
        public void succ(String image_url) {
            // The uploaded path is still at index 0 here, so while the queue is non-empty, message
            // 11 adds the image and continues. Message 1 adds it and ends the run. Both are posted
            // to myhandler, so list and view changes run on the handler's thread.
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

        @Override
        public void fail(String msg) {
            // A failed upload hides progress and schedules no further message 10, so the remaining
            // queued paths are not processed in this run.
            hideProgress();
            showToast(msg);
        }

        @Override
        public void no_sign() {
        }

        @Override
        public void progress(long complete, long target) {
        }
    };

    public Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Takes the head path and passes it, with this handler, to CompressUtils. An empty
                // queue ends the run by hiding progress.
                case 10:
                    if (mImagePaths.size() > 0) {
                        String currentPath = mImagePaths.get(0);
                        LogUtils.Log("yzs", "currentPath--->" + currentPath);
                        CompressUtils.CompressPic(AddGoodsPictureActivity.this, myhandler, currentPath);
                    } else {
                        hideProgress();
                    }
                    break;
                case 1:
                    String image_url = (String) msg.obj;
                    EditGoodsBean editGoodsBean = new EditGoodsBean();
                    editGoodsBean.content_type = "IMAGE";
                    editGoodsBean.content_image_url = image_url;
                    // Picked images are stored as IMAGE with image_size "X". Videos use "Y".
                    editGoodsBean.image_size = "X";
                    mMenuAdapter.addItem(editGoodsBean);
                    banner_fresco.setData(R.layout.item_banner, imageList, null);
                    hideProgress();
                    break;
                case 11:
                    String imageurl = (String) msg.obj;
                    EditGoodsBean bean = new EditGoodsBean();
                    bean.content_type = "IMAGE";
                    bean.image_size = "X";
                    bean.content_image_url = imageurl;
                    mMenuAdapter.addItem(bean);
                    banner_fresco.setData(R.layout.item_banner, imageList, null);
                    // Removes the head only after its image is added, then waits 300 ms before
                    // handling the next path.
                    mImagePaths.remove(0);
                    myhandler.sendEmptyMessageDelayed(10, 300);
                    break;
                case 9002:
                    // obj holds a local image path to upload. The remote name has the form "/" +
                    // USERICON + "/" + user_id + "_" + current millis + ".jpg"; for example, user
                    // 42 at 1000 ms gives the segment "42_1000.jpg".
                    String Image9002Path = (String) msg.obj;
                    String path = "/" + MyDefault.USERICON + "/" + getChildPresenter().getUserLoginData(AddGoodsPictureActivity.this).user_id + "_" + System.currentTimeMillis() + ".jpg";
                    mAQcloudUpManager.realUpLoad(path, Image9002Path, MyDefault.USERICON, mOnUpdateImageListener);
                    break;
                case 9001:
                    // A failed image is reported, dropped from the queue, and the loop moves on to
                    // the next path.
                    showToast("其中一张图片上传失败");
                    mImagePaths.remove(0);
                    myhandler.sendEmptyMessageDelayed(10, 300);
                    break;
            }

        }
    };
}
