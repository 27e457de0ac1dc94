/*
 * Hosts five tab pages in a pager that is switched only from a bottom bar, and checks on start
 * whether a newer build exists. baseInit registers a download listener, builds the pager, selects
 * tab 0 and sends a version request; a VersionCheck reply may open an update popup whose button
 * starts a download. One listener mirrors that download's progress, while another installs a
 * finished file or retries. The current tab index in page also decides whether incoming chat
 * messages refresh the message tab. Chat listening follows onResume and onPause, and both download
 * listeners are removed in onDestroy.
 */
package com.draledex.dottreasure.page.main;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.adapter.BaseFragmentPagerAdapter;
import com.draledex.dottreasure.beans.VersionModel;
import com.draledex.dottreasure.page.main.collect.CollectFragment;
import com.draledex.dottreasure.page.main.home.HomeFragment;
import com.draledex.dottreasure.page.main.information.InformationFragment;
import com.draledex.dottreasure.page.main.mainmsger.MsgerFragment;
import com.draledex.dottreasure.page.main.mine.MineFragmentNew;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.NoScrollViewPager;
import com.draledex.dottreasure.widget.popwindow.PercentPopWindow;
import com.draledex.dottreasure.widget.popwindow.UpdatePopWindow;

import java.io.File;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.DownloadStatusConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public class MainFragmentActivity extends BaseMVPActivity<MainPresenter> implements MainView {

    NoScrollViewPager view_pager;//主页面切换

    //下方5个button 相关属性
    TextView name_home;//首页名字
    ImageView image_home;
    TextView name_information;
    ImageView image_information;
    TextView name_msger;
    ImageView image_msger;
    TextView name_collect;
    ImageView image_collect;
    TextView name_my;
    ImageView image_my;

    /**
     * Index of the shown tab, 0 to 4, set by switchPage and read by refreshUIWithMessage on the UI
     * thread.
     */
    int page = 0;
    private HomeFragment homeFragment;
    /**
     * Kept as a field because refreshUIWithMessage calls refresh on it when chat messages arrive.
     */
    MsgerFragment msgerFragment;
    /**
     * Created anew for each version reply that reports a newer build.
     */
    UpdatePopWindow updatePopWindow;
    /**
     * Null until the update button is first pressed; after that, the button only reshows this
     * popup and does not start another download.
     */
    PercentPopWindow percentPopWindow;
    /**
     * Set from force_update on each version reply; when true, the popup's left section is hidden
     * and the popup is made non-focusable.
     */
    Boolean force = false;

    /**
     * Each bottom-bar handler moves the pager and repaints the bar for a fixed index: home 0,
     * information 1, messages 2, collect 3, mine 4.
     */
    void clickll_home(View v) {
        switchPage(0);
        showSelectIcon(0);
    }

    void clickll_information(View v) {
        switchPage(1);
        showSelectIcon(1);
    }

    void clickll_msger(View v) {
        switchPage(2);
        showSelectIcon(2);
    }

    void clickll_collect(View v) {
        switchPage(3);
        showSelectIcon(3);
    }

    void clickll_my(View v) {
        switchPage(4);
        showSelectIcon(4);
    }

    public static void openPage(Context context) {
        Intent intent = new Intent(context, MainFragmentActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void baseInit() {
        // Registered without a configuration, unlike fileDownloadStatusListener, which is limited
        // to the update URL.
        FileDownloader.registerDownloadStatusListener(fileDownloadStatusAllListener);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        homeFragment = new HomeFragment();
        msgerFragment = new MsgerFragment();
        // Page order here must match the indexes used by switchPage, showSelectIcon and
        // refreshUIWithMessage; message refreshes depend on msgerFragment being at position 2.
        view_pager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                .add(homeFragment)
                .add(new InformationFragment())
                .add(msgerFragment)
                .add(new CollectFragment())
                .add(new MineFragmentNew())
                .build(null));
        view_pager.setOffscreenPageLimit(0);
        unSelecteAll();
        switchPage(0);
        showSelectIcon(0);

        // The version sent here and the one compared in setVersionCheck are both the literal 2.21,
        // so the two must be changed together.
        CheckVersion();

    }

    private void CheckVersion(){
        // The key and value arrays are paired by position, so no is 2.21 and type is 1;
        // u_version_check names the interface being called.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"no","type"}, new String[]{"2.21","1"}),"u_version_check");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_mainfragment;
    }

    @Override
    protected void initCreate() {

    }

    /**
     * Jumps without animation; page is recorded even when view_pager is not bound.
     */
    public void switchPage(int page) {
        if (view_pager != null)
            view_pager.setCurrentItem(page, false);
        this.page = page;
    }

    /**
     * Every tab is first reset to its plain icon and white9 text, then only the chosen one gets
     * its highlighted icon and main_yellow8 text. An index outside 0 to 4 leaves all five tabs
     * unselected.
     */
    public void showSelectIcon(int index) {
        unSelecteAll();//都置为未选中状态
        switch (index) {
            case 0:
                image_home.setImageResource(R.mipmap.ic_main_home_true);
                name_home.setTextColor(getResources().getColor(R.color.main_yellow8));
                break;
            case 1:
                image_information.setImageResource(R.mipmap.ic_main_information_true);
                name_information.setTextColor(getResources().getColor(R.color.main_yellow8));
                break;
            case 2:
                image_msger.setImageResource(R.mipmap.ic_main_message_true);
                name_msger.setTextColor(getResources().getColor(R.color.main_yellow8));
                break;
            case 3:
                image_collect.setImageResource(R.mipmap.ic_main_collect_true);
                name_collect.setTextColor(getResources().getColor(R.color.main_yellow8));
                break;
            case 4:
                image_my.setImageResource(R.mipmap.ic_main_my_true);
                name_my.setTextColor(getResources().getColor(R.color.main_yellow8));
                break;
            default:
                return;
        }
    }

    //都置为未选中状态
    private void unSelecteAll() {
        image_home.setImageResource(R.mipmap.ic_main_home);
        image_information.setImageResource(R.mipmap.ic_main_information);
        image_collect.setImageResource(R.mipmap.ic_main_collect);
        image_my.setImageResource(R.mipmap.ic_main_my);
        image_msger.setImageResource(R.mipmap.ic_main_message);
        name_home.setTextColor(getResources().getColor(R.color.white9));
        name_information.setTextColor(getResources().getColor(R.color.white9));
        name_collect.setTextColor(getResources().getColor(R.color.white9));
        name_my.setTextColor(getResources().getColor(R.color.white9));
        name_msger.setTextColor(getResources().getColor(R.color.white9));
    }

    @Override
    protected MainPresenter getChildPresenter() {
        if (mPresenter == null)
            mPresenter = new MainPresenter(this);
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object object, String interfaceName) {

    }

    @Override
    public void VersionCheck(VersionModel versionCheck) {
        setVersionCheck(versionCheck);
    }

    @Override
    public void dataError(String msg) {
        hideProgress();
        showToast(msg);
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void showRefreshFinish(List datas) {

    }

    @Override
    public void loadMoreFinish(List datas) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close every activity. For example, presses at t and t+1500
        // exit, while presses at t and t+2500 only show the hint again and start a new window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().killAllActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 998 && resultCode == 997) {
            if (data != null) {
                data.getStringExtra("id");
            }
        }
    }

    /**
     * Has the same effect as tapping the bottom-bar item at that index.
     */
    public void setPage(int page){
        switchPage(page);
        showSelectIcon(page);
    }

    /**
     * Treats the first entry of versions as the one to compare and parses its NO as a double
     * against 2.21. For example, NO "2.3" gives 2.3 > 2.21 and shows the popup, while "2.21" or an
     * empty list shows the up-to-date toast. A NO that is not numeric makes Double.valueOf throw
     * NumberFormatException.
     */
    private void setVersionCheck(VersionModel versionCheck) {
        if (versionCheck.versions.size() > 0 && Double.valueOf(versionCheck.versions.get(0).NO) > Double.valueOf("2.21")) {
            // force_update must not be null here, and only the exact string "1" makes the update
            // forced.
            if(versionCheck.force_update.equals("1")) {
                force = true;
            }else{
                force = false;
            }
            updatePopWindow = new UpdatePopWindow(this);
            // Turns literal backslash-n pairs in the intro text into real line breaks.
            updatePopWindow.update_intro.setText(versionCheck.versions.get(0).intro.replace("\\n", "\n"));
            updatePopWindow.update_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A later press reuses the existing progress popup and shows it again if it is
                    // hidden, so the download starts at most once per activity.
                    if (percentPopWindow != null) {
                        if (!percentPopWindow.isShowing()) {
                            percentPopWindow.showAtLocation(getWindow().getDecorView(),
                                    Gravity.CENTER, 0, 0);
                        }
                    } else {
                        LogUtils.Log("yzs", "updateDialog---->null");
                        // Limits the progress listener to this URL, so other downloads do not move
                        // the progress bar.
                        DownloadStatusConfiguration.Builder builder = new DownloadStatusConfiguration.Builder();
                        builder.addListenUrl(versionCheck.versions.get(0).download_url);
                        FileDownloader.registerDownloadStatusListener(fileDownloadStatusListener, builder.build());
                        // Deletes any earlier record and file for the URL before starting, so the
                        // download begins from scratch; start is called whether the delete
                        // succeeds or fails.
                        FileDownloader.delete(versionCheck.versions.get(0).download_url, true, new OnDeleteDownloadFileListener() {
                            @Override
                            public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
                                FileDownloader.start(versionCheck.versions.get(0).download_url);
                            }

                            @Override
                            public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {
                                if (downloadFileInfo != null) {
                                    LogUtils.Log("yzs", "download---->Prepared");
                                }
                            }

                            @Override
                            public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, OnDeleteDownloadFileListener.DeleteDownloadFileFailReason deleteDownloadFileFailReason) {
                                FileDownloader.start(versionCheck.versions.get(0).download_url);
                                LogUtils.Log("yzs", "download---->Failed");
                            }
                        });

                        // This popup is what fileDownloadStatusListener writes progress into.
                        percentPopWindow = new PercentPopWindow(MainFragmentActivity.this);
                        percentPopWindow.setTitle("下载更新");
                        percentPopWindow.setOk("隐 藏");
                        percentPopWindow.showAtLocation(getWindow().getDecorView(),
                                Gravity.CENTER, 0, 0);
                    }
                }
            });
            // A forced update removes the left section and makes the popup non-focusable;
            // otherwise both are restored.
            if (force) {
                updatePopWindow.setFocusable(false);
                updatePopWindow.leftll.setVisibility(View.GONE);
            } else {
                updatePopWindow.setFocusable(true);
                updatePopWindow.leftll.setVisibility(View.VISIBLE);
            }
            if (!updatePopWindow.isShowing()) {
                updatePopWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
            }

        } else {
            showToast("当前为最新版本");
        }
    }
    /**
     * Registered only for the update URL when the update button is first pressed, and mirrors that
     * download's progress into percentPopWindow.
     */
    OnFileDownloadStatusListener fileDownloadStatusListener = new OnFileDownloadStatusListener() {
        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
            percentPopWindow.setProgress(0);
        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
            // Both sizes are converted to megabytes, and the conversion cancels out in the ratio;
            // for example, 5 MB of 20 MB gives 25. The fileSize check avoids dividing by zero
            // while the total is still unknown.
            double downloadSize = downloadFileInfo.getDownloadedSizeLong() / 1024f / 1024f;
            double fileSize = downloadFileInfo.getFileSizeLong() / 1024f / 1024f;
            if (fileSize > 0)
                percentPopWindow.setProgress((int) ((downloadSize / fileSize) * 100.00));

        }

        @Override
        public void onFileDownloadStatusFailed(String s, DownloadFileInfo downloadFileInfo, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
            System.out.println("failReason:--->" + failReason.getMessage() + "----" + failReason.getType());
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {}

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            // Status 5 is the same status that makes fileDownloadStatusAllListener install the
            // file.
            if (downloadFileInfo.getStatus() == 5) {

                percentPopWindow.setProgress(100);
            }
        }
    };

    /**
     * Hears every download; it restarts a failed download once and installs the file when a
     * download completes with status 5.
     */
    OnFileDownloadStatusListener fileDownloadStatusAllListener = new OnFileDownloadStatusListener() {
        // Shared across all downloads this listener sees and reset only on completion, so after
        // one retry, later failures are not retried until some download completes.
        private boolean retried = false;

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {}

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {}

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {}

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {}

        @Override
        public void onFileDownloadStatusFailed(String s, DownloadFileInfo downloadFileInfo, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
            System.out.println("33333----***");
            // Retries at most once: the first failure restarts the same URL, and later failures
            // only print.
            if (!retried) {
                retried = true;
                FileDownloader.start(downloadFileInfo.getUrl());
            }
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {}

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            retried = false;
            // On status 5 the file is handed to MyUtils.instalApp. Any other completion status
            // deletes the file and its record, then starts the URL again; if the delete fails,
            // nothing is restarted.
            if (downloadFileInfo.getStatus() == 5) {
                MyUtils.instalApp(MainFragmentActivity.this, new File(downloadFileInfo.getFilePath()));
            }else{
                LogUtils.Log("yzs","1111111");
                FileDownloader.delete(downloadFileInfo.getUrl(), true, new OnDeleteDownloadFileListener() {
                    @Override
                    public void onDeleteDownloadFileSuccess(DownloadFileInfo info) {
                        System.out.println("redownload");
                        FileDownloader.start(downloadFileInfo.getUrl());
                    }

                    @Override
                    public void onDeleteDownloadFilePrepared(DownloadFileInfo info) {
                        if (info != null) {
                            System.out.println("11111-----***");
                        }
                    }

                    @Override
                    public void onDeleteDownloadFileFailed(DownloadFileInfo info, OnDeleteDownloadFileListener.DeleteDownloadFileFailReason deleteDownloadFileFailReason) {
                        System.out.println("22222-----***");
                    }
                });
            }
        }
    };

    /**
     * Active only between onResume and onPause; new, command and recalled messages trigger a
     * refresh, while read receipts, delivery receipts and changes do nothing.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            refreshUIWithMessage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            refreshUIWithMessage();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
            refreshUIWithMessage();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };


    /**
     * Posts to the UI thread, so the tab check and refresh run there whatever thread the chat
     * callback came from. The refresh only happens while the message tab at index 2 is shown.
     */
    private void refreshUIWithMessage() {
        runOnUiThread(new Runnable() {
            public void run() {
                if(page == 2){
                    if(msgerFragment!=null)
                        msgerFragment.refresh();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Pairing the add here with the remove in onPause means messages that arrive while this
        // activity is paused trigger no refresh.
        super.onResume();
        //注册消息监听
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //移除消息监听
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    protected void onDestroy() {
        // Both download listeners are removed, so the library no longer calls back into this
        // activity after it is destroyed.
        FileDownloader.unregisterDownloadStatusListener(fileDownloadStatusAllListener);
        FileDownloader.unregisterDownloadStatusListener(fileDownloadStatusListener);
        super.onDestroy();
    }

}
