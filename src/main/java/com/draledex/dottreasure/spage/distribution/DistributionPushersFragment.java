/*
 * Lists the pushers of the shop passed in the arguments and lets the user make, share or save that
 * shop's distribution poster. baseInit loads every pusher in a single page and wires both the host
 * activity's add button and midLayout to request the poster image. methodSucc then toggles those
 * two entry points by list size, or decodes the poster bytes into a new ShareDistributionPopwindow
 * that gets this fragment's handler. Message 2001 opens a share sheet, and 2002 runs the
 * storage-permission flow, which saves the poster as a JPEG once access is granted. The handler,
 * permission callbacks and save path share sharePop, PermissionType and isRequireCheck.
 */
package com.draledex.dottreasure.spage.distribution;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.PusherModel;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.page.business.scancode.QRCodeScanActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.utils.ShareUtil;
import com.draledex.dottreasure.widget.popwindow.ShareDistributionPopwindow;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 推客 Fragment
 */
public class DistributionPushersFragment extends BaseListFragment<DistributionPushersPresenter, PusherModel> {

    /**
     * The poster popup from the latest poster-image success; Share and allPermissionsGranted
     * render its layout, so they need a poster to have loaded first.
     */
    ShareDistributionPopwindow sharePop;
    /**
     * Read back from the arguments in baseInit; its id is sent as shop_id and its brokerage_ratio
     * is handed to the poster popup.
     */
    SshopModel shopModel;


    /**
     * Stores the model under the key "model", which baseInit reads back; putSerializable requires
     * SshopModel to be Serializable.
     */
    public static DistributionPushersFragment newInstance(SshopModel model) {
        DistributionPushersFragment fragment = new DistributionPushersFragment();
        Bundle packages = new Bundle();
        packages.putSerializable("model",model);
        fragment.setArguments(packages);
        return fragment;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_pusher;
    }



    @Override
    protected void fitDates(BaseViewHolder helper, final PusherModel data, int pos) {
        TextView tv_time = (TextView) helper.getView(R.id.time);
        TextView tv_no = (TextView) helper.getView(R.id.no);
        TextView pusher_count = (TextView) helper.getView(R.id.pusher_count);
        TextView price_count = (TextView) helper.getView(R.id.price_count);
        TextView order_count = (TextView) helper.getView(R.id.order_count);
        tv_time.setText(data.create_time+"加入");
        tv_no.setText(data.phone);
        pusher_count.setText(data.user_count);
        price_count.setText(data.total_amount);
        order_count.setText(data.order_count);
    }

    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * fragment, and messages are dropped once the host activity is finishing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(getActivity().isFinishing()){
                System.out.println("finish-------");
                return;
            }else{

            }
            switch (msg.what) {
                case 2001://分享
                    Share();
                    break;
                case 2002://保存图片
                    // Must be set before initPermissions, because allPermissionsGranted and
                    // showMissingPermissionDialog branch on it, including later in
                    // onRequestPermissionsResult.
                    PermissionType = "img";
                    initPermissions(PERMISSIONS_IMG);
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    protected void baseInit() {
        super.baseInit();
        // Arguments are read here rather than in the click listeners, so shopModel is set before
        // either button can send its id.
        shopModel = (SshopModel) getArguments().getSerializable("model");
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.hui));
        // The "FRIST_f" tag makes the presenter call showFinishDates and also report
        // S_DISTRIBUTOR_INFO_LIST to methodSucc, which toggles the two entry points.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
        ((TemplateActivity) getActivity()).add_pusher_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("");
                // The progress shown just above is hidden in methodSucc when the poster bytes
                // arrive.
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id"},new String[]{shopModel.id}),
                        DistributionPushersPresenter.SHOP_DISTRIBUTION_CODE);
            }
        });
        // midLayout is the empty-list view, and it sends the same poster request as the add
        // button.
        midLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("");
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id"},new String[]{shopModel.id}),
                        DistributionPushersPresenter.SHOP_DISTRIBUTION_CODE);
            }
        });

        // Paging is off because getRequestParams asks for 1000 rows, so one page is expected to
        // hold the whole list.
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void reGetData() {

    }

    @Override
    protected DistributionPushersPresenter getChildPresenter() {
        // Created lazily on first use and reused for every later request.
        if (mPresenter == null) {
            mPresenter = new DistributionPushersPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected RequestBody getRequestParams() {
        // PAGE, page_no and page_size come from the base list fragment; only the size is fixed
        // here.
        params.put(page_no, PAGE + "");
        params.put(page_size, 1000 + "");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void showFirstDates(List<PusherModel> dates) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void methodSucc(Object data, String tag) {
        if(tag.equals(DistributionPushersPresenter.S_DISTRIBUTOR_INFO_LIST)){
            // A non-empty list hides midLayout and shows the add button, and an empty one does the
            // reverse, so exactly one entry point is visible.
            if(((ArrayList) data).size()>0){
                midLayout.setVisibility(View.GONE);
                ((TemplateActivity)getActivity()).add_pusher_layout.setVisibility(View.VISIBLE);

            }else{
                midLayout.setVisibility(View.VISIBLE);
                ((TemplateActivity)getActivity()).add_pusher_layout.setVisibility(View.GONE);
            }
        }else if(tag.equals(DistributionPushersPresenter.SHOP_DISTRIBUTION_CODE)){
            hideProgress();
            // A new popup is built for each response and replaces sharePop, so later share and
            // save actions use the newest poster.
            sharePop = new ShareDistributionPopwindow(getActivity(),shopModel,handler,shopModel.brokerage_ratio);
            // For this tag the presenter passes the response body unchanged, so it is raw image
            // bytes; decodeByteArray returns null if they cannot be decoded.
            byte[] bys = (byte[])data;
            CommonTools.loadImage(sharePop.mpo_img, BitmapFactory.decodeByteArray(bys, 0, bys.length));
            sharePop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

    }

    /**
     * The bottom share sheet offers two targets and a cancel button; each target renders the
     * poster layout to a bitmap before closing the poster popup.
     */
    private void Share(){
        SharePopwindow sharePopwindow = new SharePopwindow(getActivity());
        sharePopwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopwindow.btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = MyUtils.createViewBitmap(sharePop.layout);
                sharePop.dismiss();
                // The first argument names the share target, and the bitmap was captured while the
                // poster was still showing.
                ShareUtil.ArticleShareMPO("Wechat", bitmap, "");
                sharePopwindow.dismiss();

            }
        });
        sharePopwindow.btn_wxquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = MyUtils.createViewBitmap(sharePop.layout);
                sharePop.dismiss();
                ShareUtil.ArticleShareMPO("WechatMoments", bitmap, "");
                sharePopwindow.dismiss();
            }
        });
        //取消
        sharePopwindow.btn_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only the share sheet; the poster popup stays open.
                sharePopwindow.dismiss();
            }
        });
    }

    /**********************************Android6.0权限管理**********************************/
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    /**
     * True after the checker is first created or after a full grant; onRequestPermissionsResult
     * clears it after a denial.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测
    /**
     * Either "img" or "camera"; it must be non-null before initPermissions runs, because the later
     * equals calls are made on it.
     */
    private String PermissionType;
    final String[] PERMISSIONS_IMG = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};//存储读写权限
    final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};//相机权限

    /**
     * 当权限拒绝时，显示设置页面
     */
    private void showMissingPermissionDialog() {
        // The message depends on PermissionType; any other value leaves the dialog with only a
        // title and buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.help);
        if(PermissionType.equals("img")){
            builder.setMessage(R.string.string_help_text3);
        }else if(PermissionType.equals("camera")) {
            builder.setMessage(R.string.string_help_text4);
        }


        // 拒绝, 仅关闭对话框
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
        // Back and outside touches cannot dismiss it, so the user must choose quit or settings.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI from this app's package name, so the settings screen opens on
        // this app's details page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getActivity().getPackageName()));
        startActivity(intent);
    }


    /**
     * 初始化权限检测器
     *
     * @param PERMISSIONS（需要请求的权限组）
     */
    private void initPermissions(String[] PERMISSIONS) {
        // The first call creates the checker and arms the check flag.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(getActivity());
            isRequireCheck = true;
        }
        if (isRequireCheck) {
            // Missing permissions go to the system prompt and the result arrives in
            // onRequestPermissionsResult; otherwise the granted action runs at once.
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                requestPermissions(PERMISSIONS);
            } else {
                allPermissionsGranted();
            }
        } else {
            // After a denial, onRequestPermissionsResult sets the flag false. This call then
            // re-arms it and checks again.
            isRequireCheck = true;
            // On re-entry the flag is already true, so this recursion goes only one level deep.
            initPermissions(PERMISSIONS);
        }
    }

    /**
     * 请求权限
     *
     * @param permissions（需要请求的权限组）
     */
    private void requestPermissions(String... permissions) {
        // Asked through the fragment, so the answer comes back to this fragment's
        // onRequestPermissionsResult, which checks PERMISSION_REQUEST_CODE.
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * 当权限都授权后的方法
     */
    private void allPermissionsGranted() {
        // "img" saves the current poster as "<current millis>.jpg"; "camera" opens the scan screen
        // instead.
        if (PermissionType.equals("img")) {
            // 保存图片
            savePicture(MyUtils.createViewBitmap(sharePop.layout),System.currentTimeMillis()+".jpg");
        } else if (PermissionType.equals("camera")) {
            // 启动扫描页面
            Intent intent = new Intent(getActivity(), QRCodeScanActivity.class);
            // The scan screen is started with request code 100.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a matching request code with every result granted resumes the action and re-arms
        // the flag; any other result clears the flag and shows the settings dialog.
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
     *
     * @param grantResults
     * @return
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty grantResults array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            // One denied entry is enough to fail the whole set; for example, {GRANTED, DENIED}
            // returns false.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Writes the bitmap as a JPEG named picName in the root of external storage, and does nothing
     * if the bitmap is null.
     */
    public void savePicture(Bitmap bitmap, String picName) {
        if (bitmap == null) {
            return;
        }
        File file = null;
        // 获取SD卡路径
        String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // 指定要存放图片的文件夹
        File filedir = new File(sdpath);
        // 若不存在，则创建此文件夹
        if (!filedir.exists()) {
            // Creates the storage root only if it is missing.
            filedir.mkdirs();
        }

        // 创建文件
        file = new File(filedir, picName);
        BufferedOutputStream outStream = null;
        try {
            // An existing file with the same name is kept and then overwritten, because
            // FileOutputStream truncates it.
            if (!file.exists()) {
                file.createNewFile();
            }
            // 创建文件流
            outStream = new BufferedOutputStream(new FileOutputStream(file));
            // 将bitmap以文件流的形式写入
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            outStream.flush();
            outStream.close();
            // The toast appears only when compress, flush and close all return; an IOException
            // skips it and is only printed.
            showToast("海报已保存到系统相册");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    // Closes the stream again on every path, including after an exception thrown
                    // before the close above.
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void showToastF(String error) {

    }

    /**
     * Left empty, so error callbacks from the presenter change nothing on screen.
     */
    @Override
    public void methodErr(ErrResponseEntity err) {

    }

    @Override
    public void methoderror(String tag, String s) {

    }

}
