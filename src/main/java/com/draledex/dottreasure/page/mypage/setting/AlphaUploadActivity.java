/*
 * Uploads a batch of picked images one at a time and copies the resulting names to the clipboard.
 * The add button asks the presenter for upload info; that result builds a CosUpManager and opens
 * the ImagePicker. onActivityResult stores the chosen paths and starts myhandler's loop: 10
 * compresses the first path, 9002 uploads a compressed file, and 9003 or 9001 drops the first
 * path, bumps index and sends 10 again. An empty list ends the loop by copying showTxt to the
 * clipboard. mImagePaths, index, picName and showTxt are the batch state this loop shares.
 */
package com.draledex.dottreasure.page.mypage.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.CosUpManager;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.entrygoods.AddGoodsPresenter;
import com.draledex.dottreasure.spage.entrygoods.GlideLoader;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.CompressUtils;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.widget.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class AlphaUploadActivity extends BaseMVPActivity<AddGoodsPresenter> implements MyView {

    TextView iv_url;

    public static void openPage(Activity paramsAct) {
        Intent intent = new Intent(paramsAct, AlphaUploadActivity.class);
        paramsAct.startActivity(intent);
    }

    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * Resets the batch state. showTxt starts empty, index starts at 1, and picName takes the
     * current millis so each batch gets distinct remote names.
     */
    void click_add_pusher_layout(View view) {
        showTxt = "";
        index = 1;
        picName = System.currentTimeMillis() + "";
        showProgress("");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
        ), "s_get_upload_info");
    }

    private CosUpManager mAQcloudUpManager;

    String picName;

    @Override
    protected AddGoodsPresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new AddGoodsPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showToastError() {

    }

    String showTxt = "";
    int index = 1;

    @Override
    public void getDataSucces(Object bean, String requestCode) {
        // Only the upload-info request is handled here. bean is cast to UploadMode, and the
        // resulting manager is kept for every upload in the batch.
        if (requestCode.equals("s_get_upload_info")) {
            mAQcloudUpManager = CosUpManager.getIntenMannger(this, (UploadMode) bean);
            hideProgress();
            // The picker allows up to 100 images and no video; its result returns through
            // onActivityResult with REQUEST_SELECT_IMAGES_CODE.
            ImagePicker.getInstance()
                    .setTitle("选择商品封面图")//设置标题
                    .showCamera(true)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .setMaxCount(100)//设置最大选择图片数目
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(this, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
        }
    }

    @Override
    public void getDataSucces(String result) {

    }

    @Override
    public void dataError(String errorMsg) {
        // Any string error hides the progress and shows the same upload-info failure toast,
        // whatever request caused it.
        hideProgress();
        showToast("获取上传信息失败");
    }

    @Override
    public void showRefreshFinish(List lists) {

    }

    @Override
    public void loadMoreFinish(List lists) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_alpha_upload;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {

    }

    @Override
    public void dataError(ResultException exception, String requestCode) {

    }

    /**
     * 可以方便获取到选择的数据以便展示.
     */
    private ArrayList<String> mImagePaths;

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {    //从图库选择图片
            // Paths come from the "selectItems" extra. The first compression starts 300 ms later
            // through message 10.
            mImagePaths = data.getStringArrayListExtra("selectItems");//获取到用户所选图片的地址
            showProgress("");
            myhandler.sendEmptyMessageDelayed(10, 300);   //开始逐张压缩并上传
        }
    }

    public static final int REQUEST_SELECT_IMAGES_CODE = 10001;

    /**
     * fail neither removes the current path nor sends message 10, so after a failure the remaining
     * paths stay queued and the loop stops.
     */
    private CosUpManager.OnUpdateImageListener mOnUpdateImageListener = new CosUpManager.OnUpdateImageListener() {
        @Override
        public void succ(String picName) {
            // Called on the upload's thread: the handler does the work on the main thread.
            myhandler.obtainMessage(9003, picName).sendToTarget();
        }

        @Override
        public void progress(long progress, long total) {

        }

        @Override
        public void fail(String fail) {
            hideProgress();
            showToast(fail);
        }

        @Override
        public void no_sign() {

        }
    };

    public Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive once the activity is finishing are dropped, which also ends the
            // loop.
            if (AlphaUploadActivity.this.isFinishing()) return;
            switch (msg.what) {
                case 10:
                    // The first path stays in the list while it is processed, and 9001 or 9003
                    // removes it. This branch returns after starting compression, so the loop goes
                    // on only when a later message arrives.
                    if (mImagePaths.size() > 0) {
                        String currentPath = mImagePaths.get(0);
                        LogUtils.Log("yzs", "currentPath--->" + currentPath);
                        CompressUtils.CompressPic(AlphaUploadActivity.this, myhandler, currentPath);
                        return;
                    }
                    hideProgress();

                    // android.text.ClipboardManager.setText replaces the clipboard with all
                    // collected names, one per line.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(showTxt);
                    showToast("上传完毕，图片地址已经复制到剪切板");
                    break;
                case 9001:
                    showToast("其中一张图片上传失败");
                    mImagePaths.remove(0);
                    index++;
                    myhandler.sendEmptyMessage(10);
                    break;
                case 9003:
                    // Each success appends one line; for example, after names a and b, showTxt is
                    // "a\nb\n" and the TextView shows both.
                    showTxt = showTxt + msg.obj + "\n";
                    iv_url.setText(showTxt);
                    mImagePaths.remove(0);
                    index++;
                    myhandler.sendEmptyMessage(10);
                    break;
                case 9002:
                    String path = (String) msg.obj; //得到新生成的文件的路径
                    // index is 1-based within a batch, so the third image goes to "/" + USERICON +
                    // "/alpha_pic_" + picName + "_3.jpg".
                    String cosUrl = "/" + MyDefault.USERICON + "/alpha_pic_" + picName + "_" + index + ".jpg";
                    mAQcloudUpManager.realUpLoad(cosUrl, path, MyDefault.USERICON, mOnUpdateImageListener);
                    break;
            }
        }
    };
}
