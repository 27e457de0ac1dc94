/*
 * Runs the launch screen: it gets the user's agreement, asks for runtime permissions, obtains
 * guest credentials, logs into two chat services, loads home data, then counts down and opens the
 * main page. Each step runs inside the single switch in myhandler, and the permission library, the
 * presenter and both IM logins only post message codes to it. The order is agreement (secret, then
 * secret4), permissions (chekPermissions and the EasyPermissions callbacks), tourist,
 * verification, getInfo, and finally the U_HP_INDEX result starting adTimer, which ends in
 * gotoMain. State shared between the steps lives in fields such as agreeSecret, isHavePermissions
 * and httpTag, in the default SharedPreferences and in MyDefault statics.
 */
package com.draledex.dottreasure.page.Splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.huanxin.HuanXinManage;
import com.draledex.dottreasure.mannger.MLVBLiveRoomImpl;
import com.draledex.dottreasure.mannger.im.IMStatusMannger;
import com.draledex.dottreasure.mannger.im.LoginBusiness;
import com.draledex.dottreasure.page.main.MainFragmentActivity;
import com.draledex.dottreasure.page.webview.WebActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.widget.popwindow.SecretsPopwindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;
import com.tencent.imsdk.TIMCallBack;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseMVPActivity<SplashPresenter> implements SplashView, EasyPermissions.PermissionCallbacks, TIMCallBack {

    /**
     * Skip label: adTimer writes the seconds left into it, and tapping it runs clickskip.
     */
    @BindView(R.id.splash_shijian)
    TextView splash_shijian;

    /**
     * Seconds left on the countdown. adTimer shows the value and then decrements it, so starting
     * at 2 the main page opens after two one-second ticks.
     */
    private int BaseRecLen = 2;
    /**
     * Message codes for myhandler. Each one drives one step of the launch sequence.
     */
    private final int countDown = 1, gotoMain = 2, tourist = 3, getInfo = 4, verification = 6;
    /**
     * Message codes for the agreement popup: show it, open each of the two agreement pages, and
     * record acceptance.
     */
    private final int secret = 7, secret2 = 8, secret3 = 9, secret4 = 10;
    private SharedPreferences sharedPreferences;
    SecretsPopwindow secretsPopwindow;
    TemplatePopWindow templatePopWindow;
    /**
     * Prefix for the Uri that points the system app-details settings screen at this package.
     */
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    @Override
    protected int getContentLayout() {
        return R.layout.activity_splash;
    }

    /**
     * Set when the U_HP_INDEX result arrives. gotoMain does nothing until then, so a skip tap made
     * before home data has loaded is ignored.
     */
    Boolean httpTag = false;
    /**
     * Set once the home data request and the guest/user login step have started, so repeated
     * messages from several callbacks run them only once.
     */
    private boolean infoRequested = false, touristStarted = false;
    /**
     * True once storage and phone state are granted. From then on, only the location pair is asked
     * for.
     */
    private Boolean isHavePermissions = false;
    /**
     * Whether the user accepted the agreement. baseInit reads it from the "secret" preference, and
     * secret4 sets it.
     */
    private Boolean agreeSecret = false;

    /**
     * Every launch step runs here. Callbacks only post codes, so the steps never interleave inside
     * this switch.
     */
    @SuppressLint("HandlerLeak")
    public Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Delayed messages can arrive after finish(), and they are dropped then.
            if (isFinishing())
                return;
            switch (msg.what) {
                //倒计时
                case countDown:
                    adTimer();
                    break;
                case gotoMain:
                    if (httpTag) {
                        MainFragmentActivity.openPage(SplashActivity.this);
                        finish();
                    }
                    break;
                case tourist:
                    // For a single location request, both the granted and the denied callback can
                    // post tourist, for example when only one of the two location permissions is
                    // granted.
                    if (touristStarted)
                        break;
                    touristStarted = true;
                    MyDefault.TOURIST_ID = sharedPreferences.getString("tourist_id", "");
                    // An empty stored id means there is no guest account yet. One is requested
                    // with U_LOGIN_VISIT, and getDataSucces stores it and posts verification.
                    // Otherwise the stored guest fields are loaded into MyDefault and verification
                    // is posted directly.
                    if (MyDefault.TOURIST_ID.equals("")) {
                        getChildPresenter().requestDate(CommonTools.generateRequestParams(), SplashPresenter.U_LOGIN_VISIT);
                        LogUtils.Log("zqk", "1");
                    } else {
                        LogUtils.Log("zqk", "2");
                        MyDefault.TOURIST_TOKEN = sharedPreferences.getString("tourist_token", "");
                        MyDefault.TOURIST_BASE_TOKEN = sharedPreferences.getString("tourist_base_token", "");
                        MyDefault.TOURIST_ID = sharedPreferences.getString("tourist_id", "");
                        MyDefault.PASSWORD = sharedPreferences.getString("password", "");
                        myhandler.sendEmptyMessage(verification);
                    }
                    break;
                case getInfo:
                    if (infoRequested)
                        break;
                    infoRequested = true;
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(), SplashPresenter.U_HP_INDEX);
                    break;
                case verification:
                    // If getUser_2 returns a user with a non-empty user_id, that account is used
                    // for both IM logins. Otherwise the guest credentials held in MyDefault are
                    // used.
                    MyUserInfo g = getUser_2();
                    if (g != null && !TextUtils.isEmpty(g.user_id)) {
                        BaseApplication.getmContext().setUserToken(g.u_user_token);
                        IMStatusMannger.getNetInstance(SplashActivity.this).initUserStatusListener();
                        // LoginBusiness.loginIm reports back through this activity's TIMCallBack
                        // onSuccess and onError, and both of them post getInfo.
                        LoginBusiness.loginIm(g.cloud_user_id, g.user_sign, SplashActivity.this);
                        HuanXinManage.getInstance().initConnectionListener();
                        // Success and failure both post getInfo, just like the TIM callbacks.
                        // getInfo therefore arrives once per login, and infoRequested lets only
                        // the first one start the home request.
                        EMClient.getInstance().login(g.cloud_user_id, g.password, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                LogUtils.Log("zqk", "hx===登陆成功'");
                                myhandler.sendEmptyMessage(getInfo);
                            }

                            @Override
                            public void onError(int i, String s) {
                                LogUtils.Log("zqk", "hx===登陆失败==code==" + i + "==error==" + s);
                                myhandler.sendEmptyMessage(getInfo);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                        LogUtils.Log("zqk", "verification");
                    } else {
                        LogUtils.Log("zqk", "verification2");
                        IMStatusMannger.getNetInstance(SplashActivity.this).initUserStatusListener();
                        // Same two logins as the user branch, but with the guest id, token and
                        // password stored from U_LOGIN_VISIT.
                        LoginBusiness.loginIm(MyDefault.TOURIST_ID, MyDefault.TOURIST_TOKEN, SplashActivity.this);
                        HuanXinManage.getInstance().initConnectionListener();
                        LogUtils.Log("zqk", "hx===" + MyDefault.TOURIST_ID);
                        EMClient.getInstance().login(MyDefault.TOURIST_ID, MyDefault.PASSWORD, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                myhandler.sendEmptyMessage(getInfo);
                                LogUtils.Log("zqk", "hx===登陆成功'");
                            }

                            @Override
                            public void onError(int i, String s) {
                                myhandler.sendEmptyMessage(getInfo);
                                LogUtils.Log("zqk", "hx===登陆失败==code==" + i + "==error==" + s);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                    break;
                case secret:
                    // A new popup is built only when none is showing, so repeated onResume calls
                    // do not stack popups.
                    if (secretsPopwindow != null && secretsPopwindow.isShowing()
                            ) {

                    } else {
                        // The popup is handed myhandler, the same handler that handles secret2,
                        // secret3 and secret4.
                        secretsPopwindow = new SecretsPopwindow(SplashActivity.this, myhandler);
                        secretsPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                    break;
                case secret2:
                    // Opens the user agreement page in WebActivity.
                    WebActivity.openPage(SplashActivity.this, "加载中...", "http://wap.app-site.example/jewelry/about/agreement.html");
                    break;
                case secret3:
                    // Opens the privacy policy page in WebActivity.
                    WebActivity.openPage(SplashActivity.this, "加载中...", "http://wap.app-site.example/jewelry/about/privacy.html");
                    break;
                case secret4:
                    // commit() writes the acceptance synchronously, so the next launch skips the
                    // popup through baseInit.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("secret", true);
                    editor.commit();
                    agreeSecret = true;
                    if (secretsPopwindow != null) {
                        secretsPopwindow.dismiss();
                    }
                    // Starts the permission checks unless storage and phone state are already
                    // granted.
                    if (!isHavePermissions) {
                        chekPermissions();

                    }
                    break;
            }
        }
    };

    @OnClick(R.id.splash_shijian)
    void clickskip(View v) {
        // Goes through gotoMain, so the tap has an effect only after home data has loaded.
        myhandler.sendEmptyMessage(gotoMain);
    }

    @Override
    protected void initCreate() {


    }

    @Override
    protected void baseInit() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Loads the agreement flag that onResume branches on.
        agreeSecret = sharedPreferences.getBoolean("secret", false);
        hideBottomUIMenu();
        // Screen size in pixels is kept in MyDefault statics, and LocationCity is reset to empty.
        MLVBLiveRoomImpl.sharedInstance(getApplicationContext()).IMMessageMgrInit();

        /* 获取屏幕宽高 */
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        MyDefault.ScreenWidth = dm.widthPixels;
        MyDefault.ScreenHeight = dm.heightPixels;
        MyDefault.LocationCity = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without agreement, the popup is posted after 500 ms instead of checking permissions.
        if (!agreeSecret) {
            myhandler.sendEmptyMessageDelayed(secret, 500);
        } else {
            // When the user returns from app settings, the checks run again, but not while the
            // help popup is still showing.
            if (!isHavePermissions && (templatePopWindow == null || !templatePopWindow.isShowing())) {
                chekPermissions();
            }
        }

    }

    @Override
    protected SplashPresenter getChildPresenter() {
        // The presenter is created on first use and then kept in mPresenter.
        if (mPresenter == null) {
            mPresenter = new SplashPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void dataError(String data) {

    }

    @Override
    public void getDataSucces(Object data, String tag) {

        // Home data has arrived: httpTag allows gotoMain, and the visible countdown starts.
        if (tag.equals(SplashPresenter.U_HP_INDEX)) {
            httpTag = true;
            adTimer();
            LogUtils.Log("zqk", "httpTag==" + httpTag);
        } else if (tag.equals(SplashPresenter.U_LOGIN_VISIT)) {
            // The guest account is copied into MyDefault and saved with commit() so later launches
            // reuse it. verification then logs in with it.
            MyUserInfo g = (MyUserInfo) data;

            MyDefault.TOURIST_TOKEN = g.user_sign;
            MyDefault.TOURIST_ID = g.cloud_user_id;
            MyDefault.TOURIST_BASE_TOKEN = g.u_user_token;
            MyDefault.PASSWORD = g.password;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("tourist_id", g.cloud_user_id);
            editor.putString("tourist_token", g.user_sign);
            editor.putString("tourist_base_token", g.u_user_token);
            editor.putString("password", g.password);
            editor.commit();
            myhandler.sendEmptyMessage(verification);
            LogUtils.Log("zqk", "httpTag==11111" + httpTag);
        }
    }


    /**
     * 首页广告倒计时
     */
    private void adTimer() {
        // With BaseRecLen at 2, the label shows 2 and countDown is posted for 1 s later. The label
        // then shows 1 and countDown is posted again. At 0, gotoMain is posted, about two seconds
        // after home data arrived.
        if (BaseRecLen > 0) {
            splash_shijian.setText(" 跳过( " + BaseRecLen + " )");
            BaseRecLen--;
            myhandler.sendEmptyMessageDelayed(countDown, 1000);
        } else {
            myhandler.sendEmptyMessage(gotoMain);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.Log("yzs", "size--------" + permissions.length);
        // EasyPermissions sorts the result and calls onPermissionsGranted for the granted
        // permissions and onPermissionsDenied for the denied ones.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.Log("yzs", "------------------------->onPermissionsGranted");
        if (!isHavePermissions) {
            // For the first request, all three permissions must be granted. With fewer, this
            // returns and the denied callback takes over.
            if (perms.size() < 3) {
                return;
            }
            isHavePermissions = true;
            // Same location step as in chekPermissions.
            if (EasyPermissions.hasPermissions(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Already have permission
                MyDefault.hasLocationPermissions = true;
                myhandler.sendEmptyMessage(tourist);
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, " 应用需要定位权限，确定将继续请求权限", 0,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } else {
            // In the location request, any grant lets the launch continue.
            MyDefault.hasLocationPermissions = true;
            myhandler.sendEmptyMessage(tourist);
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.Log("yzs", "------------------------->onPermissionsDenied");
        // Storage and phone state are already held, so this was the location request, and the
        // launch continues without location.
        if (isHavePermissions) {
            //拒绝了再次申请直接进入app
            myhandler.sendEmptyMessage(tourist);
            MyDefault.hasLocationPermissions = false;
            return;
        } else {
            isHavePermissions = false;
            // Storage or phone state was denied, so the help popup is shown, leading either to app
            // settings or to exit.
            show();
        }
    }


    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void show() {

        // A new popup is made on each call. onResume checks this field so it does not ask again
        // while the popup is showing.
        templatePopWindow = new TemplatePopWindow(this);
        templatePopWindow.setTitle("帮助");
        templatePopWindow.setIntro("当前应用缺少手机信息IMEI,和手机存储权限。\n\n请点击\"设置\"-\"权限管理\"-打开手机信息权限和手机存储权限。\n\n最后点击两次后退按钮，即可返回。");
        templatePopWindow.setNo("退出");
        templatePopWindow.setOk("设置");
        templatePopWindow.setNullBackground();
        //设置按钮打开应用设置
        templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before settings open, so onResume on return can ask for
                // permissions again.
                templatePopWindow.dismiss();
                startAppSettings();
            }
        });
        templatePopWindow.no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Exit closes the splash screen.
                finish();
                templatePopWindow.dismiss();
            }
        });
        //显示PopupWindow
        templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Gives "package:" followed by this app's package name, which opens that app's details
        // page in Settings.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }


    private void chekPermissions() {
        // Two groups are asked in order: storage plus phone state first, then location. A full
        // grant of the current group moves on, and the sequence ends in tourist.
        if (isHavePermissions) {
            if (EasyPermissions.hasPermissions(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Already have permission
                MyDefault.hasLocationPermissions = true;
                myhandler.sendEmptyMessage(tourist);
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, " 应用需要定位权限，确定将继续请求权限", 0,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } else {
            if (EasyPermissions.hasPermissions(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE)) {
                // Already have permission
                isHavePermissions = true;
                if (EasyPermissions.hasPermissions(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Already have permission
                    MyDefault.hasLocationPermissions = true;
                    myhandler.sendEmptyMessage(tourist);
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(this, " 应用需要定位权限，确定将继续请求权限", 0,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                }
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, " 使用此功能需要获取手机存储,信息权限，确定将继续请求权限", 0,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE);
            }
        }
    }

    /**
     * IM登录失败回调
     *
     * @param code
     * @param desc
     */
    @Override
    public void onError(int code, String desc) {
        // The IM login result is only logged, and in either case the home request is posted.
        LogUtils.Log("zqk", "login failed. code: " + code + " errmsg: " + desc);
        myhandler.sendEmptyMessage(getInfo);
    }

    /**
     * IM登录成功回调
     */
    @Override
    public void onSuccess() {
        LogUtils.Log("zqk", "login succ");
        myhandler.sendEmptyMessage(getInfo);
    }
}
